/*
 * Walks the settings screens under Robolectric: the language pick, the dark-mode pick, the
 * tutorial pager, the web view, and the support, privacy and share rows. Screens are built through
 * launch, which records each controller so closeScreens can destroy whatever is still alive. open
 * skips started intents until it reaches the wanted screen. The app's locale and resources
 * configuration are captured at construction and restored in reset, along with the language flags
 * and night mode, so that one test's language or theme change does not carry into the next.
 */
package stick.w.com.myapplication.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;
import android.webkit.WebView;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.viewpager.widget.ViewPager;
import com.wstick.hk.R;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import stick.wstick.com.myapplication.AppState;
import storage.PrefsStore;
import utils.PrefsUtils;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private ActivityController<SettingActivity> settings;

    private final Resources appResources = RuntimeEnvironment.getApplication().getResources();
    /**
     * This is a copy, because updateConfiguration changes the resources' own configuration.
     */
    private final Configuration appConfiguration = new Configuration(appResources.getConfiguration());
    private final Locale locale = Locale.getDefault();

    /** Screens left open would be recreated by a later test's night-mode change. */
    private void closeScreens() {
        for (ActivityController<?> screen : opened) {
            // Screens already destroyed, such as one closed by a restart, are skipped, so each is
            // torn down once.
            if (!screen.get().isDestroyed()) {
                screen.pause().stop().destroy();
            }
        }
    }

    @After
    public void reset() {
        closeScreens();
        AppState.Companion.setLanguage("en");
        Locale.setDefault(locale);
        appResources.updateConfiguration(appConfiguration, appResources.getDisplayMetrics());
        AppState.Companion.setLanguageChanged(false);
        AppState.Companion.setThemeMode(AppCompatDelegate.MODE_NIGHT_NO);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }

    /** Home's setting icon opens the settings; a click on a settings row opens (or starts) what it names. */
    private Activity settingsRow(int row) {
        MainActivity home = launch(MainActivity.class, null).get();
        home.findViewById(R.id.ivToolbarSetting).performClick();
        // Settings is kept in a field so a test can pause and resume it later.
        settings = launch(SettingActivity.class, shadowOf(home).getNextStartedActivity());
        settings.get().findViewById(row).performClick();
        return settings.get();
    }

    private <T extends Activity> ActivityController<T> launch(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        return controller;
    }

    private <T extends Activity> T open(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Intents started before the wanted screen are taken off the queue and dropped; the loop
        // expects a matching intent to be queued.
        while (!intent.getComponent().getClassName().equals(screen.getName())) {
            intent = shadowOf(from).getNextStartedActivity();
        }
        return launch(screen, intent).get();
    }

    private static ColorStateList fill(Activity activity, int checkbox) {
        // Reads the fill of the checkbox's GradientDrawable, which is null when no solid color was
        // set.
        return ((GradientDrawable) ((ImageView) activity.findViewById(checkbox)).getDrawable()).getColor();
    }

    @Test
    public void languagePickSavesAppliesShowsOnHomeAndMarksIt() {
        LanguageActivity language = open(settingsRow(R.id.llLanguage), LanguageActivity.class);
        language.findViewById(R.id.llLanguageEs).performClick();

        assertEquals("es", PrefsUtils.INSTANCE.getPref(language, "language"));
        // The pick applies the locale to the application's resources straight away.
        assertEquals("es", RuntimeEnvironment.getApplication().getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertTrue(language.isFinishing());
        // Resuming settings is what makes it refresh its language label and finish back to home.
        settings.pause().resume();
        assertEquals("Español", ((TextView) settings.get().findViewById(R.id.tvLanguage)).getText().toString());
        assertTrue(settings.get().isFinishing()); // back to home after a language change

        ActivityController<?> home = opened.get(0);
        home.pause().resume(); // home is made again in the picked language
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Crear paquete", ((TextView) ((Activity) home.get()).findViewById(R.id.tvCreateNewSticker)).getText().toString());

        LanguageActivity again = launch(LanguageActivity.class, null).get();
        // A fresh language screen marks the stored choice: only the es checkbox has a fill.
        assertEquals(0xFF43A047, fill(again, R.id.ivCheckboxEs).getDefaultColor());
        assertNull(fill(again, R.id.ivCheckboxEn));
    }

    @Test
    public void darkModePickStoresBothPrefsAndRestartsHomeAtNight() {
        DarkModeActivity darkMode = open(settingsRow(R.id.llDarkMode), DarkModeActivity.class);
        darkMode.findViewById(R.id.llDarkModeOn).performClick();

        assertEquals("dark", PrefsUtils.INSTANCE.getPref(darkMode, "theme"));
        // The theme is stored twice: as a string pref, and as an int under DARK_MODE in
        // PrefsStore.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, PrefsStore.getInt("DARK_MODE", -1));
        closeScreens(); // the restart clears the old task
        MainActivity home = open(darkMode, MainActivity.class);
        // Masking uiMode with UI_MODE_NIGHT_MASK keeps only the night bits.
        assertEquals(Configuration.UI_MODE_NIGHT_YES, home.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
    }

    @Test
    public void tutorialButtonsMovePagesAndFinishCloses() {
        TutorialActivity tutorial = open(settingsRow(R.id.llTutorial), TutorialActivity.class);
        ViewPager pager = tutorial.findViewById(R.id.vpTutorial);
        TextView previous = tutorial.findViewById(R.id.btnPreviousSkip);
        TextView next = tutorial.findViewById(R.id.btnNextFinish);

        next.performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals("Previous", previous.getText().toString());
        previous.performClick();
        assertEquals(0, pager.getCurrentItem());
        // From page 0, four more clicks reach page 4, the last, where next reads Finish; one more
        // click closes the tutorial.
        for (int i = 0; i < 4; i++) {
            next.performClick();
        }
        assertEquals("Finish", next.getText().toString());
        assertFalse(tutorial.isFinishing());
        next.performClick();
        assertTrue(tutorial.isFinishing());
    }

    @Test
    public void webViewLoadsHtmlFromItsExtrasAndBackClosesWithoutHistory() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebviewActivity.class)
                .putExtra("web_title", "Partner").putExtra("web_html", "<p>hello</p>");
        WebviewActivity web = launch(WebviewActivity.class, intent).get();

        WebView view = web.findViewById(R.id.webview);
        // The HTML from the extra reaches the view through loadDataWithBaseURL.
        assertTrue(shadowOf(view).getLastLoadDataWithBaseURL().data.contains("<p>hello</p>"));
        // Back finishes the screen at once, since the view has no history to go back through.
        web.findViewById(R.id.ivToolbarBack).performClick();
        assertTrue(web.isFinishing());
    }

    @Test
    public void supportPrivacyAndShareRowsReachThePremiumHelperWithTheirArguments() {
        Activity screen = settingsRow(R.id.llCustomerSupport);
        Intent support = shadowOf(screen).getNextStartedActivity();
        // Support opens a mailto URI built from the ph_support_email string.
        assertEquals(Intent.ACTION_SENDTO, support.getAction());
        assertEquals("mailto:" + screen.getString(R.string.ph_support_email), support.getDataString());

        screen.findViewById(R.id.llPrivacyPolicy).performClick();
        assertEquals(screen.getString(R.string.ph_privacy_policy_link), shadowOf(screen).getNextStartedActivity().getDataString());

        screen.findViewById(R.id.llShare).performClick();
        // Share wraps its send intent inside the started one, and the text it sends must include
        // the package name.
        Intent share = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(screen.getPackageName()));
    }
}
