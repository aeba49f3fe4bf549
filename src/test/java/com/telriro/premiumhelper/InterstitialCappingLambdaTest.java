package com.telriro.premiumhelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import org.robolectric.RuntimeEnvironment;
import com.telriro.ads.InterstitialCallback;
import com.telriro.premiumhelper.configuration.appconfig.PremiumHelperConfiguration;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InterstitialCappingLambdaTest {
  @After
  public void clearCappingType() {
    System.clearProperty("premium.interstitial_capping_type");
  }

  @Test
  public void cappingIsUpdatedBeforeTheCallbackCloses() {
    System.setProperty("premium.interstitial_capping_type", "GLOBAL");
    Application app = RuntimeEnvironment.getApplication();
    PremiumHelper.A.b(app, new PremiumHelperConfiguration.a_2(false).e());
    PremiumHelper helper = PremiumHelper.A.a();
    long[] seen = new long[3];
    InterstitialCallback callback = new InterstitialCallback() {
      @Override
      public void onAdClosed() {
        seen[0] = helper.getInterstitialCapping().getLastUpdate();
        seen[1] = helper.getCappingTracker().getInterstitialsShown();
        seen[2] = app.getSharedPreferences("premium_helper", Context.MODE_PRIVATE)
            .getLong("interstitial_capping_timestamp", 0L);
      }
    };

    new InterstitialCappingLambda(helper, callback).invoke(Robolectric.buildActivity(Activity.class).get());

    assertNotEquals(0L, seen[0]);
    assertEquals(1L, seen[1]);
    assertNotEquals(0L, seen[2]);
  }
}
