/*
 * Holds typed references to the views of the activity_sticker_pack_preview layout so callers avoid
 * repeated ID lookups. inflate builds the view tree from that layout and hands its root to bind.
 * bind looks up each required child by ID, wraps the included toolbar in a ToolbarBinding, and
 * passes everything to the private constructor. If any view is missing, bind throws a
 * NullPointerException naming the first missing ID, so a returned binding has every looked-up view
 * set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.wstick.hk.R;
import com.telriro.ads.PhShimmerBannerAdView;

public final class ActivityStickerPackPreviewBinding {
  /**
   * The layout's top view, reachable only through getRoot, while the child views below are public
   * final fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button addStickersButton;

  @NonNull
  public final ConstraintLayout progressLayout;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final PhShimmerBannerAdView bannerAdView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView stickersList;

  @NonNull
  public final TextView alreadyDownloadedText;

  @NonNull
  public final TextView stickerCountText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View divider;

  private ActivityStickerPackPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button addStickersButton, @NonNull ConstraintLayout progressLayout,
      @NonNull ToolbarBinding toolbar, @NonNull PhShimmerBannerAdView bannerAdView,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView stickersList,
      @NonNull TextView alreadyDownloadedText, @NonNull TextView stickerCountText,
      @NonNull TextView titleText, @NonNull View divider) {
    this.rootView = rootView;
    this.addStickersButton = addStickersButton;
    this.progressLayout = progressLayout;
    this.toolbar = toolbar;
    this.bannerAdView = bannerAdView;
    this.progressBar = progressBar;
    this.stickersList = stickersList;
    this.alreadyDownloadedText = alreadyDownloadedText;
    this.stickerCountText = stickerCountText;
    this.titleText = titleText;
    this.divider = divider;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStickerPackPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload that passes a null parent and false, so the root gets no layout params
    // from a container and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStickerPackPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the parent only supplies layout params and the
    // returned view is the layout's own top view rather than parent; attaching happens below
    // through addView.
    View root = inflater.inflate(R.layout.activity_sticker_pack_preview, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStickerPackPreviewBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Each step stores its ID in id before the lookup, so a break leaves id naming the view that
    // was not found, and only a full pass reaches the return. For example, if clProgress and
    // tvTitle are both absent, the block stops at clProgress and that is the ID reported.
    missingId: {
      id = R.id.btnAddStickers;
      Button addStickersButton = ViewBindings.findChildViewById(rootView, id);
      if (addStickersButton == null) {
        break missingId;
      }

      id = R.id.clProgress;
      ConstraintLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.includeToolbar;
      // The include is looked up as a plain View first, so its own absence is reported as
      // includeToolbar before ToolbarBinding.bind resolves the views inside it.
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);

      id = R.id.phShimmerBannerAdView;
      PhShimmerBannerAdView bannerAdView = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvStickers;
      RecyclerView stickersList = ViewBindings.findChildViewById(rootView, id);
      if (stickersList == null) {
        break missingId;
      }

      id = R.id.tvAlreadyDownloaded;
      TextView alreadyDownloadedText = ViewBindings.findChildViewById(rootView, id);
      if (alreadyDownloadedText == null) {
        break missingId;
      }

      id = R.id.tvStickerCount;
      TextView stickerCountText = ViewBindings.findChildViewById(rootView, id);
      if (stickerCountText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout; any other root type fails here
      // with ClassCastException.
      return new ActivityStickerPackPreviewBinding((ConstraintLayout) rootView, addStickersButton,
          progressLayout, toolbar, bannerAdView, progressBar, stickersList, alreadyDownloadedText,
          stickerCountText, titleText, divider);
    }
    // Reached only after a break; getResourceName turns the numeric ID into its package:type/entry
    // name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
