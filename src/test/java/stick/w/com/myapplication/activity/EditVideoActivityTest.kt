/*
 * Checks the video trim screen under Robolectric. A range longer than ten seconds shows the wrong
 * alert and blocks saving, while a valid range shows the tick and finishes with the start, end and
 * file path as extras. openTwentySecondVideo makes a 20 s clip known to both VideoView's shadow
 * and a prepared MediaPlayer. It then calls the view's prepared listener by hand so the activity
 * sees that duration.
 */
package stick.w.com.myapplication.activity

import android.app.Activity
import android.content.Intent
import android.media.MediaPlayer
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar
import com.wstick.hk.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
class EditVideoActivityTest {

    /** A 20 s video prepared in the player, as VideoView reports it. */
    private fun openTwentySecondVideo(): EditVideoActivity {
        val intent = Intent().putExtra("filePath", "/tmp/clip.mp4")
        val activity = Robolectric.buildActivity(EditVideoActivity::class.java, intent).setup().visible().get()
        val videoView = activity.findViewById<android.widget.VideoView>(R.id.vvVideo)
        shadowOf(videoView).setDuration(20000)
        // MediaInfo gives the path a 20000 ms duration and a 0 ms preparation delay, so prepare
        // below completes at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/tmp/clip.mp4"), ShadowMediaPlayer.MediaInfo(20000, 0))
        val player = MediaPlayer()
        player.setDataSource("/tmp/clip.mp4")
        player.prepare()
        shadowOf(videoView).onPreparedListener.onPrepared(player)
        return activity
    }

    /** Drags the thumb at fromFraction of the bar to toFraction. */
    private fun drag(bar: CrystalRangeSeekbar, fromFraction: Float, toFraction: Float) {
        // The thumbs are taken as 12 dp in radius, so the usable track runs from radius to width
        // minus radius; x maps a fraction of that track to a pixel.
        val radius = 12 * bar.resources.displayMetrics.density
        fun x(f: Float) = radius + (bar.width - 2 * radius) * f
        val t = SystemClock.uptimeMillis()
        // Down, move and up share one down time and are spaced 10 ms apart, forming one drag.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x(fromFraction), 10f, 0))
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x(toFraction), 10f, 0))
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x(toFraction), 10f, 0))
    }

    @Test
    fun aRangeOverTenSecondsIsRefusedAndOneWithinReturnsStartAndEnd() {
        val activity = openTwentySecondVideo()
        val bar = activity.findViewById<CrystalRangeSeekbar>(R.id.crsTime)!!
        val save = activity.findViewById<View>(R.id.tvToolbarRightText)

        // The start thumb moves from 0 to 0.2625 of 20 s, which is 5.25 s, leaving 14.75 s
        // selected: over ten.
        drag(bar, 0f, 0.2625f)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.lavAlertWrong).visibility)
        save.performClick()
        assertFalse(activity.isFinishing)

        // The end thumb moves from 1 to 0.6125, which is 12.25 s, so 5.25 to 12.25 is 7 s and the
        // extras read whole seconds, 00:00:05 and 00:00:12.
        drag(bar, 1f, 0.6125f)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.lavAlertTick).visibility)
        save.performClick()
        assertTrue(activity.isFinishing)
        val result = shadowOf(activity).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("00:00:05", result.getStringExtra("start"))
        assertEquals("00:00:12", result.getStringExtra("end"))
        assertEquals("/tmp/clip.mp4", result.getStringExtra("filePath"))
    }
}
