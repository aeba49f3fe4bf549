/*
 * Binds views of the activity_sticker_pack_details_info layout: a RelativeLayout root with a
 * PhShimmerBannerAdView, a tray icon, a top LinearLayout, an included toolbar, and publisher and
 * size labels. inflate inflates that layout and delegates to bind. bind resolves the children in a
 * fixed order, wraps the include in a ToolbarBinding, and throws a NullPointerException naming the
 * first ID it cannot find.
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
import androidx.viewbinding.ViewBindings;

import com.wstick.hk.R;
import com.telriro.ads.PhShimmerBannerAdView;

public final class StickerPackDetailsInfoBinding {
  /**
   * Found by the banner_container ID but typed as PhShimmerBannerAdView, so the view with that ID
   * must be of that class.
   */
  @NonNull
  public final PhShimmerBannerAdView bannerContainer;

  @NonNull
  public final ImageView trayIconImage;

  @NonNull
  public final LinearLayout topLayout;

  /**
   * Covers the views inside the include with the main_toolbar ID.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView publisherText;

  @NonNull
  public final TextView sizeText;

  @NonNull
  private final RelativeLayout rootView;

  private StickerPackDetailsInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull PhShimmerBannerAdView bannerContainer, @NonNull ImageView trayIconImage,
      @NonNull LinearLayout topLayout, @NonNull ToolbarBinding toolbar,
      @NonNull TextView publisherText, @NonNull TextView sizeText) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.trayIconImage = trayIconImage;
    this.topLayout = topLayout;
    this.toolbar = toolbar;
    this.publisherText = publisherText;
    this.sizeText = sizeText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StickerPackDetailsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StickerPackDetailsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's root, not parent; addView below
    // attaches it only when attachToParent is true and parent is non-null.
    View root = inflater.inflate(R.layout.activity_sticker_pack_details_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StickerPackDetailsInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.banner_container;
      PhShimmerBannerAdView bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.ivTrayIcon;
      ImageView trayIconImage = ViewBindings.findChildViewById(rootView, id);
      if (trayIconImage == null) {
        break missingId;
      }

      id = R.id.llTop;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.main_toolbar;
      // The include is checked as a plain View before ToolbarBinding.bind runs, so a missing
      // include is reported as main_toolbar.
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);

      id = R.id.tvPublisher;
      TextView publisherText = ViewBindings.findChildViewById(rootView, id);
      if (publisherText == null) {
        break missingId;
      }

      id = R.id.tvSize;
      TextView sizeText = ViewBindings.findChildViewById(rootView, id);
      if (sizeText == null) {
        break missingId;
      }

      // Reached only once all six lookups succeed; the root must be a RelativeLayout for this
      // cast.
      return new StickerPackDetailsInfoBinding((RelativeLayout) rootView, bannerContainer,
          trayIconImage, topLayout, toolbar, publisherText, sizeText);
    }
    // id names the first failed lookup; getResourceName gives its readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
