package stick.w.com.myapplication.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.wstick.hk.R;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import stick.wstick.com.myapplication.AppState;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoEditorActivityTest {
    @Test
    public void savingWithATextPutsTheEditedBitmapInAppStateAndClosesTheEditors() {
        Bitmap picture = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        AppState.setBanner(picture);
        PhotoEditorActivity activity = Robolectric.buildActivity(PhotoEditorActivity.class).setup().visible().get();

        RecyclerView tools = activity.findViewById(R.id.rvConstraintTools);
        tools.getChildAt(1).performClick();
        Dialog textDialog = ShadowDialog.getLatestDialog();
        ((EditText) textDialog.findViewById(R.id.addTextEditText)).setText("Hi");
        textDialog.findViewById(R.id.addTextDoneTv).performClick();

        activity.findViewById(R.id.llSave).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The saved bitmap is the picture (transparent margins trimmed) with the white text on it.
        Bitmap saved = AppState.getBanner();
        assertNotSame(picture, saved);
        assertEquals(80, saved.getHeight(), 1);
        int[] pixels = new int[saved.getWidth() * saved.getHeight()];
        saved.getPixels(pixels, 0, saved.getWidth(), 0, 0, saved.getWidth(), saved.getHeight());
        int white = 0;
        for (int pixel : pixels) {
            if (pixel == Color.WHITE) {
                white++;
            }
        }
        assertTrue(white > 0);
        List<Intent> sent = shadowOf(activity.getApplication()).getBroadcastIntents();
        assertEquals("close_all_editor", sent.get(sent.size() - 1).getAction());
        assertEquals(activity.getPackageName(), sent.get(sent.size() - 1).getPackage());
        assertFalse(AppState.Companion.isEditCancelled());
        assertTrue(activity.isFinishing());
    }
}
