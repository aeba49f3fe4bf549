/*
 * Binds the sticker_home_item layout. inflate always inflates without attaching and adds the root
 * itself when asked, then bind finds the single picture view and throws if it is absent. The
 * layout's root must be a FrameLayout, since bind casts it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBindings;
import com.facebook.drawee.view.SimpleDraweeView;
import com.wstick.hk.R;

/**
 * One sticker cell of a home row (layout sticker_home_item).
 */
public final class StickerHomeItemBinding {
    private final FrameLayout rootView;

    public final SimpleDraweeView stickerImage;

    private StickerHomeItemBinding(FrameLayout rootView, SimpleDraweeView stickerImage) {
        this.rootView = rootView;
        this.stickerImage = stickerImage;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static StickerHomeItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns the item's own root rather than the parent,
        // which bind needs, while still taking the parent's layout params.
        View root = inflater.inflate(R.layout.sticker_home_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static StickerHomeItemBinding bind(View rootView) {
        int id = R.id.sticker_image;
        SimpleDraweeView stickerImage = ViewBindings.findChildViewById(rootView, id);
        if (stickerImage == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return new StickerHomeItemBinding((FrameLayout) rootView, stickerImage);
    }
}
