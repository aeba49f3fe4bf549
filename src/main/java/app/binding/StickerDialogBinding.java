/*
 * Gives typed, non-null references to the buttons and sticker image of
 * R.layout.activity_sticker_dialog. The root is a LinearLayout passed to bind, which checks each
 * child in a fixed order and throws, naming the first ID it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.wstick.hk.R;

public final class StickerDialogBinding {
  /**
   * The outer root. bind casts it to LinearLayout, and getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The button fields come from shorter IDs: btnCancel, btnDel, btnEdit, btnReorder and btnSave.
   */
  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView deleteButton;

  @NonNull
  public final TextView editButton;

  @NonNull
  public final TextView reorderButton;

  @NonNull
  public final TextView saveButton;

  /**
   * Filled from R.id.ivDialogSticker. The declared type is the cast target, so another view class
   * under that ID throws ClassCastException.
   */
  @NonNull
  public final SimpleDraweeView stickerImage;

  /**
   * The constructor is private, so bind is the only way to build an instance, and only with all
   * six views found.
   */
  private StickerDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelButton,
      @NonNull TextView deleteButton, @NonNull TextView editButton,
      @NonNull TextView reorderButton, @NonNull TextView saveButton,
      @NonNull SimpleDraweeView stickerImage) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.deleteButton = deleteButton;
    this.editButton = editButton;
    this.reorderButton = reorderButton;
    this.saveButton = saveButton;
    this.stickerImage = stickerImage;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates R.layout.activity_sticker_dialog, whose name differs from this class's name. The
    // inflater does not attach, so bind gets the inflated root; a non-null parent is needed when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_sticker_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each button and then the image. It returns a binding only if all are found; otherwise
   * it throws for the first missing ID.
   */
  @NonNull
  public static StickerDialogBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so that a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.btnCancel;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.btnDel;
      TextView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.btnEdit;
      TextView editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.btnReorder;
      TextView reorderButton = ViewBindings.findChildViewById(rootView, id);
      if (reorderButton == null) {
        break missingId;
      }

      id = R.id.btnSave;
      TextView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.ivDialogSticker;
      SimpleDraweeView stickerImage = ViewBindings.findChildViewById(rootView, id);
      if (stickerImage == null) {
        break missingId;
      }

      // Needs the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new StickerDialogBinding((LinearLayout) rootView, cancelButton, deleteButton,
          editButton, reorderButton, saveButton, stickerImage);
    }
    // Each lookup sets id first, so id is the missing one. If btnReorder is absent, for example,
    // the cancel, delete and edit lookups succeed and the message names R.id.btnReorder.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
