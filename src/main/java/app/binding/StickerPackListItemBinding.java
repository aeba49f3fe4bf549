/*
 * Binds one home pack row. inflate builds sticker_pack_list_item, and bind looks up its eight
 * child views in a fixed order, from the name text to the share button. StickerPackAdapter creates
 * one per row holder, fills the name, sets up the sticker RecyclerView and wires the row and its
 * five buttons. The first lookup that returns null ends the search, and the thrown exception names
 * that view's ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.wstick.hk.R;

/**
 * One pack row of the home list (layout sticker_pack_list_item): name, first stickers, row buttons.
 */
public final class StickerPackListItemBinding {
    private final LinearLayout rootView;

    public final TextView tvPackName;

    public final RecyclerView rvStickers;

    /**
     * Holds the row buttons; StickerPackAdapter hides it as a whole for rows built from a given
     * pack list.
     */
    public final LinearLayout llActions;

    public final TextView btnAdd;

    public final TextView btnAddToTG;

    public final TextView btnEdit;

    public final TextView btnRemove;

    public final TextView btnShare;

    /**
     * Private, so instances come only from bind, which passes in views it has already found.
     */
    private StickerPackListItemBinding(LinearLayout rootView, TextView tvPackName, RecyclerView rvStickers,
            LinearLayout llActions, TextView btnAdd, TextView btnAddToTG, TextView btnEdit, TextView btnRemove,
            TextView btnShare) {
        this.rootView = rootView;
        this.tvPackName = tvPackName;
        this.rvStickers = rvStickers;
        this.llActions = llActions;
        this.btnAdd = btnAdd;
        this.btnAddToTG = btnAddToTG;
        this.btnEdit = btnEdit;
        this.btnRemove = btnRemove;
        this.btnShare = btnShare;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static StickerPackListItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so the call returns the row root itself; attaching, when
        // asked, is done by addView afterwards.
        View root = inflater.inflate(R.layout.sticker_pack_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static StickerPackListItemBinding bind(View rootView) {
        // Declared outside the labelled block so that after a break it still holds the ID whose
        // lookup failed. For example, if btnEdit is missing, id equals R.id.btnEdit and the
        // message names it.
        int id;
        missingId: {
            id = R.id.tvPackName;
            TextView tvPackName = ViewBindings.findChildViewById(rootView, id);
            if (tvPackName == null) {
                break missingId;
            }
            id = R.id.rvStickers;
            RecyclerView rvStickers = ViewBindings.findChildViewById(rootView, id);
            if (rvStickers == null) {
                break missingId;
            }
            id = R.id.llActions;
            LinearLayout llActions = ViewBindings.findChildViewById(rootView, id);
            if (llActions == null) {
                break missingId;
            }
            id = R.id.btnAdd;
            TextView btnAdd = ViewBindings.findChildViewById(rootView, id);
            if (btnAdd == null) {
                break missingId;
            }
            id = R.id.btnAddToTG;
            TextView btnAddToTG = ViewBindings.findChildViewById(rootView, id);
            if (btnAddToTG == null) {
                break missingId;
            }
            id = R.id.btnEdit;
            TextView btnEdit = ViewBindings.findChildViewById(rootView, id);
            if (btnEdit == null) {
                break missingId;
            }
            id = R.id.btnRemove;
            TextView btnRemove = ViewBindings.findChildViewById(rootView, id);
            if (btnRemove == null) {
                break missingId;
            }
            id = R.id.btnShare;
            TextView btnShare = ViewBindings.findChildViewById(rootView, id);
            if (btnShare == null) {
                break missingId;
            }
            // Reached only when all eight lookups succeeded; the cast requires the layout's root
            // to be a LinearLayout.
            return new StickerPackListItemBinding((LinearLayout) rootView, tvPackName, rvStickers, llActions, btnAdd,
                    btnAddToTG, btnEdit, btnRemove, btnShare);
        }
        // getResourceName turns the numeric ID into its full package:type/name form for the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
