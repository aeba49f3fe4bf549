/*
 * Binds the item_browse_sticker layout, which holds a tray image, a title, an author name and five
 * sticker image slots inside nested ConstraintLayouts. There is only the three-argument inflate;
 * it inflates without attaching, adds the root to parent when asked, then calls bind. bind
 * resolves ten children in a fixed order and throws a NullPointerException naming the first
 * missing ID, so every field of a returned binding is non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.wstick.hk.R;

public final class ItemBrowseStickerBinding {
  /**
   * Returned by getRoot; clRootLayout below is a separate lookup by the clRoot ID.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRootLayout;

  @NonNull
  public final ConstraintLayout stickersLayout;

  /**
   * The binding offers exactly five sticker slots, matching the IDs ivSticker1 to ivSticker5.
   */
  @NonNull
  public final ImageView sticker1Image;

  @NonNull
  public final ImageView sticker2Image;

  @NonNull
  public final ImageView sticker3Image;

  @NonNull
  public final ImageView sticker4Image;

  @NonNull
  public final ImageView sticker5Image;

  @NonNull
  public final ImageView trayImage;

  @NonNull
  public final TextView authorNameText;

  @NonNull
  public final TextView titleText;

  private ItemBrowseStickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRootLayout, @NonNull ConstraintLayout stickersLayout,
      @NonNull ImageView sticker1Image, @NonNull ImageView sticker2Image,
      @NonNull ImageView sticker3Image, @NonNull ImageView sticker4Image,
      @NonNull ImageView sticker5Image, @NonNull ImageView trayImage,
      @NonNull TextView authorNameText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.clRootLayout = clRootLayout;
    this.stickersLayout = stickersLayout;
    this.sticker1Image = sticker1Image;
    this.sticker2Image = sticker2Image;
    this.sticker3Image = sticker3Image;
    this.sticker4Image = sticker4Image;
    this.sticker5Image = sticker5Image;
    this.trayImage = trayImage;
    this.authorNameText = authorNameText;
    this.titleText = titleText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBrowseStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so root is the layout's top view; attaching is done by
    // addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_browse_sticker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBrowseStickerBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.clRoot;
      ConstraintLayout clRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (clRootLayout == null) {
        break missingId;
      }

      id = R.id.clStickers;
      ConstraintLayout stickersLayout = ViewBindings.findChildViewById(rootView, id);
      if (stickersLayout == null) {
        break missingId;
      }

      // The five sticker images are checked in ascending order, so with ivSticker3 and ivSticker5
      // both absent the message names ivSticker3.
      id = R.id.ivSticker1;
      ImageView sticker1Image = ViewBindings.findChildViewById(rootView, id);
      if (sticker1Image == null) {
        break missingId;
      }

      id = R.id.ivSticker2;
      ImageView sticker2Image = ViewBindings.findChildViewById(rootView, id);
      if (sticker2Image == null) {
        break missingId;
      }

      id = R.id.ivSticker3;
      ImageView sticker3Image = ViewBindings.findChildViewById(rootView, id);
      if (sticker3Image == null) {
        break missingId;
      }

      id = R.id.ivSticker4;
      ImageView sticker4Image = ViewBindings.findChildViewById(rootView, id);
      if (sticker4Image == null) {
        break missingId;
      }

      id = R.id.ivSticker5;
      ImageView sticker5Image = ViewBindings.findChildViewById(rootView, id);
      if (sticker5Image == null) {
        break missingId;
      }

      id = R.id.ivTray;
      ImageView trayImage = ViewBindings.findChildViewById(rootView, id);
      if (trayImage == null) {
        break missingId;
      }

      id = R.id.tvAuthorName;
      TextView authorNameText = ViewBindings.findChildViewById(rootView, id);
      if (authorNameText == null) {
        break missingId;
      }

      // The same tvTitle ID appears in other layouts; the lookup is scoped to this rootView, so
      // the IDs do not clash.
      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the root must be a ConstraintLayout, or this
      // cast throws ClassCastException.
      return new ItemBrowseStickerBinding((ConstraintLayout) rootView, clRootLayout, stickersLayout,
          sticker1Image, sticker2Image, sticker3Image, sticker4Image, sticker5Image, trayImage,
          authorNameText, titleText);
    }
    // Only reached after a break, with id still holding the ID of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
