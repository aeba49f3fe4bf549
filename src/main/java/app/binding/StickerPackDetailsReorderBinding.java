/*
 * Collects typed references to the pack-details screen: the sticker list, tray image, pack name, a
 * confirm view, QR code and watermark views, and an embedded toolbar. Both inflate variants end in
 * bind, which resolves eighteen IDs in a fixed order and builds the binding only when all are
 * present. The toolbar child is wrapped through ToolbarBinding.bind, so its own children are
 * checked during the same call and can be the source of the exception. An absent view yields a
 * NullPointerException carrying the resource name of the ID being searched when the lookup failed.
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
import androidx.viewbinding.ViewBindings;

import com.wstick.hk.R;
import com.telriro.ads.PhShimmerBannerAdView;

import view.BottomFadingRecyclerView;

/**
 * Instances come only from a complete bind, so no instance can exist with an unset field.
 */
public final class StickerPackDetailsReorderBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PhShimmerBannerAdView bannerContainer;

  @NonNull
  public final RelativeLayout btnConfirm;

  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * divider and vLine are plain View fields, so any view class under those IDs binds without a
   * cast failure.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivQRCode;

  @NonNull
  public final ImageView ivWaterMark;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final ToolbarBinding mainToolbar;

  @NonNull
  public final TextView packName;

  @NonNull
  public final RelativeLayout rlQRCode;

  /**
   * Although the name starts with rl, this field is a LinearLayout, and it is filled from the ID
   * rlShareQECodeUrl.
   */
  @NonNull
  public final LinearLayout rlShareQRCodeUrl;

  @NonNull
  public final RelativeLayout rlTop;

  /**
   * BottomFadingRecyclerView comes from the project's view package. The lookup casts to it, so the
   * layout must declare that class or a subclass under this ID.
   */
  @NonNull
  public final BottomFadingRecyclerView stickerList;

  @NonNull
  public final ImageView trayImage;

  @NonNull
  public final TextView tvAddToWhatsApp;

  @NonNull
  public final TextView tvQRCodeWaterMark;

  @NonNull
  public final TextView tvShareQRCodeUrl;

  @NonNull
  public final View vLine;

  private StickerPackDetailsReorderBinding(@NonNull RelativeLayout rootView,
      @NonNull PhShimmerBannerAdView bannerContainer, @NonNull RelativeLayout btnConfirm,
      @NonNull ConstraintLayout constraintLayout, @NonNull View divider, @NonNull ImageView ivQRCode,
      @NonNull ImageView ivWaterMark, @NonNull LinearLayout llBottom,
      @NonNull ToolbarBinding mainToolbar, @NonNull TextView packName,
      @NonNull RelativeLayout rlQRCode, @NonNull LinearLayout rlShareQRCodeUrl,
      @NonNull RelativeLayout rlTop, @NonNull BottomFadingRecyclerView stickerList,
      @NonNull ImageView trayImage, @NonNull TextView tvAddToWhatsApp,
      @NonNull TextView tvQRCodeWaterMark, @NonNull TextView tvShareQRCodeUrl,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.btnConfirm = btnConfirm;
    this.constraintLayout = constraintLayout;
    this.divider = divider;
    this.ivQRCode = ivQRCode;
    this.ivWaterMark = ivWaterMark;
    this.llBottom = llBottom;
    this.mainToolbar = mainToolbar;
    this.packName = packName;
    this.rlQRCode = rlQRCode;
    this.rlShareQRCodeUrl = rlShareQRCodeUrl;
    this.rlTop = rlTop;
    this.stickerList = stickerList;
    this.trayImage = trayImage;
    this.tvAddToWhatsApp = tvAddToWhatsApp;
    this.tvQRCodeWaterMark = tvQRCodeWaterMark;
    this.tvShareQRCodeUrl = tvShareQRCodeUrl;
    this.vLine = vLine;
  }

  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout that bind was given.
    return rootView;
  }

  @NonNull
  public static StickerPackDetailsReorderBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate, so the caller attaches getRoot() where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StickerPackDetailsReorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachment off gives the root layout parameters suited to
    // parent. attachToParent true requires a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.sticker_pack_details_reorder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a view is missing the exception leaves the root already added
    // to parent.
    return bind(root);
  }

  @NonNull
  public static StickerPackDetailsReorderBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block and reports the last looked-up ID.
    int id;
    // Worked case: a failure at the eighth lookup, the toolbar, means seven views were found and
    // discarded and ten were never searched.
    missingId: {
      id = R.id.banner_container;
      PhShimmerBannerAdView bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      RelativeLayout btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ivQRCode;
      ImageView ivQRCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQRCode == null) {
        break missingId;
      }

      id = R.id.ivWaterMark;
      ImageView ivWaterMark = ViewBindings.findChildViewById(rootView, id);
      if (ivWaterMark == null) {
        break missingId;
      }

      // The ID is spelled llbottom in lower case while the field is llBottom.
      id = R.id.llbottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.main_toolbar;
      // Only the toolbar's existence is tested here; its content is checked by the nested bind.
      View mainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbar == null) {
        break missingId;
      }
      // If the toolbar layout lacks a child, the exception comes from ToolbarBinding.bind and
      // names that child's ID, not main_toolbar.
      ToolbarBinding binding_mainToolbar = ToolbarBinding.bind(mainToolbar);

      id = R.id.pack_name;
      TextView packName = ViewBindings.findChildViewById(rootView, id);
      if (packName == null) {
        break missingId;
      }

      id = R.id.rlQRCode;
      RelativeLayout rlQRCode = ViewBindings.findChildViewById(rootView, id);
      if (rlQRCode == null) {
        break missingId;
      }

      // Both share-link lookups use IDs spelled with QE, while their fields use QR.
      id = R.id.rlShareQECodeUrl;
      LinearLayout rlShareQRCodeUrl = ViewBindings.findChildViewById(rootView, id);
      if (rlShareQRCodeUrl == null) {
        break missingId;
      }

      id = R.id.rlTop;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.sticker_list;
      BottomFadingRecyclerView stickerList = ViewBindings.findChildViewById(rootView, id);
      if (stickerList == null) {
        break missingId;
      }

      id = R.id.tray_image;
      ImageView trayImage = ViewBindings.findChildViewById(rootView, id);
      if (trayImage == null) {
        break missingId;
      }

      // The ID here is spelled tvAddtoWtsapp, unlike the field it fills.
      id = R.id.tvAddtoWtsapp;
      TextView tvAddToWhatsApp = ViewBindings.findChildViewById(rootView, id);
      if (tvAddToWhatsApp == null) {
        break missingId;
      }

      id = R.id.tvQRCodeWaterMark;
      TextView tvQRCodeWaterMark = ViewBindings.findChildViewById(rootView, id);
      if (tvQRCodeWaterMark == null) {
        break missingId;
      }

      id = R.id.tvShareQECodeUrl;
      TextView tvShareQRCodeUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvShareQRCodeUrl == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The root cast expects a RelativeLayout. Any other root throws ClassCastException after all
      // eighteen lookups succeeded.
      return new StickerPackDetailsReorderBinding((RelativeLayout) rootView, bannerContainer,
          btnConfirm, constraintLayout, divider, ivQRCode, ivWaterMark, llBottom,
          binding_mainToolbar, packName, rlQRCode, rlShareQRCodeUrl, rlTop, stickerList, trayImage,
          tvAddToWhatsApp, tvQRCodeWaterMark, tvShareQRCodeUrl, vLine);
    }
    // Example: with tray_image absent, id equals R.id.tray_image at the break, and the message
    // ends with a package:id/tray_image style name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
