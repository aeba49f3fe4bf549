package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.wstick.hk.R;
import com.telriro.ads.PhShimmerBannerAdView;

import androidx.viewbinding.ViewBindings;

/**
 * GoogleDriveStickerBinding - Helper cho ViewBinding
 * 
 * Class này giúp truy cập views trong layout activity_google_drive_sticker.xml
 * một cách type-safe, thay vì dùng findViewById.
 * 
 * Layout: activity_google_drive_sticker.xml
 * 
 * Views available:
 * - banner_container: PhShimmerBannerAdView for ads
 * - main_toolbar: ToolbarBinding
 * - rvStickPackList1: RecyclerView for sticker pack list
 */
public final class GoogleDriveStickerBinding {
    /**
     * Root view của layout
     * - RelativeLayout: Root layout element
     */
    private final RelativeLayout rootView;

    /**
     * Banner container view
     * - ID: R.id.banner_container
     * - Type: PhShimmerBannerAdView
     */
    public final PhShimmerBannerAdView bannerContainer;

    /**
     * RecyclerView cho danh sách sticker packs
     * - ID: R.id.rvStickPackList1
     * - Type: RecyclerView
     */
    public final RecyclerView stickerPackList;

    /**
     * Main toolbar binding
     * - ID: R.id.main_toolbar
     * - Type: ToolbarBinding
     */
    public final ToolbarBinding mainToolbar;

    /**
     * Private constructor
     * Init tất cả view references
     */
    private GoogleDriveStickerBinding(
            RelativeLayout rootView,
            PhShimmerBannerAdView bannerContainer,
            ToolbarBinding mainToolbar,
            RecyclerView stickerPackList
    ) {
        // Parameter order differs from field declaration order: toolbar comes before the list,
        // matching the order views are resolved in bind.
        this.rootView = rootView;
        this.bannerContainer = bannerContainer;
        this.mainToolbar = mainToolbar;
        this.stickerPackList = stickerPackList;
    }

    /**
     * Return root view
     */
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Static method để inflate layout và create binding
     */
    public static GoogleDriveStickerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Static method để inflate layout với attachToRoot parameter
     */
    public static GoogleDriveStickerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach is always false here and done by hand below, so bind gets this layout's root, not
        // the parent.
        View root = inflater.inflate(R.layout.activity_google_drive_sticker, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must be non-null or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Static method để bind views từ existing view hierarchy
     * Sử dụng R.id references để type-safe view access
     */
    public static GoogleDriveStickerBinding bind(View rootView) {
        // Holds the id of the last view tried so the error names the one that came back null.
        int id;
        missingId: {
            // Find banner container view
            id = R.id.banner_container;
            PhShimmerBannerAdView bannerContainer = ViewBindings.findChildViewById(rootView, id);
            if (bannerContainer == null) {
                break missingId;
            }

            // Find main_toolbar view và bind
            id = R.id.main_toolbar;
            View toolbarView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarView == null) {
                break missingId;
            }
            // Exceptions from binding the toolbar pass through unchanged; the list is only
            // resolved after the toolbar binds.
            ToolbarBinding mainToolbar = ToolbarBinding.bind(toolbarView);

            // Find rvStickPackList1 view
            id = R.id.rvStickPackList1;
            RecyclerView stickerPackList = ViewBindings.findChildViewById(rootView, id);
            if (stickerPackList == null) {
                break missingId;
            }

            // The root cast to RelativeLayout runs last, so an absent view is reported before a
            // wrong root type.
            return new GoogleDriveStickerBinding(
                (RelativeLayout) rootView,
                bannerContainer,
                mainToolbar,
                stickerPackList
            );
        }
        // Name of the form package:id/entry, e.g. "...:id/rvStickPackList1".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
