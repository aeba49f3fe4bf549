/*
 * Binds the fragment_bottom_properties_dialog layout, which pairs a color RecyclerView with two
 * SeekBars and two TextViews, into typed fields. inflate creates the tree from the layout
 * unattached, attaches it to parent only on request, and hands the root to bind. bind resolves the
 * five children in order and either returns a fully populated binding or throws a
 * NullPointerException naming the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.wstick.hk.R;

public final class FragmentBottomPropertiesDialogBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView colorsList;

  @NonNull
  public final SeekBar opacitySeekBar;

  @NonNull
  public final SeekBar sizeSeekBar;

  @NonNull
  public final TextView brushSizeText;

  @NonNull
  public final TextView opacityText;

  private FragmentBottomPropertiesDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView colorsList, @NonNull SeekBar opacitySeekBar,
      @NonNull SeekBar sizeSeekBar, @NonNull TextView brushSizeText, @NonNull TextView opacityText) {
    this.rootView = rootView;
    this.colorsList = colorsList;
    this.opacitySeekBar = opacitySeekBar;
    this.sizeSeekBar = sizeSeekBar;
    this.brushSizeText = brushSizeText;
    this.opacityText = opacityText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * There is no parent-less overload here; pass null and false to inflate without a container.
   */
  @NonNull
  public static FragmentBottomPropertiesDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_bottom_properties_dialog, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomPropertiesDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Each lookup writes its ID to id before searching, so after a break the message names exactly
    // the view that was absent. For example, with sbSize missing the message names sbSize even if
    // txtOpacity is missing too.
    missingId: {
      id = R.id.rvColors;
      RecyclerView colorsList = ViewBindings.findChildViewById(rootView, id);
      if (colorsList == null) {
        break missingId;
      }

      id = R.id.sbOpacity;
      SeekBar opacitySeekBar = ViewBindings.findChildViewById(rootView, id);
      if (opacitySeekBar == null) {
        break missingId;
      }

      id = R.id.sbSize;
      SeekBar sizeSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (sizeSeekBar == null) {
        break missingId;
      }

      id = R.id.txtBrushSize;
      TextView brushSizeText = ViewBindings.findChildViewById(rootView, id);
      if (brushSizeText == null) {
        break missingId;
      }

      id = R.id.txtOpacity;
      TextView opacityText = ViewBindings.findChildViewById(rootView, id);
      if (opacityText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new FragmentBottomPropertiesDialogBinding((ConstraintLayout) rootView, colorsList,
          opacitySeekBar, sizeSeekBar, brushSizeText, opacityText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
