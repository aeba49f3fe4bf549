/*
 * Gives typed, non-null references to the views of R.layout.activity_photo_editor, among them the
 * photo editor canvas and its two lists. Either inflate overload inflates the layout and hands the
 * root to bind. bind finds each child by ID in a fixed order and throws, naming the first ID it
 * cannot find. A returned binding therefore has every field set and stays tied to that one view
 * tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.wstick.hk.R;
import com.telriro.ads.PhShimmerBannerAdView;

import ja.burhanrashid52.photoeditor.PhotoEditorView;

public final class ActivityPhotoEditorBinding {
  /**
   * The outer root, a RelativeLayout returned by getRoot; it is a different view from rootView2.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found under R.id.banner_container, the same ID the main and setting screens use.
   */
  @NonNull
  public final PhShimmerBannerAdView bannerContainer;

  /**
   * The guideline is bound like any other view, so a layout without R.id.guideline makes bind
   * throw.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imgCamera;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgGallery;

  @NonNull
  public final ImageView imgRedo;

  @NonNull
  public final ImageView imgSave;

  @NonNull
  public final ImageView imgUndo;

  /**
   * Filled from R.id.llBottomAD; the field name and the ID differ in letter case.
   */
  @NonNull
  public final LinearLayout llBottomAd;

  @NonNull
  public final LinearLayout llPrevious;

  @NonNull
  public final LinearLayout llSave;

  @NonNull
  public final PhotoEditorView photoEditorView;

  /**
   * Filled from R.id.rootView, which is a ConstraintLayout below the outer root. Despite the ID's
   * name, it is not the view getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootView2;

  @NonNull
  public final RecyclerView rvConstraintTools;

  @NonNull
  public final RecyclerView rvFilterView;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView txtCurrentTool;

  /**
   * The constructor is private, so instances come only from bind, and only after every argument
   * has passed its null check.
   */
  private ActivityPhotoEditorBinding(@NonNull RelativeLayout rootView,
      @NonNull PhShimmerBannerAdView bannerContainer, @NonNull Guideline guideline,
      @NonNull ImageView imgCamera, @NonNull ImageView imgClose, @NonNull ImageView imgGallery,
      @NonNull ImageView imgRedo, @NonNull ImageView imgSave, @NonNull ImageView imgUndo,
      @NonNull LinearLayout llBottomAd, @NonNull LinearLayout llPrevious,
      @NonNull LinearLayout llSave, @NonNull PhotoEditorView photoEditorView,
      @NonNull ConstraintLayout rootView2, @NonNull RecyclerView rvConstraintTools,
      @NonNull RecyclerView rvFilterView, @NonNull TextView tvNext,
      @NonNull TextView txtCurrentTool) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.guideline = guideline;
    this.imgCamera = imgCamera;
    this.imgClose = imgClose;
    this.imgGallery = imgGallery;
    this.imgRedo = imgRedo;
    this.imgSave = imgSave;
    this.imgUndo = imgUndo;
    this.llBottomAd = llBottomAd;
    this.llPrevious = llPrevious;
    this.llSave = llSave;
    this.photoEditorView = photoEditorView;
    this.rootView2 = rootView2;
    this.rvConstraintTools = rvConstraintTools;
    this.rvFilterView = rvFilterView;
    this.tvNext = tvNext;
    this.txtCurrentTool = txtCurrentTool;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoEditorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent LayoutParams and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never done by the inflater, so bind gets the inflated root and not the parent.
    // A given parent only supplies LayoutParams.
    View root = inflater.inflate(R.layout.activity_photo_editor, parent, false);
    // If attachToParent is true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Walks the IDs below in order and returns a binding only if every lookup finds a view. The
   * first missing ID stops the walk and is named in the exception.
   */
  @NonNull
  public static ActivityPhotoEditorBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so that a missing view can be reported by resource name.
    int id;
    // A break from this labeled block skips the return and falls through to the error path after
    // it.
    missingId: {
      id = R.id.banner_container;
      PhShimmerBannerAdView bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.imgCamera;
      ImageView imgCamera = ViewBindings.findChildViewById(rootView, id);
      if (imgCamera == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.imgGallery;
      ImageView imgGallery = ViewBindings.findChildViewById(rootView, id);
      if (imgGallery == null) {
        break missingId;
      }

      id = R.id.imgRedo;
      ImageView imgRedo = ViewBindings.findChildViewById(rootView, id);
      if (imgRedo == null) {
        break missingId;
      }

      id = R.id.imgSave;
      ImageView imgSave = ViewBindings.findChildViewById(rootView, id);
      if (imgSave == null) {
        break missingId;
      }

      id = R.id.imgUndo;
      ImageView imgUndo = ViewBindings.findChildViewById(rootView, id);
      if (imgUndo == null) {
        break missingId;
      }

      id = R.id.llBottomAD;
      LinearLayout llBottomAd = ViewBindings.findChildViewById(rootView, id);
      if (llBottomAd == null) {
        break missingId;
      }

      id = R.id.llPrevious;
      LinearLayout llPrevious = ViewBindings.findChildViewById(rootView, id);
      if (llPrevious == null) {
        break missingId;
      }

      id = R.id.llSave;
      LinearLayout llSave = ViewBindings.findChildViewById(rootView, id);
      if (llSave == null) {
        break missingId;
      }

      id = R.id.photoEditorView;
      // The declared type is the cast target, so a view of another class under
      // R.id.photoEditorView throws ClassCastException instead of counting as missing.
      PhotoEditorView photoEditorView = ViewBindings.findChildViewById(rootView, id);
      if (photoEditorView == null) {
        break missingId;
      }

      id = R.id.rootView;
      // findChildViewById searches only below rootView. The outer root can never satisfy
      // R.id.rootView, even if it carried that ID.
      ConstraintLayout rootView2 = ViewBindings.findChildViewById(rootView, id);
      if (rootView2 == null) {
        break missingId;
      }

      id = R.id.rvConstraintTools;
      RecyclerView rvConstraintTools = ViewBindings.findChildViewById(rootView, id);
      if (rvConstraintTools == null) {
        break missingId;
      }

      id = R.id.rvFilterView;
      RecyclerView rvFilterView = ViewBindings.findChildViewById(rootView, id);
      if (rvFilterView == null) {
        break missingId;
      }

      id = R.id.tvNext;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.txtCurrentTool;
      TextView txtCurrentTool = ViewBindings.findChildViewById(rootView, id);
      if (txtCurrentTool == null) {
        break missingId;
      }

      // Requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ActivityPhotoEditorBinding((RelativeLayout) rootView, bannerContainer, guideline,
          imgCamera, imgClose, imgGallery, imgRedo, imgSave, imgUndo, llBottomAd, llPrevious,
          llSave, photoEditorView, rootView2, rvConstraintTools, rvFilterView, tvNext,
          txtCurrentTool);
    }
    // Each step sets id before its lookup, so id is the one that failed. If tvNext is absent, for
    // example, all earlier lookups have succeeded, and the message names R.id.tvNext in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
