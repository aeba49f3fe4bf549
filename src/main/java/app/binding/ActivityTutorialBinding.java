/*
 * Binds the activity_tutorial layout's barrier, its two buttons and its ViewPager to typed fields.
 * inflate produces the view tree and delegates to bind. bind resolves the four children in a fixed
 * order and throws a NullPointerException naming the first ID it cannot find. Otherwise the
 * private constructor receives the root, cast to ConstraintLayout, plus each found view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.wstick.hk.R;

public final class ActivityTutorialBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Button nextFinishButton;

  @NonNull
  public final Button previousSkipButton;

  @NonNull
  public final ViewPager tutorialPager;

  private ActivityTutorialBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull Button nextFinishButton, @NonNull Button previousSkipButton,
      @NonNull ViewPager tutorialPager) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.nextFinishButton = nextFinishButton;
    this.previousSkipButton = previousSkipButton;
    this.tutorialPager = tutorialPager;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so root stays the layout's own top
    // view; addView attaches it afterwards and needs a non-null parent to do so.
    View root = inflater.inflate(R.layout.activity_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTutorialBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // A ConstraintLayout Barrier is a View subclass, so it is found the same way as the buttons.
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      // The block stops at the first null lookup, so with barrier present but btnNextFinish
      // absent, btnPreviousSkip and vpTutorial are never searched.
      id = R.id.btnNextFinish;
      Button nextFinishButton = ViewBindings.findChildViewById(rootView, id);
      if (nextFinishButton == null) {
        break missingId;
      }

      id = R.id.btnPreviousSkip;
      Button previousSkipButton = ViewBindings.findChildViewById(rootView, id);
      if (previousSkipButton == null) {
        break missingId;
      }

      id = R.id.vpTutorial;
      ViewPager tutorialPager = ViewBindings.findChildViewById(rootView, id);
      if (tutorialPager == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException at this cast.
      return new ActivityTutorialBinding((ConstraintLayout) rootView, barrier, nextFinishButton,
          previousSkipButton, tutorialPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
