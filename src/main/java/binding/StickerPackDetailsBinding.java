/*
 * Binds the pack details layout. inflate builds sticker_pack_details, and bind resolves twenty-one
 * child views in a fixed order into one holder alongside the root. The toolbar is an included
 * layout, so its view is found first and then bound as its own ToolbarBinding. Lookups stop at the
 * first null and throw with that view's resource name, so a layout that drops or renames an ID
 * fails when the screen is built, not on first use of the field.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import app.binding.ToolbarBinding;
import com.wstick.hk.R;
import view.BottomFadingRecyclerView;

/**
 * Holds the views of sticker_pack_details that StickerPackDetailsActivity and QrCodeTask use.
 * Every field is non-null after bind returns.
 */
public final class StickerPackDetailsBinding {
  @NonNull
  private final LinearLayout rootView;
  /**
   * Wraps the included toolbar; its inner views are resolved by ToolbarBinding.bind, not by the
   * lookups in this class.
   */
  @NonNull
  public final ToolbarBinding mainToolbar;
  @NonNull
  public final ImageView trayImage;
  @NonNull
  public final TextView packName;
  @NonNull
  public final TextView alreadyAddedText;
  @NonNull
  public final View divider;
  @NonNull
  public final BottomFadingRecyclerView stickerList;
  @NonNull
  public final LinearLayout driveSharePanel;
  @NonNull
  public final TextView tvShareQECodeUrl;
  @NonNull
  public final TextView tvQRCodeWaterMark;
  @NonNull
  public final LinearLayout qrContainer;
  @NonNull
  public final FrameLayout qrCodeImage;
  @NonNull
  public final ImageView qrImage;
  @NonNull
  public final View progress;
  @NonNull
  public final LinearLayout driveFilePanel;
  @NonNull
  public final TextView btnUpdateFile;
  @NonNull
  public final TextView btnDeleteFile;
  @NonNull
  public final TextView btnUploadJson;
  @NonNull
  public final TextView btnShareJson;
  @NonNull
  public final TextView addToWhatsappButton;
  @NonNull
  public final TextView addToTgButton;
  @NonNull
  public final TextView addStickerButton;
  /**
   * Private so the non-null fields can only be filled by bind after every lookup has succeeded.
   */
  private StickerPackDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarBinding mainToolbar,
      @NonNull ImageView trayImage,
      @NonNull TextView packName,
      @NonNull TextView alreadyAddedText,
      @NonNull View divider,
      @NonNull BottomFadingRecyclerView stickerList,
      @NonNull LinearLayout driveSharePanel,
      @NonNull TextView tvShareQECodeUrl,
      @NonNull TextView tvQRCodeWaterMark,
      @NonNull LinearLayout qrContainer,
      @NonNull FrameLayout qrCodeImage,
      @NonNull ImageView qrImage,
      @NonNull View progress,
      @NonNull LinearLayout driveFilePanel,
      @NonNull TextView btnUpdateFile,
      @NonNull TextView btnDeleteFile,
      @NonNull TextView btnUploadJson,
      @NonNull TextView btnShareJson,
      @NonNull TextView addToWhatsappButton,
      @NonNull TextView addToTgButton,
      @NonNull TextView addStickerButton) {
    this.rootView = rootView;
    this.mainToolbar = mainToolbar;
    this.trayImage = trayImage;
    this.packName = packName;
    this.alreadyAddedText = alreadyAddedText;
    this.divider = divider;
    this.stickerList = stickerList;
    this.driveSharePanel = driveSharePanel;
    this.tvShareQECodeUrl = tvShareQECodeUrl;
    this.tvQRCodeWaterMark = tvQRCodeWaterMark;
    this.qrContainer = qrContainer;
    this.qrCodeImage = qrCodeImage;
    this.qrImage = qrImage;
    this.progress = progress;
    this.driveFilePanel = driveFilePanel;
    this.btnUpdateFile = btnUpdateFile;
    this.btnDeleteFile = btnDeleteFile;
    this.btnUploadJson = btnUploadJson;
    this.btnShareJson = btnShareJson;
    this.addToWhatsappButton = addToWhatsappButton;
    this.addToTgButton = addToTgButton;
    this.addStickerButton = addStickerButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StickerPackDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root is returned detached and receives no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StickerPackDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so inflate returns the layout's own root, which bind needs;
    // attaching is done separately by addView.
    View root = inflater.inflate(R.layout.sticker_pack_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StickerPackDetailsBinding bind(@NonNull View rootView) {
    // id keeps the ID of the view being looked up, so the error names the first missing one.
    int id;
    // Each lookup sets id before searching, and a null result breaks out of this block to the
    // throw below. The block itself can only end in its return.
    missingId: {
      id = R.id.main_toolbar;
      View mainToolbarView = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbarView == null) {
        break missingId;
      }
      // Only the include's root is checked here; once found, it is handed to ToolbarBinding.bind
      // before the next lookup runs.
      ToolbarBinding mainToolbar = ToolbarBinding.bind(mainToolbarView);

      id = R.id.tray_image;
      ImageView trayImage = ViewBindings.findChildViewById(rootView, id);
      if (trayImage == null) {
        break missingId;
      }

      id = R.id.pack_name;
      TextView packName = ViewBindings.findChildViewById(rootView, id);
      if (packName == null) {
        break missingId;
      }

      id = R.id.already_added_text;
      TextView alreadyAddedText = ViewBindings.findChildViewById(rootView, id);
      if (alreadyAddedText == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.sticker_list;
      // The lookup is generic, so the assignment checks the type. If the view with this ID is not
      // a BottomFadingRecyclerView or a subclass, it throws ClassCastException.
      BottomFadingRecyclerView stickerList = ViewBindings.findChildViewById(rootView, id);
      if (stickerList == null) {
        break missingId;
      }

      id = R.id.driveSharePanel;
      LinearLayout driveSharePanel = ViewBindings.findChildViewById(rootView, id);
      if (driveSharePanel == null) {
        break missingId;
      }

      id = R.id.tvShareQECodeUrl;
      TextView tvShareQECodeUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvShareQECodeUrl == null) {
        break missingId;
      }

      id = R.id.tvQRCodeWaterMark;
      TextView tvQRCodeWaterMark = ViewBindings.findChildViewById(rootView, id);
      if (tvQRCodeWaterMark == null) {
        break missingId;
      }

      id = R.id.qrContainer;
      LinearLayout qrContainer = ViewBindings.findChildViewById(rootView, id);
      if (qrContainer == null) {
        break missingId;
      }

      id = R.id.qrCodeImage;
      FrameLayout qrCodeImage = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeImage == null) {
        break missingId;
      }

      id = R.id.qrImage;
      ImageView qrImage = ViewBindings.findChildViewById(rootView, id);
      if (qrImage == null) {
        break missingId;
      }

      id = R.id.progress;
      // progress and divider are typed as plain View, so only their presence is checked, not their
      // widget class.
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.driveFilePanel;
      LinearLayout driveFilePanel = ViewBindings.findChildViewById(rootView, id);
      if (driveFilePanel == null) {
        break missingId;
      }

      id = R.id.btnUpdateFile;
      TextView btnUpdateFile = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdateFile == null) {
        break missingId;
      }

      id = R.id.btnDeleteFile;
      TextView btnDeleteFile = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteFile == null) {
        break missingId;
      }

      id = R.id.btnUploadJson;
      TextView btnUploadJson = ViewBindings.findChildViewById(rootView, id);
      if (btnUploadJson == null) {
        break missingId;
      }

      id = R.id.btnShareJson;
      TextView btnShareJson = ViewBindings.findChildViewById(rootView, id);
      if (btnShareJson == null) {
        break missingId;
      }

      id = R.id.addToWhatsappButton;
      TextView addToWhatsappButton = ViewBindings.findChildViewById(rootView, id);
      if (addToWhatsappButton == null) {
        break missingId;
      }

      id = R.id.addToTgButton;
      TextView addToTgButton = ViewBindings.findChildViewById(rootView, id);
      if (addToTgButton == null) {
        break missingId;
      }

      id = R.id.addStickerButton;
      TextView addStickerButton = ViewBindings.findChildViewById(rootView, id);
      if (addStickerButton == null) {
        break missingId;
      }

      // Reached only after all twenty-one lookups returned views; the root is cast to
      // LinearLayout, so the layout's top element must be one.
      return new StickerPackDetailsBinding((LinearLayout) rootView,
          mainToolbar, trayImage, packName, alreadyAddedText, divider, stickerList, driveSharePanel, tvShareQECodeUrl, tvQRCodeWaterMark, qrContainer, qrCodeImage, qrImage, progress, driveFilePanel, btnUpdateFile, btnDeleteFile, btnUploadJson, btnShareJson, addToWhatsappButton, addToTgButton, addStickerButton);
    }
    // Runs only after a break, and only the first missing view is reported. If qrImage and
    // btnShareJson are both absent, the eleven views before qrImage are found, the search stops at
    // it, and only qrImage's name appears.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
