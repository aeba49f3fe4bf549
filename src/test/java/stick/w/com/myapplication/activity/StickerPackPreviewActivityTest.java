/*
 * Robolectric tests of pack deep links and the pack preview screen. Before each test a local
 * StickerServer serves the pack files under stubs/sample-packs. previewFromLink starts home with a
 * VIEW intent, waits until home has started an activity, and requires that activity to be the
 * preview. The tests check the fields parsed from the served pack, the not-found toast when the
 * request fails, and that adding a pack stores it with its files.
 */
package stick.w.com.myapplication.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static stick.w.com.myapplication.activity.BrowseStickersActivityTest.waitFor;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import com.wstick.hk.R;
import java.io.File;
import java.nio.file.Files;
import model.ItemBrowseStickerPack;
import model.StickerPack;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import stickerserver.StickerServer;
import utils.BitmapUtils;
import utils.StickerPackStorage;

@RunWith(RobolectricTestRunner.class)
public class StickerPackPreviewActivityTest {
    @Before
    public void startServer() throws Exception {
        // Every pack that a link fetches is served from this folder.
        StickerServer.startForApp(new File("stubs/sample-packs"));
    }

    /** Home started with the link as StartActivity forwards it; returns the preview intent it fires. */
    private Intent previewFromLink(String link) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get();
        // The pack is fetched asynchronously, so this polls. The peek leaves the intent queued for
        // the get below.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent preview = shadowOf(main).getNextStartedActivity();
        assertEquals(StickerPackPreviewActivity.class.getName(), preview.getComponent().getClassName());
        return preview;
    }

    @Test
    public void aWstickLinkOpensThePreviewOfThatPack() throws Exception {
        // The preview receives the fetched pack as a parcelable under this extra key.
        ItemBrowseStickerPack pack = previewFromLink("wstick://pack/garden-pets").getParcelableExtra("key_extra_item_browse_sticker_pack");
        assertEquals("Garden pets", pack.getTitle());
        assertEquals("Pet corner", pack.getPublisher());
        assertEquals(3, pack.getStickers().size());
        // Sticker URLs are built from the premium.assets_base_url system property plus the pack
        // path and file name.
        assertEquals(System.getProperty("premium.assets_base_url") + "/packs/garden-pets/1.webp", pack.getStickers().get(0));
    }

    @Test
    public void aLinkWhoseRequestFailsSaysThePackIsNotFound() throws Exception {
        // A pack-service token that an HTTP header can't carry: the request fails before it is sent.
        System.setProperty("native_key.token", "token\u00e9");
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("wstick://pack/garden-pets"))).setup().get();
            // The failure is reported asynchronously, so the test waits for any toast before
            // comparing its text.
            waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals(main.getString(R.string.browse_pack_not_found), ShadowToast.getTextOfLatestToast());
        } finally {
            // Cleared in finally so that other tests run without the unusable token.
            System.clearProperty("native_key.token");
        }
    }

    @Test
    public void addingAPreviewedPackStoresItWithItsFiles() throws Exception {
        StickerPackPreviewActivity preview = Robolectric.buildActivity(StickerPackPreviewActivity.class,
                previewFromLink("sc://pack/happy-faces")).setup().get();
        View added = preview.findViewById(R.id.tvAlreadyDownloaded);
        assertEquals(View.GONE, added.getVisibility());
        preview.findViewById(R.id.btnAddStickers).performClick();
        // After the add, the downloaded label is shown and the add button is hidden.
        waitFor(() -> added.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, preview.findViewById(R.id.btnAddStickers).getVisibility());

        // An added preview pack is stored among browsed packs.
        StickerPack stored = new StickerPackStorage().getRecommendPack("happy-faces");
        assertEquals("Happy faces", stored.name);
        assertEquals(3, stored.stickers.size());
        File dir = new File(BitmapUtils.getStorageDir(preview), "happy-faces");
        // The stored file name is taken from the stored pack, and its bytes must equal the served
        // stub 2.webp.
        assertArrayEquals(Files.readAllBytes(new File("stubs/sample-packs/packs/happy-faces/2.webp").toPath()),
                Files.readAllBytes(new File(dir, stored.stickers.get(1).getImageFileName()).toPath()));
        // The tray image is stored too, as a regular file.
        assertEquals(true, new File(dir, stored.trayImageFile).isFile());
    }
}
