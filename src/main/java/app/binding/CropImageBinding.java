/*
 * Gives typed access to the crop screen's views: a crop view, rotate and done buttons, navigation
 * rows and a banner slot. Both inflate methods lead to bind, which checks eleven child IDs in
 * order. It constructs the binding only if none is absent; otherwise it throws a
 * NullPointerException carrying the resource name of the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.isseiaoki.simplecropview.CropImageView;
import com.wstick.hk.R;
import com.telriro.ads.PhShimmerBannerAdView;

/**
 * Fields are final and are set only by the private constructor reached from bind, so a binding
 * never holds a partly resolved layout.
 */
public final class CropImageBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PhShimmerBannerAdView bannerContainer;

  @NonNull
  public final ImageButton buttonDone;

  @NonNull
  public final ImageButton buttonRotateLeft;

  @NonNull
  public final ImageButton buttonRotateRight;

  @NonNull
  public final CropImageView cropImageView;

  @NonNull
  public final ImageView imgGallery;

  @NonNull
  public final ImageView ivPrevious;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llBottomAd;

  @NonNull
  public final LinearLayout llNext;

  @NonNull
  public final TextView tvNext;

  private CropImageBinding(@NonNull RelativeLayout rootView,
      @NonNull PhShimmerBannerAdView bannerContainer, @NonNull ImageButton buttonDone,
      @NonNull ImageButton buttonRotateLeft, @NonNull ImageButton buttonRotateRight,
      @NonNull CropImageView cropImageView, @NonNull ImageView imgGallery,
      @NonNull ImageView ivPrevious, @NonNull LinearLayout llBack, @NonNull LinearLayout llBottomAd,
      @NonNull LinearLayout llNext, @NonNull TextView tvNext) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.buttonDone = buttonDone;
    this.buttonRotateLeft = buttonRotateLeft;
    this.buttonRotateRight = buttonRotateRight;
    this.cropImageView = cropImageView;
    this.imgGallery = imgGallery;
    this.ivPrevious = ivPrevious;
    this.llBack = llBack;
    this.llBottomAd = llBottomAd;
    this.llNext = llNext;
    this.tvNext = tvNext;
  }

  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout root that bind received.
    return rootView;
  }

  @NonNull
  public static CropImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without a parent, so the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CropImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachment off gives the root layout parameters suited to
    // parent. The addView below attaches only on request, and in that case parent must be
    // non-null. Because bind runs afterwards, a missing view can throw after the root was already
    // added.
    View root = inflater.inflate(R.layout.activity_crop_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CropImageBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block and reports the last looked-up ID.
    int id;
    // Example: a missing cropImageView stops the block after four successful lookups, leaving id
    // at R.id.cropImageView for the message below.
    missingId: {
      id = R.id.banner_container;
      PhShimmerBannerAdView bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.buttonDone;
      ImageButton buttonDone = ViewBindings.findChildViewById(rootView, id);
      if (buttonDone == null) {
        break missingId;
      }

      id = R.id.buttonRotateLeft;
      ImageButton buttonRotateLeft = ViewBindings.findChildViewById(rootView, id);
      if (buttonRotateLeft == null) {
        break missingId;
      }

      id = R.id.buttonRotateRight;
      ImageButton buttonRotateRight = ViewBindings.findChildViewById(rootView, id);
      if (buttonRotateRight == null) {
        break missingId;
      }

      id = R.id.cropImageView;
      // CropImageView comes from the simplecropview library. A view of another class under this ID
      // throws ClassCastException at this assignment.
      CropImageView cropImageView = ViewBindings.findChildViewById(rootView, id);
      if (cropImageView == null) {
        break missingId;
      }

      id = R.id.imgGallery;
      ImageView imgGallery = ViewBindings.findChildViewById(rootView, id);
      if (imgGallery == null) {
        break missingId;
      }

      id = R.id.ivPrevious;
      ImageView ivPrevious = ViewBindings.findChildViewById(rootView, id);
      if (ivPrevious == null) {
        break missingId;
      }

      id = R.id.llBack;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      // The ID is spelled llBottomAD while the field is llBottomAd.
      id = R.id.llBottomAD;
      LinearLayout llBottomAd = ViewBindings.findChildViewById(rootView, id);
      if (llBottomAd == null) {
        break missingId;
      }

      id = R.id.llNext;
      LinearLayout llNext = ViewBindings.findChildViewById(rootView, id);
      if (llNext == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      // Casting rootView assumes the layout's root element is a RelativeLayout. Any other type
      // throws ClassCastException here, after all eleven lookups passed.
      return new CropImageBinding((RelativeLayout) rootView, bannerContainer, buttonDone,
          buttonRotateLeft, buttonRotateRight, cropImageView, imgGallery, ivPrevious, llBack,
          llBottomAd, llNext, tvNext);
    }
    // Reached only through a break. getResourceName turns the numeric ID into a readable
    // package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
