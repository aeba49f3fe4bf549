package ratedialog

import com.telriro.premiumhelper.configuration.Configuration.RateDialogType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class RateDialogConfigurationTest {
    private val style = RateDialogConfiguration.RateBarDialogStyle.Builder().setButtonColor(0xFF112233.toInt()).build()

    @Test(expected = IllegalStateException::class)
    fun buildWithoutStyleFails() {
        RateDialogConfiguration.Builder().setDialogType(RateDialogType.THUMBSUP).build()
    }

    @Test(expected = IllegalStateException::class)
    fun starsWithoutVipEmailFails() {
        RateDialogConfiguration.Builder()
            .setDialogType(RateDialogType.STARS)
            .setDialogStyle(style)
            .setSupportEmail("help@example.org")
            .build()
    }

    @Test
    fun thumbsUpDropsEmailsAndDefaultsTheMode() {
        val configuration = RateDialogConfiguration.Builder()
            .setDialogStyle(style)
            .setSupportEmail("help@example.org")
            .setSupportEmailVip("vip@example.org")
            .build()
        assertEquals(RateDialogType.THUMBSUP, configuration.dialogType)
        assertEquals(RateHelper.RateDialogMode.VALIDATE_INTENT, configuration.dialogMode)
        assertNull(configuration.emails)
    }

    @Test
    fun starsKeepsBothEmails() {
        val configuration = RateDialogConfiguration.Builder()
            .setDialogType(RateDialogType.STARS)
            .setDialogStyle(style)
            .setSupportEmail("help@example.org")
            .setSupportEmailVip("vip@example.org")
            .build()
        assertEquals(RateDialogConfiguration.SupportEmailContainer("help@example.org", "vip@example.org"), configuration.emails)
    }
}
