package stick.w.com.myapplication.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.SeekBar;
import com.wstick.hk.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import stick.wstick.com.myapplication.AppState;
import utils.TouchImageView;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BackgroundEraserActivityTest {
    private static void touch(TouchImageView view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void aStrokeErasesUndoRestoresAndNextHandsTheErasedPictureOn() {
        Bitmap picture = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        AppState.setEditBitmap(picture);
        BackgroundEraserActivity activity = Robolectric.buildActivity(BackgroundEraserActivity.class).setup().visible().get();
        TouchImageView image = activity.findViewById(R.id.drawingImageView);
        // With no offset the brush erases right under the finger: a stroke across picture pixel (100, 100).
        ((SeekBar) activity.findViewById(R.id.sb_offset)).setProgress(0);
        PointF shift = image.getTransForm();
        float zoom = image.getCurrentZoom();
        float y = shift.y + 100 * zoom;
        touch(image, MotionEvent.ACTION_DOWN, shift.x + 90 * zoom, y);
        touch(image, MotionEvent.ACTION_MOVE, shift.x + 110 * zoom, y);
        touch(image, MotionEvent.ACTION_UP, shift.x + 110 * zoom, y);
        Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
        assertEquals(0, Color.alpha(shown.getPixel(100, 100)));

        activity.findViewById(R.id.iv_undo).performClick();
        assertEquals(Color.RED, shown.getPixel(100, 100));

        activity.findViewById(R.id.iv_redo).performClick();
        activity.findViewById(R.id.llNext).performClick();
        assertEquals(0, Color.alpha(AppState.getEditBitmap().getPixel(100, 100)));
        assertEquals(Color.RED, AppState.getEditBitmap().getPixel(10, 10));
        assertEquals(PhotoEditorActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
