package stick.w.com.myapplication.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stick.wstick.com.myapplication.AppState;
import storage.PrefsStore;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    /**
     * Fully sets up StartActivity with the given intent, then pops the intent it started from
     * Robolectric's record.
     */
    private Intent start(Intent launch) {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class, launch).setup().get();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void packLinkOpensHomeWithItsDataAndThePayloadIsKept() {
        Intent home = start(new Intent(Intent.ACTION_VIEW, Uri.parse("wstick://pack/x")));
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("wstick://pack/x", home.getDataString());
        String payload = (String) PrefsStore.get("PAY_LOAD_KEY");
        assertNotNull(payload);

        // A plain launcher start must neither replace nor clear the payload that the pack link
        // stored.
        start(new Intent(Intent.ACTION_MAIN));
        assertEquals(payload, PrefsStore.get("PAY_LOAD_KEY"));
        assertEquals(payload, AppState.Companion.getPayload());
    }

    @Test
    public void otherLinksOpenHomeWithoutData() {
        assertNull(start(new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/pack/x"))).getData());
        // The wstick scheme with no pack path also forwards no data.
        assertNull(start(new Intent(Intent.ACTION_VIEW, Uri.parse("wstick:"))).getData());
    }
}
