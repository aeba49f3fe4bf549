package dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import androidx.fragment.app.DialogFragment;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.wstick.hk.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import stick.w.com.myapplication.activity.MainActivity;
import stick.wstick.com.myapplication.AppState;

@RunWith(RobolectricTestRunner.class)
public class SignInDialogTest {
    private MainActivity home;
    private ImageView icon;

    private View open() {
        icon.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("SignInDialog");
        return dialog.getDialog().getWindow().getDecorView();
    }

    /** Clicks sign-in and answers the sign-in intent as Google's account chooser would (null: cancelled). */
    private void signIn(String email) {
        open().findViewById(R.id.sign_in_button).performClick();
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(GoogleSignIn.ACTION_SIGN_IN, started.intent.getAction());
        Intent answer = email == null ? null : new Intent(started.intent)
                .putExtra(GoogleSignIn.EXTRA_EMAIL, email).putExtra(GoogleSignIn.EXTRA_DISPLAY_NAME, "Ann");
        shadowOf(home).receiveResult(started.intent, email == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, answer);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void signInColoursTheIconAndRevokeClearsTheAccount() {
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        icon = home.findViewById(R.id.ivGoogleIcon);

        assertEquals(R.drawable.google_g_grey, shadowOf(icon.getDrawable()).getCreatedFromResId());
        signIn(null);
        assertNull(AppState.Companion.getAccount());
        assertEquals(R.drawable.google_g_grey, shadowOf(icon.getDrawable()).getCreatedFromResId());

        signIn("ann@example.com");
        assertEquals("ann@example.com", AppState.Companion.getAccount().getEmail());
        assertEquals(R.drawable.googleg_color, shadowOf(icon.getDrawable()).getCreatedFromResId());

        View signedIn = open();
        assertEquals(View.GONE, signedIn.findViewById(R.id.sign_in_button).getVisibility());
        signedIn.findViewById(R.id.disconnect_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(AppState.Companion.getAccount());
        assertNull(GoogleSignIn.getLastSignedInAccount(home));
        assertEquals(R.drawable.google_g_grey, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }
}
