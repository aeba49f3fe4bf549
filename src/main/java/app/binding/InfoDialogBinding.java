package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wstick.hk.R;

import androidx.viewbinding.ViewBindings;

/**
 * InfoDialogBinding - Helper cho ViewBinding
 * 
 * Class này giúp truy cập views trong layout activity_info_dialog.xml
 * một cách type-safe, thay vì dùng findViewById.
 * 
 * Layout: activity_info_dialog.xml
 * 
 * Views available:
 * - infoIcon: Icon hiển thị trong dialog
 * - titleText: TextView cho title
 * - messageText: TextView cho message
 * - okButton: TextView cho OK button
 */
public final class InfoDialogBinding {
    /**
     * Root view của layout
     * - LinearLayout: Root layout element
     */
    private final LinearLayout rootView;

    /**
     * OK button view
     * - ID: R.id.btnOK
     * - Type: TextView
     */
    public final TextView okButton;

    /**
     * Icon view
     * - ID: R.id.ivInfo
     * - Type: ImageView
     */
    public final ImageView infoIcon;

    /**
     * Message text view
     * - ID: R.id.tvMsg
     * - Type: TextView
     */
    public final TextView messageText;

    /**
     * Title text view
     * - ID: R.id.tvTitle
     * - Type: TextView
     */
    public final TextView titleText;

    /**
     * Private constructor
     * Init tất cả view references
     */
    private InfoDialogBinding(
            LinearLayout rootView,
            TextView okButton,
            ImageView infoIcon,
            TextView messageText,
            TextView titleText
    ) {
        // okButton, messageText and titleText are all TextView, so a swapped argument compiles
        // silently; they must stay in step with btnOK, tvMsg and tvTitle in bind.
        this.rootView = rootView;
        this.okButton = okButton;
        this.infoIcon = infoIcon;
        this.messageText = messageText;
        this.titleText = titleText;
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
    public static InfoDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Static method để inflate layout với attachToRoot parameter
     */
    public static InfoDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach is always false here and done by hand below, so bind always gets this layout's
        // own root.
        View root = inflater.inflate(R.layout.activity_info_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Static method để bind views từ existing view hierarchy
     * Sử dụng R.id references để type-safe view access
     */
    public static InfoDialogBinding bind(View rootView) {
        // Holds the id of the last view tried; this layout includes no toolbar, so every failure
        // here comes from a null view result.
        int id;
        missingId: {
            // Find btnOK view
            id = R.id.btnOK;
            TextView okButton = ViewBindings.findChildViewById(rootView, id);
            if (okButton == null) {
                break missingId;
            }

            // Find ivInfo view
            id = R.id.ivInfo;
            ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
            if (infoIcon == null) {
                break missingId;
            }

            // Find tvMsg view
            id = R.id.tvMsg;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            // Find tvTitle view
            id = R.id.tvTitle;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The root cast to LinearLayout runs only after all four views were found.
            return new InfoDialogBinding(
                (LinearLayout) rootView,
                okButton,
                infoIcon,
                messageText,
                titleText
            );
        }
        // Name of the form package:id/entry, e.g. "...:id/tvTitle".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
