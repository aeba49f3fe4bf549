/*
 * Binds the shared toolbar layout so screens embedding it can reach its icons and text views as
 * fields. The class offers only bind: a parent binding finds the toolbar view and passes it in.
 * bind checks eleven child IDs and reuses the root itself as the toolbar field. A missing child
 * raises a NullPointerException with that child's resource name, which then surfaces from the
 * parent binding's bind call.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import com.wstick.hk.R;

/**
 * rootView and the public toolbar field refer to the same Toolbar object.
 */
public final class ToolbarBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageView ivGoogleIcon;

  @NonNull
  public final ImageView ivToolbar;

  @NonNull
  public final ImageView ivToolbarAdd;

  @NonNull
  public final ImageView ivToolbarBack;

  @NonNull
  public final ImageView ivToolbarEdit;

  @NonNull
  public final ImageView ivToolbarEraser;

  @NonNull
  public final ImageView ivToolbarSetting;

  /**
   * shadowView is typed as a plain View, so any view class under that ID is accepted.
   */
  @NonNull
  public final View shadowView;

  /**
   * Not a child lookup: this is the bound root cast to Toolbar, identical to rootView.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvToolbarLeftText;

  @NonNull
  public final TextView tvToolbarRightText;

  @NonNull
  public final TextView tvToolbarTitle;

  private ToolbarBinding(@NonNull Toolbar rootView, @NonNull ImageView ivGoogleIcon,
      @NonNull ImageView ivToolbar, @NonNull ImageView ivToolbarAdd,
      @NonNull ImageView ivToolbarBack, @NonNull ImageView ivToolbarEdit,
      @NonNull ImageView ivToolbarEraser, @NonNull ImageView ivToolbarSetting,
      @NonNull View shadowView, @NonNull Toolbar toolbar, @NonNull TextView tvToolbarLeftText,
      @NonNull TextView tvToolbarRightText, @NonNull TextView tvToolbarTitle) {
    this.rootView = rootView;
    this.ivGoogleIcon = ivGoogleIcon;
    this.ivToolbar = ivToolbar;
    this.ivToolbarAdd = ivToolbarAdd;
    this.ivToolbarBack = ivToolbarBack;
    this.ivToolbarEdit = ivToolbarEdit;
    this.ivToolbarEraser = ivToolbarEraser;
    this.ivToolbarSetting = ivToolbarSetting;
    this.shadowView = shadowView;
    this.toolbar = toolbar;
    this.tvToolbarLeftText = tvToolbarLeftText;
    this.tvToolbarRightText = tvToolbarRightText;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block and reports the last looked-up ID.
    int id;
    // Example: if ivToolbarEdit (fifth lookup) is absent, four icons have been found, id is
    // R.id.ivToolbarEdit at the break, and the remaining six IDs are not searched.
    missingId: {
      id = R.id.ivGoogleIcon;
      ImageView ivGoogleIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGoogleIcon == null) {
        break missingId;
      }

      id = R.id.ivToolbar;
      ImageView ivToolbar = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbar == null) {
        break missingId;
      }

      id = R.id.ivToolbarAdd;
      ImageView ivToolbarAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarAdd == null) {
        break missingId;
      }

      id = R.id.ivToolbarBack;
      ImageView ivToolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarBack == null) {
        break missingId;
      }

      id = R.id.ivToolbarEdit;
      ImageView ivToolbarEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarEdit == null) {
        break missingId;
      }

      id = R.id.ivToolbarEraser;
      ImageView ivToolbarEraser = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarEraser == null) {
        break missingId;
      }

      id = R.id.ivToolbarSetting;
      ImageView ivToolbarSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarSetting == null) {
        break missingId;
      }

      id = R.id.shadowView;
      View shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root that is not a Toolbar throws ClassCastException
      // only after the first eight children were found. No null check is needed because the root
      // itself is used rather than a lookup result.
      Toolbar toolbar = (Toolbar) rootView;

      // This ID uses underscores, unlike the camel-case IDs around it.
      id = R.id.tv_toolbar_left_text;
      TextView tvToolbarLeftText = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarLeftText == null) {
        break missingId;
      }

      id = R.id.tvToolbarRightText;
      TextView tvToolbarRightText = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarRightText == null) {
        break missingId;
      }

      id = R.id.tvToolbarTitle;
      TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      // rootView is cast again for the constructor's root argument, giving the same object as
      // toolbar.
      return new ToolbarBinding((Toolbar) rootView, ivGoogleIcon, ivToolbar, ivToolbarAdd, ivToolbarBack,
          ivToolbarEdit, ivToolbarEraser, ivToolbarSetting, shadowView, toolbar, tvToolbarLeftText,
          tvToolbarRightText, tvToolbarTitle);
    }
    // Reached only through a break. The reported name is a child inside the toolbar, which callers
    // of a parent binding see instead of main_toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
