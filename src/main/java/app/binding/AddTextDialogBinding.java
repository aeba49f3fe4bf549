/*
 * Binds the add_text_dialog layout: a RelativeLayout root holding a color picker list inside its
 * own RelativeLayout, a done label and a text input. Only the three-argument inflate exists, so
 * callers always state the parent and whether to attach. It inflates unattached, optionally adds
 * the root to the parent, then calls bind. bind resolves the four children in order and throws a
 * NullPointerException naming the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.wstick.hk.R;

public final class AddTextDialogBinding {
  @NonNull
  public final RecyclerView colorPickerList;

  @NonNull
  public final RelativeLayout colorPickerLayout;

  @NonNull
  public final TextView doneText;

  @NonNull
  public final EditText editText;

  /**
   * Declared after the public fields but still assigned first in the constructor; reachable only
   * through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  private AddTextDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView colorPickerList, @NonNull RelativeLayout colorPickerLayout,
      @NonNull TextView doneText, @NonNull EditText editText) {
    this.rootView = rootView;
    this.colorPickerList = colorPickerList;
    this.colorPickerLayout = colorPickerLayout;
    this.doneText = doneText;
    this.editText = editText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddTextDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the parent's layout params apply without
    // attaching; addView below attaches only on request and requires a non-null parent.
    View root = inflater.inflate(R.layout.add_text_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddTextDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // The block stops at the first null lookup with id still holding that view's ID, so later
      // views are not searched.
      id = R.id.addTextColorPickerRecyclerView;
      RecyclerView colorPickerList = ViewBindings.findChildViewById(rootView, id);
      if (colorPickerList == null) {
        break missingId;
      }

      id = R.id.add_text_color_picker_relative_layout;
      RelativeLayout colorPickerLayout = ViewBindings.findChildViewById(rootView, id);
      if (colorPickerLayout == null) {
        break missingId;
      }

      id = R.id.addTextDoneTv;
      TextView doneText = ViewBindings.findChildViewById(rootView, id);
      if (doneText == null) {
        break missingId;
      }

      id = R.id.addTextEditText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails at this cast with ClassCastException.
      return new AddTextDialogBinding((RelativeLayout) rootView, colorPickerList, colorPickerLayout,
          doneText, editText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
