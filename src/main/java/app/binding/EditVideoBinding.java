package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.wstick.hk.R;
import com.telriro.ads.PhShimmerBannerAdView;

import androidx.viewbinding.ViewBindings;

/**
 * EditVideoBinding - Helper cho ViewBinding
 * 
 * Class này giúp truy cập views trong layout activity_edit_video.xml
 * một cách type-safe, thay vì dùng findViewById.
 * 
 * Layout: activity_edit_video.xml
 * 
 * Views available:
 * - banner_container: Banner ad container
 * - main_toolbar: ToolbarBinding
 * - vvVideo: VideoView để play video
 * - ivPlay: ImageView hiển thị play button
 * - rlPlay, rlStop: RelativeLayouts cho play/stop controls
 * - crsTime: Time range seekbar
 * - tvDuration, tvMin, tvMax: Duration và time labels
 * - lavAlertTick, lavAlertWrong: Lottie animations cho alerts
 * - tvAlert: Text view cho alert messages
 */
public final class EditVideoBinding {
    /**
     * Root view của layout
     * - ConstraintLayout: Root layout element
     */
    private final ConstraintLayout rootView;

    /**
     * Banner container view
     * - ID: R.id.banner_container
     * - Type: PhShimmerBannerAdView
     */
    public final PhShimmerBannerAdView bannerContainer;

    /**
     * CrystalRangeSeekbar view
     * - ID: R.id.crsTime
     * - Type: CrystalRangeSeekbar
     * - Library: com.crystal.crystalrangeseekbar
     */
    public final CrystalRangeSeekbar timeRangeSeekbar;

    /**
     * ImageView play button
     * - ID: R.id.ivPlay
     * - Type: ImageView
     */
    public final ImageView ivPlay;

    /**
     * Lottie animation cho success alert
     * - ID: R.id.lavAlertTick
     * - Type: LottieAnimationView
     */
    public final LottieAnimationView lavAlertTick;

    /**
     * Lottie animation cho error alert
     * - ID: R.id.lavAlertWrong
     * - Type: LottieAnimationView
     */
    public final LottieAnimationView lavAlertWrong;

    /**
     * Main toolbar binding
     * - ID: R.id.main_toolbar
     * - Type: ToolbarBinding
     */
    public final ToolbarBinding mainToolbar;

    /**
     * RelativeLayout cho play button
     * - ID: R.id.rlPlay
     * - Type: RelativeLayout
     */
    public final RelativeLayout rlPlay;

    /**
     * RelativeLayout cho stop button
     * - ID: R.id.rlStop
     * - Type: RelativeLayout
     */
    public final RelativeLayout rlStop;

    /**
     * TextView hiển thị alert messages
     * - ID: R.id.tvAlert
     * - Type: TextView
     */
    public final TextView tvAlert;

    /**
     * TextView hiển thị duration
     * - ID: R.id.tvDuration
     * - Type: TextView
     */
    public final TextView tvDuration;

    /**
     * TextView hiển thị max time
     * - ID: R.id.tvMax
     * - Type: TextView
     */
    public final TextView tvMax;

    /**
     * TextView hiển thị min time
     * - ID: R.id.tvMin
     * - Type: TextView
     */
    public final TextView tvMin;

    /**
     * VideoView để play video
     * - ID: R.id.vvVideo
     * - Type: VideoView
     */
    public final VideoView vvVideo;

    /**
     * Private constructor
     * Init tất cả view references
     */
    private EditVideoBinding(
            ConstraintLayout rootView,
            PhShimmerBannerAdView bannerContainer,
            CrystalRangeSeekbar timeRangeSeekbar,
            ImageView ivPlay,
            LottieAnimationView lavAlertTick,
            LottieAnimationView lavAlertWrong,
            ToolbarBinding mainToolbar,
            RelativeLayout rlPlay,
            RelativeLayout rlStop,
            TextView tvAlert,
            TextView tvDuration,
            TextView tvMax,
            TextView tvMin,
            VideoView vvVideo
    ) {
        // Only bind reaches this, after every view result was non-null. tvDuration, tvMax and
        // tvMin are all TextView, rlPlay and rlStop both RelativeLayout, lavAlertTick and
        // lavAlertWrong both LottieAnimationView, so reordering these positional arguments
        // compiles but binds the wrong view.
        this.rootView = rootView;
        this.bannerContainer = bannerContainer;
        this.timeRangeSeekbar = timeRangeSeekbar;
        this.ivPlay = ivPlay;
        this.lavAlertTick = lavAlertTick;
        this.lavAlertWrong = lavAlertWrong;
        this.mainToolbar = mainToolbar;
        this.rlPlay = rlPlay;
        this.rlStop = rlStop;
        this.tvAlert = tvAlert;
        this.tvDuration = tvDuration;
        this.tvMax = tvMax;
        this.tvMin = tvMin;
        this.vvVideo = vvVideo;
    }

