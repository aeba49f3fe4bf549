/*
 * Binds the views of a language-picker screen so callers can reach them as typed fields instead of
 * looking each one up by id. Both inflate overloads end in bind, and bind may also be called on a
 * view tree the caller already has. bind looks up a banner view, eleven checkbox ImageViews,
 * eleven row LinearLayouts and a toolbar, in that order. It builds the binding only when every
 * lookup succeeds. The first lookup that finds nothing stops the process and throws an exception
 * naming that view's resource id.
 */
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
 * LanguageBinding - Helper cho ViewBinding
 * 
 * Class này giúp truy cập views trong layout activity_language.xml
 * một cách type-safe, thay vì dùng findViewById.
 * 
 * Layout: activity_language.xml
 * 
 * Views available:
 * - banner_container: PhShimmerBannerAdView for ads
 * - setting_toolbar: ToolbarBinding
 * - 11 LinearLayouts for each language option
 * - 11 ImageViews for checkboxes
 */
public final class LanguageBinding {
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
     * Checkbox views cho mỗi language
     * - IDs: R.id.ivCheckbox[Lang] (Ar, Br, De, En, Es, Fr, Hi, Ja, Ko, ZhCn, ZhTw)
     * - Type: ImageView
     */
    public final ImageView arabicCheckbox;
    /**
     * Each checkbox field has a matching row layout field below it with the same language suffix.
     * All of them are public final and are set once, in the private constructor, so a binding
     * never changes which views it holds.
     */
    public final ImageView ptBrCheckbox;
    public final ImageView germanCheckbox;
    public final ImageView englishCheckbox;
    public final ImageView spanishCheckbox;
    public final ImageView frenchCheckbox;
    public final ImageView hindiCheckbox;
    public final ImageView japaneseCheckbox;
    public final ImageView koreanCheckbox;
    public final ImageView chineseSimplifiedCheckbox;
    public final ImageView chineseTraditionalCheckbox;

    /**
     * LinearLayouts cho mỗi language option
     * - IDs: R.id.llLanguage[Lang]
     * - Type: LinearLayout
     */
    public final LinearLayout arabicLayout;
    /**
     * The row layouts are filled in the same language order as the checkboxes, Ar first and ZhTw
     * last, matching the order that bind looks them up.
     */
    public final LinearLayout ptBrLayout;
    public final LinearLayout germanLayout;
    public final LinearLayout englishLayout;
    public final LinearLayout spanishLayout;
    public final LinearLayout frenchLayout;
    public final LinearLayout hindiLayout;
    public final LinearLayout japaneseLayout;
    public final LinearLayout koreanLayout;
    public final LinearLayout chineseSimplifiedLayout;
    public final LinearLayout chineseTraditionalLayout;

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
    private LanguageBinding(
            LinearLayout rootView,
            PhShimmerBannerAdView bannerContainer,
            ImageView arabicCheckbox,
            ImageView ptBrCheckbox,
            ImageView germanCheckbox,
            ImageView englishCheckbox,
            ImageView spanishCheckbox,
            ImageView frenchCheckbox,
            ImageView hindiCheckbox,
            ImageView japaneseCheckbox,
            ImageView koreanCheckbox,
            ImageView chineseSimplifiedCheckbox,
            ImageView chineseTraditionalCheckbox,
            LinearLayout arabicLayout,
            LinearLayout ptBrLayout,
            LinearLayout germanLayout,
            LinearLayout englishLayout,
            LinearLayout spanishLayout,
            LinearLayout frenchLayout,
            LinearLayout hindiLayout,
            LinearLayout japaneseLayout,
            LinearLayout koreanLayout,
            LinearLayout chineseSimplifiedLayout,
            LinearLayout chineseTraditionalLayout,
            ToolbarBinding toolbar
    ) {
        // Eleven parameters share the type ImageView and eleven share LinearLayout. The call in
        // bind must pass them in exactly this order, because swapping two of them still compiles
        // but quietly connects one language's field to another language's view.
        this.rootView = rootView;
        this.bannerContainer = bannerContainer;
        this.arabicCheckbox = arabicCheckbox;
        this.ptBrCheckbox = ptBrCheckbox;
        this.germanCheckbox = germanCheckbox;
        this.englishCheckbox = englishCheckbox;
        this.spanishCheckbox = spanishCheckbox;
        this.frenchCheckbox = frenchCheckbox;
        this.hindiCheckbox = hindiCheckbox;
        this.japaneseCheckbox = japaneseCheckbox;
        this.koreanCheckbox = koreanCheckbox;
        this.chineseSimplifiedCheckbox = chineseSimplifiedCheckbox;
        this.chineseTraditionalCheckbox = chineseTraditionalCheckbox;
        this.arabicLayout = arabicLayout;
        this.ptBrLayout = ptBrLayout;
        this.germanLayout = germanLayout;
        this.englishLayout = englishLayout;
        this.spanishLayout = spanishLayout;
        this.frenchLayout = frenchLayout;
        this.hindiLayout = hindiLayout;
        this.japaneseLayout = japaneseLayout;
        this.koreanLayout = koreanLayout;
        this.chineseSimplifiedLayout = chineseSimplifiedLayout;
        this.chineseTraditionalLayout = chineseTraditionalLayout;
        this.toolbar = toolbar;
    }

