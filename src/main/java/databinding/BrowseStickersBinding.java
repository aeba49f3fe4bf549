/*
 * Binds the browse screen's layout in one pass. inflate builds activity_browse_stickers without
 * attaching, and bind resolves the toolbar include, both RecyclerViews and the progress container
 * in that order. Any missing view stops binding with a NullPointerException naming its ID. The
 * root must be a ConstraintLayout because bind casts it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.binding.ToolbarBinding;
import com.wstick.hk.R;

/**
 * Views of activity_browse_stickers: the included toolbar, the category list, the pack list and the
 * progress layout.
 */
public final class BrowseStickersBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final RecyclerView rvCategories;

  @NonNull
  public final RecyclerView rvStickerPacks;

  @NonNull
  public final ConstraintLayout clProgress;

  private BrowseStickersBinding(@NonNull ConstraintLayout rootView, @NonNull ToolbarBinding toolbar,
      @NonNull RecyclerView rvCategories, @NonNull RecyclerView rvStickerPacks,
      @NonNull ConstraintLayout clProgress) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.rvCategories = rvCategories;
    this.rvStickerPacks = rvStickerPacks;
    this.clProgress = clProgress;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrowseStickersBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the returned root is detached and carries no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrowseStickersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_browse_stickers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrowseStickersBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // The include is found under the ID includeToolbar, though the field is named toolbar; the
      // found view is then passed to ToolbarBinding.bind.
      id = R.id.includeToolbar;
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);

      id = R.id.rvCategories;
      RecyclerView rvCategories = ViewBindings.findChildViewById(rootView, id);
      if (rvCategories == null) {
        break missingId;
      }

      id = R.id.rvStickerPacks;
      RecyclerView rvStickerPacks = ViewBindings.findChildViewById(rootView, id);
      if (rvStickerPacks == null) {
        break missingId;
      }

      id = R.id.clProgress;
      // The view with this ID must be a ConstraintLayout, or the assignment throws
      // ClassCastException.
      ConstraintLayout clProgress = ViewBindings.findChildViewById(rootView, id);
      if (clProgress == null) {
        break missingId;
      }

      return new BrowseStickersBinding((ConstraintLayout) rootView, toolbar, rvCategories,
          rvStickerPacks, clProgress);
    }
    // Reached only through a break. For example, if rvStickerPacks is missing, the toolbar and
    // rvCategories were already found, and the message names rvStickerPacks alone whether or not
    // clProgress exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