    /**
     * Return root view
     */
    public ConstraintLayout getRoot() {
        // Returns the same root that bind received, never the parent passed to inflate.
        return rootView;
    }

    /**
     * Static method để inflate layout và create binding
     */
    public static EditVideoBinding inflate(LayoutInflater inflater) {
        // A null parent means the root's layout_ attributes are not applied, so the returned root
        // has no layout params until added.
        return inflate(inflater, null, false);
    }

    /**
     * Static method để inflate layout với attachToRoot parameter
     */
    public static EditVideoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach is always false here and done by hand below, so bind always gets this layout's
        // own root; a non-null parent still supplies layout params.
        View root = inflater.inflate(R.layout.activity_edit_video, parent, false);
        if (attachToParent) {
            // With attachToParent true, a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Static method để bind views từ existing view hierarchy
     * Sử dụng R.id references để type-safe view access
     */
    public static EditVideoBinding bind(View rootView) {
        // Holds the id of the last view tried so the error names the one that came back null.
        int id;
        missingId: {
            // Find banner container view
            id = R.id.banner_container;
            // A view of another class under this id throws ClassCastException here; a null passes
            // the cast and is caught by the check below.
            PhShimmerBannerAdView bannerContainer = ViewBindings.findChildViewById(rootView, id);
            if (bannerContainer == null) {
                break missingId;
            }

            // Find crsTime view (CrystalRangeSeekbar)
            id = R.id.crsTime;
            // Views are resolved in this fixed order and the block stops at the first null, so
            // only the first absent view in this order is named.
            CrystalRangeSeekbar timeRangeSeekbar = ViewBindings.findChildViewById(rootView, id);
            if (timeRangeSeekbar == null) {
                break missingId;
            }

            // Find ivPlay view
            id = R.id.ivPlay;
            ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
            if (ivPlay == null) {
                break missingId;
            }

            // Find lavAlertTick view
            id = R.id.lavAlertTick;
            LottieAnimationView lavAlertTick = ViewBindings.findChildViewById(rootView, id);
            if (lavAlertTick == null) {
                break missingId;
            }

            // Find lavAlertWrong view
            id = R.id.lavAlertWrong;
            LottieAnimationView lavAlertWrong = ViewBindings.findChildViewById(rootView, id);
            if (lavAlertWrong == null) {
                break missingId;
            }

            // Find main_toolbar view và bind
            id = R.id.main_toolbar;
            View toolbarView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarView == null) {
                break missingId;
            }
            // Exceptions from binding the toolbar pass through as they are, not as the
            // missing-view message.
            ToolbarBinding mainToolbar = ToolbarBinding.bind(toolbarView);

            // Find rlPlay view
            id = R.id.rlPlay;
            RelativeLayout rlPlay = ViewBindings.findChildViewById(rootView, id);
            if (rlPlay == null) {
                break missingId;
            }

            // Find rlStop view
            id = R.id.rlStop;
            RelativeLayout rlStop = ViewBindings.findChildViewById(rootView, id);
            if (rlStop == null) {
                break missingId;
            }

            // Find tvAlert view
            id = R.id.tvAlert;
            TextView tvAlert = ViewBindings.findChildViewById(rootView, id);
            if (tvAlert == null) {
                break missingId;
            }

            // Find tvDuration view
            id = R.id.tvDuration;
            TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
            if (tvDuration == null) {
                break missingId;
            }

            // Find tvMax view
            id = R.id.tvMax;
            TextView tvMax = ViewBindings.findChildViewById(rootView, id);
            if (tvMax == null) {
                break missingId;
            }

            // Find tvMin view
            id = R.id.tvMin;
            TextView tvMin = ViewBindings.findChildViewById(rootView, id);
            if (tvMin == null) {
                break missingId;
            }

            // Find vvVideo view
            id = R.id.vvVideo;
            VideoView vvVideo = ViewBindings.findChildViewById(rootView, id);
            if (vvVideo == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after all thirteen views were found, so a
            // wrong root type surfaces only when nothing is absent.
            return new EditVideoBinding(
                (ConstraintLayout) rootView,
                bannerContainer,
                timeRangeSeekbar,
                ivPlay,
                lavAlertTick,
                lavAlertWrong,
                mainToolbar,
                rlPlay,
                rlStop,
                tvAlert,
                tvDuration,
                tvMax,
                tvMin,
                vvVideo
            );
        }
        // Yields a name of the form package:id/entry, e.g. "...:id/vvVideo".
        String missingId = rootView.getResources().getResourceName(id);
        // This NullPointerException is thrown on purpose with the resource name, not from
        // dereferencing a null view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
