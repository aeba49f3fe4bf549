/*
 * Binds the sticker_image layout, whose picture view has the ID sticker_preview. Every inflate
 * route ends in bind. bind throws a NullPointerException naming the missing ID, and it casts the
 * root to FrameLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.wstick.hk.R;

/**
 * Views of one sticker_image cell: a frame holding the sticker picture (sticker_preview).
 */
public final class StickerImageBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SimpleDraweeView stickerImage;

  private StickerImageBinding(@NonNull FrameLayout rootView,
      @NonNull SimpleDraweeView stickerImage) {
    this.rootView = rootView;
    this.stickerImage = stickerImage;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StickerImageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent layout params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StickerImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sticker_image, parent, false);
    // Callers passing true must also pass a parent; the one-argument inflate passes null with
    // false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StickerImageBinding bind(@NonNull View rootView) {
    int id = R.id.sticker_preview;
    SimpleDraweeView stickerImage = ViewBindings.findChildViewById(rootView, id);
    if (stickerImage == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new StickerImageBinding((FrameLayout) rootView, stickerImage);
  }
}
