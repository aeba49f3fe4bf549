/*
 * Holds typed references to the child views of the sticker-creation screen layout, so callers use
 * fields instead of repeated ID lookups. Both inflate methods end in bind, and a caller holding an
 * already inflated root can call bind directly. bind looks up each required ID under the root in a
 * fixed order and builds the object only when every lookup succeeds. The toolbar is not kept as a
 * raw view: it is wrapped by ToolbarBinding.bind, so its nested children are resolved and checked
 * in the same call. The first absent view stops the lookups and becomes a NullPointerException
 * naming that ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.wstick.hk.R;
import com.telriro.ads.PhShimmerBannerAdView;

/**
 * Fields never change after construction. The constructor is private and only bind calls it, so
 * every public field comes from a successful lookup.
 */
public final class CreateNewStickerBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PhShimmerBannerAdView bannerContainer;

  @NonNull
  public final EditText etAuthor;

  @NonNull
  public final EditText etId;

  @NonNull
  public final EditText etStickerName;

  @NonNull
  public final ImageView ivIdInfo;

  @NonNull
  public final ImageView ivStickerIcon;

  @NonNull
  public final LinearLayout llIconInfo;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final LinearLayout llUnlockFun;

  /**
   * Holds a nested binding rather than a View, so toolbar children are reached through it, for
   * example mainToolbar.tvToolbarTitle.
   */
  @NonNull
  public final ToolbarBinding mainToolbar;

  @NonNull
  public final RelativeLayout rlChoosePhoto;

  @NonNull
  public final RelativeLayout rlChooseVideo;

  @NonNull
  public final RelativeLayout rlGiphy;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvAlertMsg;

  @NonNull
  public final TextView tvPurchase;

  @NonNull
  public final TextView tvSelectedPhoto;

  @NonNull
  public final TextView tvSelectedVideo;

  @NonNull
  public final TextView tvUnlockUpTo30;

  @NonNull
  public final TextView txtChosePhotos;

  private CreateNewStickerBinding(@NonNull RelativeLayout rootView,
      @NonNull PhShimmerBannerAdView bannerContainer, @NonNull EditText etAuthor,
      @NonNull EditText etId, @NonNull EditText etStickerName, @NonNull ImageView ivIdInfo,
      @NonNull ImageView ivStickerIcon, @NonNull LinearLayout llIconInfo,
      @NonNull LinearLayout llLoading, @NonNull LinearLayout llTop,
      @NonNull LinearLayout llUnlockFun, @NonNull ToolbarBinding mainToolbar,
      @NonNull RelativeLayout rlChoosePhoto, @NonNull RelativeLayout rlChooseVideo,
      @NonNull RelativeLayout rlGiphy, @NonNull RecyclerView rvList, @NonNull TextView tvAlertMsg,
      @NonNull TextView tvPurchase, @NonNull TextView tvSelectedPhoto,
      @NonNull TextView tvSelectedVideo, @NonNull TextView tvUnlockUpTo30,
      @NonNull TextView txtChosePhotos) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.etAuthor = etAuthor;
    this.etId = etId;
    this.etStickerName = etStickerName;
    this.ivIdInfo = ivIdInfo;
    this.ivStickerIcon = ivStickerIcon;
    this.llIconInfo = llIconInfo;
    this.llLoading = llLoading;
    this.llTop = llTop;
    this.llUnlockFun = llUnlockFun;
    this.mainToolbar = mainToolbar;
    this.rlChoosePhoto = rlChoosePhoto;
    this.rlChooseVideo = rlChooseVideo;
    this.rlGiphy = rlGiphy;
    this.rvList = rvList;
    this.tvAlertMsg = tvAlertMsg;
    this.tvPurchase = tvPurchase;
    this.tvSelectedPhoto = tvSelectedPhoto;
    this.tvSelectedVideo = tvSelectedVideo;
    this.tvUnlockUpTo30 = tvUnlockUpTo30;
    this.txtChosePhotos = txtChosePhotos;
  }

  @NonNull
  public RelativeLayout getRoot() {
    // This is the view a caller places on screen after inflating without attaching.
    return rootView;
  }

  @NonNull
  public static CreateNewStickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's own layout attributes have no parent to resolve
    // against and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateNewStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachment off lets the inflater build layout parameters for
    // the parent's type. The explicit addView below then attaches only on request. attachToParent
    // true with a null parent fails at that addView, so a parent is required in that case.
    View root = inflater.inflate(R.layout.activity_create_new_sticker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing view throws while the root may already be inside
    // parent.
    return bind(root);
  }

  /**
   * Resolves each of the twenty-one required children in declaration order and returns a binding
   * only when all are found.
   */
  @NonNull
  public static CreateNewStickerBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block and reports the last looked-up ID.
    int id;
    // Worked case: if etId (third lookup) is missing, the two earlier views were found and are
    // discarded, the eighteen later IDs are never searched, and id is left at R.id.etId.
    missingId: {
      id = R.id.banner_container;
      // The result type is inferred from the local variable. A view of another class under this ID
      // therefore throws ClassCastException at this assignment, not the missing-view exception.
      PhShimmerBannerAdView bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.etAuthor;
      EditText etAuthor = ViewBindings.findChildViewById(rootView, id);
      if (etAuthor == null) {
        break missingId;
      }

      id = R.id.etId;
      EditText etId = ViewBindings.findChildViewById(rootView, id);
      if (etId == null) {
        break missingId;
      }

      id = R.id.etStickerName;
      EditText etStickerName = ViewBindings.findChildViewById(rootView, id);
      if (etStickerName == null) {
        break missingId;
      }

      id = R.id.ivIdInfo;
      ImageView ivIdInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivIdInfo == null) {
        break missingId;
      }

      id = R.id.ivStickerIcon;
      ImageView ivStickerIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivStickerIcon == null) {
        break missingId;
      }

      id = R.id.llIconInfo;
      LinearLayout llIconInfo = ViewBindings.findChildViewById(rootView, id);
      if (llIconInfo == null) {
        break missingId;
      }

      // The resource ID is spelled ll_loading while the field is llLoading, so search the layout
      // by the ID form.
      id = R.id.ll_loading;
      LinearLayout llLoading = ViewBindings.findChildViewById(rootView, id);
      if (llLoading == null) {
        break missingId;
      }

      id = R.id.llTop;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.llUnlockFun;
      LinearLayout llUnlockFun = ViewBindings.findChildViewById(rootView, id);
      if (llUnlockFun == null) {
        break missingId;
      }

      id = R.id.main_toolbar;
      // Looked up as a plain View because only its presence is tested here. Its own children are
      // checked inside ToolbarBinding.bind.
      View mainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbar == null) {
        break missingId;
      }
      // A child missing inside the toolbar makes this call throw with that child's ID, not
      // main_toolbar's, and the lookups after it in this method never run.
      ToolbarBinding binding_mainToolbar = ToolbarBinding.bind(mainToolbar);

      id = R.id.rlChoosePhoto;
      RelativeLayout rlChoosePhoto = ViewBindings.findChildViewById(rootView, id);
      if (rlChoosePhoto == null) {
        break missingId;
      }

      id = R.id.rlChooseVideo;
      RelativeLayout rlChooseVideo = ViewBindings.findChildViewById(rootView, id);
      if (rlChooseVideo == null) {
        break missingId;
      }

      id = R.id.rlGiphy;
      RelativeLayout rlGiphy = ViewBindings.findChildViewById(rootView, id);
      if (rlGiphy == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tvAlertMsg;
      TextView tvAlertMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertMsg == null) {
        break missingId;
      }

      id = R.id.tvPurchase;
      TextView tvPurchase = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchase == null) {
        break missingId;
      }

      id = R.id.tvSelectedPhoto;
      TextView tvSelectedPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedPhoto == null) {
        break missingId;
      }

      id = R.id.tvSelectedVideo;
      TextView tvSelectedVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedVideo == null) {
        break missingId;
      }

      id = R.id.tvUnlockUpTo30;
      TextView tvUnlockUpTo30 = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlockUpTo30 == null) {
        break missingId;
      }

      id = R.id.txtChosePhotos;
      TextView txtChosePhotos = ViewBindings.findChildViewById(rootView, id);
      if (txtChosePhotos == null) {
        break missingId;
      }

      // The root cast expects the layout's outermost element to be a RelativeLayout. Any other
      // root type throws ClassCastException, and only after every lookup has succeeded.
      return new CreateNewStickerBinding((RelativeLayout) rootView, bannerContainer, etAuthor, etId,
          etStickerName, ivIdInfo, ivStickerIcon, llIconInfo, llLoading, llTop, llUnlockFun,
          binding_mainToolbar, rlChoosePhoto, rlChooseVideo, rlGiphy, rvList, tvAlertMsg,
          tvPurchase, tvSelectedPhoto, tvSelectedVideo, tvUnlockUpTo30, txtChosePhotos);
    }
    // Example: with etId absent, getResourceName turns R.id.etId into a package:id/etId style
    // name, and the message reads Missing required view with ID: followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