    /**
     * Return root view
     */
    public LinearLayout getRoot() {
        // Returns the same view that was passed to bind, cast to LinearLayout. After inflate, this
        // is the top view of activity_language.
        return rootView;
    }

    /**
     * Static method để inflate layout và create binding
     */
    public static LanguageBinding inflate(LayoutInflater inflater) {
        // Passes a null parent and no attach, so the root gets no layout params from a parent. The
        // caller must attach it, for example as an activity's content view.
        return inflate(inflater, null, false);
    }

    /**
     * Static method để inflate layout với attachToRoot parameter
     */
    public static LanguageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. The parent is only used so the inflater can build
        // layout params for the root. Attaching happens in the next step, which means bind always
        // receives the layout's own root and not the parent.
        View root = inflater.inflate(R.layout.activity_language, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Static method để bind views từ existing view hierarchy
     * Sử dụng R.id references để type-safe view access
     */
    public static LanguageBinding bind(View rootView) {
        // id is set before each lookup. After a break it still holds the id of the view that was
        // not found, and the code after the block reads it to name that view.
        int id;
        // Labeled block: full success returns from inside it, and every break skips to the throw
        // after it. This avoids writing a separate throw for each of the twenty-four lookups.
        missingId: {
            // Find banner container view
            id = R.id.banner_container;
            // ViewBindings.findChildViewById searches the views below rootView for the id and
            // returns null if none matches, which is the case every break handles.
            PhShimmerBannerAdView bannerContainer = ViewBindings.findChildViewById(rootView, id);
            if (bannerContainer == null) {
                break missingId;
            }

            // Find checkbox views for each language
            id = R.id.ivCheckboxAr;
            // The lookups run one after another and stop at the first miss, so only the earliest
            // missing view is ever reported. Reordering them changes which id appears in the
            // message when more than one is absent.
            ImageView arabicCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (arabicCheckbox == null) {
                break missingId;
            }

            id = R.id.ivCheckboxBr;
            ImageView ptBrCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (ptBrCheckbox == null) {
                break missingId;
            }

            id = R.id.ivCheckboxDe;
            ImageView germanCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (germanCheckbox == null) {
                break missingId;
            }

            id = R.id.ivCheckboxEn;
            ImageView englishCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (englishCheckbox == null) {
                break missingId;
            }

            id = R.id.ivCheckboxEs;
            ImageView spanishCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (spanishCheckbox == null) {
                break missingId;
            }

            id = R.id.ivCheckboxFr;
            ImageView frenchCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (frenchCheckbox == null) {
                break missingId;
            }

            id = R.id.ivCheckboxHi;
            ImageView hindiCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (hindiCheckbox == null) {
                break missingId;
            }

            id = R.id.ivCheckboxJa;
            ImageView japaneseCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (japaneseCheckbox == null) {
                break missingId;
            }

            id = R.id.ivCheckboxKo;
            ImageView koreanCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (koreanCheckbox == null) {
                break missingId;
            }

            id = R.id.ivCheckboxZhCn;
            ImageView chineseSimplifiedCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (chineseSimplifiedCheckbox == null) {
                break missingId;
            }

            id = R.id.ivCheckboxZhTw;
            ImageView chineseTraditionalCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (chineseTraditionalCheckbox == null) {
                break missingId;
            }

            // Find language layout views
            id = R.id.llLanguageAr;
            // The row layouts are looked up only after all eleven checkboxes are found. A missing
            // row is reported only when every checkbox is present.
            LinearLayout arabicLayout = ViewBindings.findChildViewById(rootView, id);
            if (arabicLayout == null) {
                break missingId;
            }

            id = R.id.llLanguageBr;
            LinearLayout ptBrLayout = ViewBindings.findChildViewById(rootView, id);
            if (ptBrLayout == null) {
                break missingId;
            }

            id = R.id.llLanguageDe;
            LinearLayout germanLayout = ViewBindings.findChildViewById(rootView, id);
            if (germanLayout == null) {
                break missingId;
            }

            id = R.id.llLanguageEn;
            LinearLayout englishLayout = ViewBindings.findChildViewById(rootView, id);
            if (englishLayout == null) {
                break missingId;
            }

            id = R.id.llLanguageEs;
            LinearLayout spanishLayout = ViewBindings.findChildViewById(rootView, id);
            if (spanishLayout == null) {
                break missingId;
            }

            id = R.id.llLanguageFr;
            LinearLayout frenchLayout = ViewBindings.findChildViewById(rootView, id);
            if (frenchLayout == null) {
                break missingId;
            }

            id = R.id.llLanguageHi;
            LinearLayout hindiLayout = ViewBindings.findChildViewById(rootView, id);
            if (hindiLayout == null) {
                break missingId;
            }

            id = R.id.llLanguageJa;
            LinearLayout japaneseLayout = ViewBindings.findChildViewById(rootView, id);
            if (japaneseLayout == null) {
                break missingId;
            }

            id = R.id.llLanguageKo;
            LinearLayout koreanLayout = ViewBindings.findChildViewById(rootView, id);
            if (koreanLayout == null) {
                break missingId;
            }

            id = R.id.llLanguageZhCn;
            LinearLayout chineseSimplifiedLayout = ViewBindings.findChildViewById(rootView, id);
            if (chineseSimplifiedLayout == null) {
                break missingId;
            }

            id = R.id.llLanguageZhTw;
            LinearLayout chineseTraditionalLayout = ViewBindings.findChildViewById(rootView, id);
            if (chineseTraditionalLayout == null) {
                break missingId;
            }

            // Find setting_toolbar view và bind
            id = R.id.setting_toolbar;
            // The toolbar is fetched as a plain View because ToolbarBinding.bind takes it and does
            // its own lookups inside it. Only the presence of the toolbar view itself is checked
            // at this level.
            View toolbarView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarView == null) {
                break missingId;
            }
            ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);

            // Reached only when all twenty-four lookups returned non-null. The cast of rootView
            // comes last, so a root that is not a LinearLayout throws ClassCastException only
            // after every child has been found.
            return new LanguageBinding(
                (LinearLayout) rootView,
                bannerContainer,
                arabicCheckbox,
                ptBrCheckbox,
                germanCheckbox,
                englishCheckbox,
                spanishCheckbox,
                frenchCheckbox,
                hindiCheckbox,
                japaneseCheckbox,
                koreanCheckbox,
                chineseSimplifiedCheckbox,
                chineseTraditionalCheckbox,
                arabicLayout,
                ptBrLayout,
                germanLayout,
                englishLayout,
                spanishLayout,
                frenchLayout,
                hindiLayout,
                japaneseLayout,
                koreanLayout,
                chineseSimplifiedLayout,
                chineseTraditionalLayout,
                toolbar
            );
        }
        // getResourceName gives the full name in package:id/entry form. For example, if
        // ivCheckboxJa is absent, id still equals R.id.ivCheckboxJa, and the message ends with
        // id/ivCheckboxJa.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning null, so a caller never gets a binding with some fields
        // missing.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
