/*
 * Checks, under Robolectric, that dragging the crop frame's top-left corner and pressing next
 * crops the shared edit bitmap and moves on to the background eraser. The picture goes in through
 * AppState before the activity is built. The touches are placed in view coordinates worked out
 * from the fitted scale, and the cropped size is read back from AppState.
 */
package stick.w.com.myapplication.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import com.wstick.hk.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stick.wstick.com.myapplication.AppState;

@RunWith(RobolectricTestRunner.class)
public class CropImageActivityTest {
    /**
     * Dispatches a single touch of the given action at view coordinates, with its down time and
     * event time both set to now.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void draggingTheFrameCornerCropsThePictureToTheFrame() {
        AppState.setEditBitmap(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888));
        CropImageActivity activity = Robolectric.buildActivity(CropImageActivity.class).setup().visible().get();
        View crop = activity.findViewById(R.id.cropImageView);

        // The picture is shown fitted and centred; the frame starts on its edges. Its top-left
        // corner moves 50 x 20 picture pixels inwards.
        float scale = Math.min(crop.getWidth() / 200f, crop.getHeight() / 100f);
        // Example: a 400 x 400 view gives scale 2, a 400 x 200 picture area, left 0 and top 100,
        // so the move ends at (100, 140).
        float left = (crop.getWidth() - 200 * scale) / 2;
        float top = (crop.getHeight() - 100 * scale) / 2;
        touch(crop, MotionEvent.ACTION_DOWN, left, top);
        touch(crop, MotionEvent.ACTION_MOVE, left + 50 * scale, top + 20 * scale);
        touch(crop, MotionEvent.ACTION_UP, left + 50 * scale, top + 20 * scale);
        // Next applies the crop, and the result is read from AppState's edit bitmap.
        activity.findViewById(R.id.llNext).performClick();

        // Moving the corner 50 and 20 picture pixels inwards leaves 200 - 50 = 150 by 100 - 20 =
        // 80.
        assertEquals(150, AppState.getEditBitmap().getWidth());
        assertEquals(80, AppState.getEditBitmap().getHeight());
        assertEquals(BackgroundEraserActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
