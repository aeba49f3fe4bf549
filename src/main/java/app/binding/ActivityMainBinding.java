/*
 * Holds typed, non-null references to the views of R.layout.activity_main so that callers need no
 * lookups of their own. Instances come only from bind, which either inflate overload calls after
 * inflating that layout. bind finds each child by ID in a fixed order and throws on the first one
 * that is absent, so a returned object has every field set. The toolbar is exposed as its own
 * ToolbarBinding rather than as a view. All fields are final, so a binding stays tied to the one
 * view tree it was built from.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.wstick.hk.R;
import com.telriro.ads.PhShimmerBannerAdView;

public final class ActivityMainBinding {
  /**
   * This is the top view of the inflated layout. bind casts it to RelativeLayout, so the layout's
   * root must be one. It is private and reached through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found under R.id.banner_container; the photo editor and setting bindings look up the same ID.
   */
  @NonNull
  public final PhShimmerBannerAdView bannerContainer;

  @NonNull
  public final TextView btnCancelShare;

  @NonNull
  public final RelativeLayout btnCreateNewSticker;

  @NonNull
  public final RelativeLayout btnDeleteSelected;

  @NonNull
  public final RelativeLayout btnShareJson;

  @NonNull
  public final EditText edtSearchBar;

  /**
   * Bound from R.id.fabSC, not from an ID named fab, so searching the layout for this field's name
   * finds nothing.
   */
  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivPartnership;

  @NonNull
  public final ImageView ivScanQR;

  @NonNull
  public final ImageView ivSort;

  @NonNull
  public final LinearLayout llBottom;

  /**
   * Filled from R.id.llBottomAD; the field name and the ID differ in letter case.
   */
  @NonNull
  public final LinearLayout llBottomAd;

  @NonNull
  public final NestedScrollView mScrollView;

  /**
   * This is not a view but a child binding, built by ToolbarBinding.bind from the view with ID
   * R.id.main_toolbar.
   */
  @NonNull
  public final ToolbarBinding mainToolbar;

  @NonNull
  public final RelativeLayout rlImport;

  @NonNull
  public final RelativeLayout rlRecommend;

  @NonNull
  public final LinearLayout rlSearchBar;

  @NonNull
  public final RecyclerView rvRecommendStickPackList;

  @NonNull
  public final RecyclerView rvStickPackList;

  @NonNull
  public final SwitchCompat swShowRecommend;

  @NonNull
  public final TextView tvCreateNewSticker;

  @NonNull
  public final TextView tvDeleteSelected;

  @NonNull
  public final TextView tvDisplayingStickers;

  @NonNull
  public final TextView tvImport;

  @NonNull
  public final TextView tvRecommend;

  @NonNull
  public final TextView tvShareJson;

  /**
   * The constructor is private, so bind is the only way to build an instance. bind passes each
   * view only after its null check, in the same order as the fields.
   */
  private ActivityMainBinding(@NonNull RelativeLayout rootView,
      @NonNull PhShimmerBannerAdView bannerContainer, @NonNull TextView btnCancelShare,
      @NonNull RelativeLayout btnCreateNewSticker, @NonNull RelativeLayout btnDeleteSelected,
      @NonNull RelativeLayout btnShareJson, @NonNull EditText edtSearchBar,
      @NonNull FloatingActionButton fab, @NonNull ImageView ivCancel,
      @NonNull ImageView ivPartnership, @NonNull ImageView ivScanQR, @NonNull ImageView ivSort,
      @NonNull LinearLayout llBottom, @NonNull LinearLayout llBottomAd,
      @NonNull NestedScrollView mScrollView, @NonNull ToolbarBinding mainToolbar,
      @NonNull RelativeLayout rlImport, @NonNull RelativeLayout rlRecommend,
      @NonNull LinearLayout rlSearchBar, @NonNull RecyclerView rvRecommendStickPackList,
      @NonNull RecyclerView rvStickPackList, @NonNull SwitchCompat swShowRecommend,
      @NonNull TextView tvCreateNewSticker, @NonNull TextView tvDeleteSelected,
      @NonNull TextView tvDisplayingStickers, @NonNull TextView tvImport,
      @NonNull TextView tvRecommend, @NonNull TextView tvShareJson) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.btnCancelShare = btnCancelShare;
    this.btnCreateNewSticker = btnCreateNewSticker;
    this.btnDeleteSelected = btnDeleteSelected;
    this.btnShareJson = btnShareJson;
    this.edtSearchBar = edtSearchBar;
    this.fab = fab;
    this.ivCancel = ivCancel;
    this.ivPartnership = ivPartnership;
    this.ivScanQR = ivScanQR;
    this.ivSort = ivSort;
    this.llBottom = llBottom;
    this.llBottomAd = llBottomAd;
    this.mScrollView = mScrollView;
    this.mainToolbar = mainToolbar;
    this.rlImport = rlImport;
    this.rlRecommend = rlRecommend;
    this.rlSearchBar = rlSearchBar;
    this.rvRecommendStickPackList = rvRecommendStickPackList;
    this.rvStickPackList = rvStickPackList;
    this.swShowRecommend = swShowRecommend;
    this.tvCreateNewSticker = tvCreateNewSticker;
    this.tvDeleteSelected = tvDeleteSelected;
    this.tvDisplayingStickers = tvDisplayingStickers;
    this.tvImport = tvImport;
    this.tvRecommend = tvRecommend;
    this.tvShareJson = tvShareJson;
  }

  /**
   * Returns the root view that was passed to bind; every other view here was found among its
   * descendants.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no LayoutParams from a parent and is attached
   * nowhere.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach. A given parent only supplies LayoutParams for the
    // root, and attaching happens below. This way bind receives the inflated root; an attaching
    // inflate would return the parent instead.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // Because parent is nullable here, passing attachToParent true with a null parent throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child view and the toolbar by ID, in the order below, and builds the binding
   * only when all are found. The first absent ID ends the search and is reported by name.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so that a missing view can be reported by resource name.
    int id;
    // A failed lookup breaks out of this labeled block to the error path below. The block cannot
    // end normally, because its last statement returns.
    missingId: {
      id = R.id.banner_container;
      // The declared type sets the target of findChildViewById's cast. A view of another type
      // under this ID therefore throws ClassCastException rather than being reported as missing.
      PhShimmerBannerAdView bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.btnCancelShare;
      TextView btnCancelShare = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelShare == null) {
        break missingId;
      }

      id = R.id.btnCreateNewSticker;
      RelativeLayout btnCreateNewSticker = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateNewSticker == null) {
        break missingId;
      }

      id = R.id.btnDeleteSelected;
      RelativeLayout btnDeleteSelected = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteSelected == null) {
        break missingId;
      }

      id = R.id.btnShareJson;
      RelativeLayout btnShareJson = ViewBindings.findChildViewById(rootView, id);
      if (btnShareJson == null) {
        break missingId;
      }

      id = R.id.edtSearchBar;
      EditText edtSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (edtSearchBar == null) {
        break missingId;
      }

      id = R.id.fabSC;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.ivCancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.ivPartnership;
      ImageView ivPartnership = ViewBindings.findChildViewById(rootView, id);
      if (ivPartnership == null) {
        break missingId;
      }

      id = R.id.ivScanQR;
      ImageView ivScanQR = ViewBindings.findChildViewById(rootView, id);
      if (ivScanQR == null) {
        break missingId;
      }

      id = R.id.ivSort;
      ImageView ivSort = ViewBindings.findChildViewById(rootView, id);
      if (ivSort == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.llBottomAD;
      LinearLayout llBottomAd = ViewBindings.findChildViewById(rootView, id);
      if (llBottomAd == null) {
        break missingId;
      }

      id = R.id.mScrollView;
      NestedScrollView mScrollView = ViewBindings.findChildViewById(rootView, id);
      if (mScrollView == null) {
        break missingId;
      }

      id = R.id.main_toolbar;
      // Looked up as a plain View, because only the nested binding built from it is kept.
      View mainToolbar;
      mainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbar == null) {
        break missingId;
      }
      // Runs after the null check, so ToolbarBinding.bind never receives null.
      ToolbarBinding binding_mainToolbar = ToolbarBinding.bind(mainToolbar);

      id = R.id.rlImport;
      RelativeLayout rlImport = ViewBindings.findChildViewById(rootView, id);
      if (rlImport == null) {
        break missingId;
      }

      id = R.id.rlRecommend;
      RelativeLayout rlRecommend = ViewBindings.findChildViewById(rootView, id);
      if (rlRecommend == null) {
        break missingId;
      }

      id = R.id.rlSearchBar;
      LinearLayout rlSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (rlSearchBar == null) {
        break missingId;
      }

      id = R.id.rvRecommendStickPackList;
      RecyclerView rvRecommendStickPackList = ViewBindings.findChildViewById(rootView, id);
      if (rvRecommendStickPackList == null) {
        break missingId;
      }

      id = R.id.rvStickPackList;
      RecyclerView rvStickPackList = ViewBindings.findChildViewById(rootView, id);
      if (rvStickPackList == null) {
        break missingId;
      }

      id = R.id.swShowRecommend;
      SwitchCompat swShowRecommend = ViewBindings.findChildViewById(rootView, id);
      if (swShowRecommend == null) {
        break missingId;
      }

      id = R.id.tvCreateNewSticker;
      TextView tvCreateNewSticker = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateNewSticker == null) {
        break missingId;
      }

      id = R.id.tvDeleteSelected;
      TextView tvDeleteSelected = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteSelected == null) {
        break missingId;
      }

      id = R.id.tvDisplayingStickers;
      TextView tvDisplayingStickers = ViewBindings.findChildViewById(rootView, id);
      if (tvDisplayingStickers == null) {
        break missingId;
      }

      id = R.id.tvImport;
      TextView tvImport = ViewBindings.findChildViewById(rootView, id);
      if (tvImport == null) {
        break missingId;
      }

      id = R.id.tvRecommend;
      TextView tvRecommend = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommend == null) {
        break missingId;
      }

      id = R.id.tvShareJson;
      TextView tvShareJson = ViewBindings.findChildViewById(rootView, id);
      if (tvShareJson == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout. Any other root type throws
      // ClassCastException here, after every lookup has already succeeded.
      return new ActivityMainBinding((RelativeLayout) rootView, bannerContainer, btnCancelShare,
          btnCreateNewSticker, btnDeleteSelected, btnShareJson, edtSearchBar, fab, ivCancel,
          ivPartnership, ivScanQR, ivSort, llBottom, llBottomAd, mScrollView, binding_mainToolbar,
          rlImport, rlRecommend, rlSearchBar, rvRecommendStickPackList, rvStickPackList,
          swShowRecommend, tvCreateNewSticker, tvDeleteSelected, tvDisplayingStickers, tvImport,
          tvRecommend, tvShareJson);
    }
    // id still holds the ID that failed, because each step sets it before its lookup. For example,
    // if ivScanQR is absent, the lookups through ivPartnership succeed, id is R.id.ivScanQR, and
    // getResourceName gives its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The error is a NullPointerException, so a caller that catches it sees which ID is missing
    // only in the message text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
