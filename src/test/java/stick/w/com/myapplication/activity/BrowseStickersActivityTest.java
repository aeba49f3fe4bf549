package stick.w.com.myapplication.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.wstick.hk.R;
import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import stickerserver.StickerServer;

@RunWith(RobolectricTestRunner.class)
public class BrowseStickersActivityTest {
    @Before
    @After
    public void startServer() throws Exception {
        StickerServer.startForApp(new File("stubs/sample-packs"));
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    private static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void categoriesLoadThenSelectingAnotherShowsItsPacks() throws Exception {
        ActivityController<BrowseStickersActivity> screen = Robolectric.buildActivity(BrowseStickersActivity.class).setup();
        BrowseStickersActivity activity = screen.get();
        RecyclerView categories = activity.findViewById(R.id.rvCategories);
        RecyclerView packs = activity.findViewById(R.id.rvStickerPacks);
        waitFor(() -> packs.getAdapter().getItemCount() == 2 && packs.findViewHolderForAdapterPosition(1) != null);
        assertEquals("Emotions", rowText(categories, 0, R.id.tvTitle));
        assertEquals("Animals", rowText(categories, 1, R.id.tvTitle));
        assertTrue(categories.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.clRoot).isSelected());
        assertEquals("Happy faces", rowText(packs, 0, R.id.tvTitle));
        assertEquals("Sample studio", rowText(packs, 0, R.id.tvAuthorName));
        assertEquals(View.GONE, activity.findViewById(R.id.clProgress).getVisibility());

        categories.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.clRoot).performClick();
        waitFor(() -> packs.getAdapter().getItemCount() == 1 && packs.findViewHolderForAdapterPosition(0) != null);
        assertEquals("Garden pets", rowText(packs, 0, R.id.tvTitle));
        assertTrue(categories.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.clRoot).isSelected());
        assertFalse(categories.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.clRoot).isSelected());

        // A rotation keeps the view model, whose categories load again and end the loading state.
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> screen.get().findViewById(R.id.clProgress).getVisibility() == View.GONE);
    }

    @Test
    public void anUnreachableServerGivesTheConnectionMessage() throws Exception {
        System.setProperty("premium.assets_base_url", "http://sticker-server.invalid");
        BrowseStickersActivity activity = Robolectric.setupActivity(BrowseStickersActivity.class);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.error_check_internet_connection), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.clProgress).getVisibility());
    }
}
