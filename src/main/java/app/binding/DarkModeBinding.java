package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.wstick.hk.R;
import com.telriro.ads.PhShimmerBannerAdView;

import androidx.viewbinding.ViewBindings;

/**
 * DarkModeBinding - Helper cho ViewBinding
 * 
 * Class này giúp truy cập views trong layout activity_dark_mode.xml
 * một cách type-safe, thay vì dùng findViewById.
 * 
 * Layout: activity_dark_mode.xml
 * 
 * Views available:
 * - banner_container: PhShimmerBannerAdView for ads
 * - setting_toolbar: ToolbarBinding
 * - llDarkModeOn/Off: LinearLayouts
 * - ivCheckboxOn/Off: ImageViews for checkbox indicators
 */
public final class DarkModeBinding {
    /**
     * Root view của layout
     * - LinearLayout: Root layout element
     */
    private final LinearLayout rootView;

    /**
     * Banner container view
     * - ID: R.id.banner_container
     * - Type: PhShimmerBannerAdView
     */
    public final PhShimmerBannerAdView bannerContainer;

    /**
     * Checkbox OFF icon view
     * - ID: R.id.ivCheckboxOff
     * - Type: ImageView
     */
    public final ImageView ivCheckboxOff;

    /**
     * Checkbox ON icon view
     * - ID: R.id.ivCheckboxOn
     * - Type: ImageView
     */
    public final ImageView ivCheckboxOn;

    /**
     * LinearLayout cho Dark Mode OFF option
     * - ID: R.id.llDarkModeOff
     * - Type: LinearLayout
     */
    public final LinearLayout llDarkModeOff;

    /**
     * LinearLayout cho Dark Mode ON option
     * - ID: R.id.llDarkModeOn
     * - Type: LinearLayout
     */
    public final LinearLayout llDarkModeOn;

    /**
     * Toolbar binding
     * - ID: R.id.setting_toolbar
     * - Type: ToolbarBinding
     */
    public final ToolbarBinding toolbar;

    /**
     * Private constructor
     * Init tất cả view references
     */
    private DarkModeBinding(
            LinearLayout rootView,
            PhShimmerBannerAdView bannerContainer,
            ImageView ivCheckboxOff,
            ImageView ivCheckboxOn,
            LinearLayout llDarkModeOff,
            LinearLayout llDarkModeOn,
            ToolbarBinding toolbar
    ) {
        // The Off and On views share types, so swapping arguments here or in bind compiles and
        // silently miswires them.
        this.rootView = rootView;
        this.bannerContainer = bannerContainer;
        this.ivCheckboxOff = ivCheckboxOff;
        this.ivCheckboxOn = ivCheckboxOn;
        this.llDarkModeOff = llDarkModeOff;
        this.llDarkModeOn = llDarkModeOn;
        this.toolbar = toolbar;
    }

    /**
     * Return root view
     */
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Static method để inflate layout và create binding
     */
    public static DarkModeBinding inflate(LayoutInflater inflater) {
        // A null parent gives the inflater nothing to resolve the root's layout_ attributes
        // against, so the returned root has no layout params until it is added somewhere.
        return inflate(inflater, null, false);
    }

    /**
     * Static method để inflate layout với attachToRoot parameter
     */
    public static DarkModeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach is always false here and done by hand below, so bind always receives the layout's
        // own root rather than the parent; a non-null parent still supplies layout params.
        View root = inflater.inflate(R.layout.activity_dark_mode, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Static method để bind views từ existing view hierarchy
     * Sử dụng R.id references để type-safe view access
     */
    public static DarkModeBinding bind(View rootView) {
        // Holds the id of the last view tried, so the failure message names exactly the view that
        // came back null.
        int id;
        missingId: {
            // Find banner container view
            id = R.id.banner_container;
            PhShimmerBannerAdView bannerContainer = ViewBindings.findChildViewById(rootView, id);
            // The first null result ends the block; when several views are absent, this
            // declaration order decides which id is reported.
            if (bannerContainer == null) {
                break missingId;
            }

            // Find ivCheckboxOff view
            id = R.id.ivCheckboxOff;
            ImageView ivCheckboxOff = ViewBindings.findChildViewById(rootView, id);
            if (ivCheckboxOff == null) {
                break missingId;
            }

            // Find ivCheckboxOn view
            id = R.id.ivCheckboxOn;
            ImageView ivCheckboxOn = ViewBindings.findChildViewById(rootView, id);
            if (ivCheckboxOn == null) {
                break missingId;
            }

            // Find llDarkModeOff view
            id = R.id.llDarkModeOff;
            LinearLayout llDarkModeOff = ViewBindings.findChildViewById(rootView, id);
            if (llDarkModeOff == null) {
                break missingId;
            }

            // Find llDarkModeOn view
            id = R.id.llDarkModeOn;
            LinearLayout llDarkModeOn = ViewBindings.findChildViewById(rootView, id);
            if (llDarkModeOn == null) {
                break missingId;
            }

            // Find setting_toolbar view và bind
            id = R.id.setting_toolbar;
            View toolbarView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarView == null) {
                break missingId;
            }
            // Any exception from binding the included toolbar passes through unchanged rather than
            // as the missing-view message below.
            ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);

            // The root cast runs only after every view was found, so an absent view is reported
            // before a root that is not a LinearLayout fails with ClassCastException.
            return new DarkModeBinding(
                (LinearLayout) rootView,
                bannerContainer,
                ivCheckboxOff,
                ivCheckboxOn,
                llDarkModeOff,
                llDarkModeOn,
                toolbar
            );
        }
        // Gives a name of the form package:id/entry, e.g. "...:id/ivCheckboxOn", for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
