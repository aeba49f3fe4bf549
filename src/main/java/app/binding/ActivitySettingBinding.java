/*
 * Gives typed, non-null references to the rows, labels and toolbar of R.layout.activity_setting,
 * whose root is a LinearLayout. Either inflate overload inflates the layout and passes the root to
 * bind. bind resolves every child by ID in a fixed order and throws, naming the first ID it cannot
 * find. The toolbar is held as a nested ToolbarBinding, and all fields are final, so a binding
 * belongs to exactly one view tree.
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

import com.wstick.hk.R;
import com.telriro.ads.PhShimmerBannerAdView;

public final class ActivitySettingBinding {
  /**
   * The outer root. bind casts it to LinearLayout, so the layout must have that root type. getRoot
   * returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from R.id.appVersion; the field name adds a Text suffix that the ID lacks.
   */
  @NonNull
  public final TextView appVersionText;

  @NonNull
  public final PhShimmerBannerAdView bannerContainer;

  /**
   * The fields named …Layout are filled from IDs with an ll prefix instead, for example
   * R.id.llCustomerSupport for this one.
   */
  @NonNull
  public final LinearLayout customerSupportLayout;

  @NonNull
  public final LinearLayout darkModeLayout;

  @NonNull
  public final LinearLayout languageLayout;

  @NonNull
  public final LinearLayout personalizedAdsLayout;

  @NonNull
  public final LinearLayout privacyPolicyLayout;

  @NonNull
  public final LinearLayout rateUsLayout;

  @NonNull
  public final LinearLayout removeAdsLayout;

  @NonNull
  public final LinearLayout shareLayout;

  @NonNull
  public final LinearLayout termsOfServiceLayout;

  @NonNull
  public final LinearLayout tutorialLayout;

  /**
   * This is not a view but a child binding built by ToolbarBinding.bind from the view with ID
   * R.id.setting_toolbar.
   */
  @NonNull
  public final ToolbarBinding settingToolbar;

  @NonNull
  public final TextView tvCurrentMode;

  @NonNull
  public final TextView tvCustomerSupport;

  @NonNull
  public final TextView tvLanguage;

  /**
   * The constructor is private, so bind alone builds instances. It passes each view only after its
   * null check, in field order.
   */
  private ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull TextView appVersionText,
      @NonNull PhShimmerBannerAdView bannerContainer,
      @NonNull LinearLayout customerSupportLayout, @NonNull LinearLayout darkModeLayout,
      @NonNull LinearLayout languageLayout, @NonNull LinearLayout personalizedAdsLayout,
      @NonNull LinearLayout privacyPolicyLayout, @NonNull LinearLayout rateUsLayout,
      @NonNull LinearLayout removeAdsLayout, @NonNull LinearLayout shareLayout,
      @NonNull LinearLayout termsOfServiceLayout, @NonNull LinearLayout tutorialLayout,
      @NonNull ToolbarBinding settingToolbar, @NonNull TextView tvCurrentMode,
      @NonNull TextView tvCustomerSupport, @NonNull TextView tvLanguage) {
    this.rootView = rootView;
    this.appVersionText = appVersionText;
    this.bannerContainer = bannerContainer;
    this.customerSupportLayout = customerSupportLayout;
    this.darkModeLayout = darkModeLayout;
    this.languageLayout = languageLayout;
    this.personalizedAdsLayout = personalizedAdsLayout;
    this.privacyPolicyLayout = privacyPolicyLayout;
    this.rateUsLayout = rateUsLayout;
    this.removeAdsLayout = removeAdsLayout;
    this.shareLayout = shareLayout;
    this.termsOfServiceLayout = termsOfServiceLayout;
    this.tutorialLayout = tutorialLayout;
    this.settingToolbar = settingToolbar;
    this.tvCurrentMode = tvCurrentMode;
    this.tvCustomerSupport = tvCustomerSupport;
    this.tvLanguage = tvLanguage;
  }

  /**
   * Returns the LinearLayout that was given to bind; all other views here were found below it.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent LayoutParams and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind receives the inflated root rather than the parent. A
    // supplied parent still provides the root's LayoutParams.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    // Needs a non-null parent when attachToParent is true; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the views and the toolbar in the order below and returns only when all are present.
   * The first absent ID ends the walk and is reported by resource name.
   */
  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so that a missing view can be reported by resource name.
    int id;
    // A failed lookup breaks out to the error path below; the block's last statement returns, so
    // it never ends normally.
    missingId: {
      id = R.id.appVersion;
      // The declared type is the cast target of findChildViewById. A view of another class under
      // R.id.appVersion throws ClassCastException rather than being reported as missing.
      TextView appVersionText = ViewBindings.findChildViewById(rootView, id);
      if (appVersionText == null) {
        break missingId;
      }

      id = R.id.banner_container;
      PhShimmerBannerAdView bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.llCustomerSupport;
      LinearLayout customerSupportLayout = ViewBindings.findChildViewById(rootView, id);
      if (customerSupportLayout == null) {
        break missingId;
      }

      id = R.id.llDarkMode;
      LinearLayout darkModeLayout = ViewBindings.findChildViewById(rootView, id);
      if (darkModeLayout == null) {
        break missingId;
      }

      id = R.id.llLanguage;
      LinearLayout languageLayout = ViewBindings.findChildViewById(rootView, id);
      if (languageLayout == null) {
        break missingId;
      }

      id = R.id.llPersonalizedAds;
      LinearLayout personalizedAdsLayout = ViewBindings.findChildViewById(rootView, id);
      if (personalizedAdsLayout == null) {
        break missingId;
      }

      id = R.id.llPrivacyPolicy;
      LinearLayout privacyPolicyLayout = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyLayout == null) {
        break missingId;
      }

      id = R.id.llRateUs;
      LinearLayout rateUsLayout = ViewBindings.findChildViewById(rootView, id);
      if (rateUsLayout == null) {
        break missingId;
      }

      id = R.id.llRemoveAds;
      LinearLayout removeAdsLayout = ViewBindings.findChildViewById(rootView, id);
      if (removeAdsLayout == null) {
        break missingId;
      }

      id = R.id.llShare;
      LinearLayout shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      id = R.id.llTermsOfService;
      LinearLayout termsOfServiceLayout = ViewBindings.findChildViewById(rootView, id);
      if (termsOfServiceLayout == null) {
        break missingId;
      }

      id = R.id.llTutorial;
      LinearLayout tutorialLayout = ViewBindings.findChildViewById(rootView, id);
      if (tutorialLayout == null) {
        break missingId;
      }

      id = R.id.setting_toolbar;
      View settingToolbar;
      // Kept only as a plain View, because the field stores the nested binding made from it.
      settingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (settingToolbar == null) {
        break missingId;
      }
      // Called only after the null check above, so ToolbarBinding.bind never gets null.
      ToolbarBinding binding_settingToolbar = ToolbarBinding.bind(settingToolbar);

      id = R.id.tvCurrentMode;
      TextView tvCurrentMode = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentMode == null) {
        break missingId;
      }

      id = R.id.tvCustomerSupport;
      TextView tvCustomerSupport = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerSupport == null) {
        break missingId;
      }

      id = R.id.tvLanguage;
      TextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguage == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; any other root throws
      // ClassCastException after all lookups have passed.
      return new ActivitySettingBinding((LinearLayout) rootView, appVersionText, bannerContainer,
          customerSupportLayout, darkModeLayout, languageLayout, personalizedAdsLayout,
          privacyPolicyLayout, rateUsLayout, removeAdsLayout, shareLayout, termsOfServiceLayout,
          tutorialLayout, binding_settingToolbar, tvCurrentMode, tvCustomerSupport, tvLanguage);
    }
    // id holds the failed ID, because each step assigns it before looking up. If llRateUs is
    // absent, for example, the lookups through llPrivacyPolicy succeed and the message names
    // R.id.llRateUs in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
