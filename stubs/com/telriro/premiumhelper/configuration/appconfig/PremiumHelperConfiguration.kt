// Stands in for the premium SDK's com.telriro.premiumhelper.configuration.appconfig.PremiumHelperConfiguration
// and its builder a_2, under the shrunk method names PremiumUtils.initPremiumHelper calls. It keeps what it is
// given; the stand-in reads the terms and privacy links and the support configuration from it.
package com.telriro.premiumhelper.configuration.appconfig

import android.app.Activity
import com.telriro.ads.config.AdManagerConfiguration
import ratedialog.RateDialogConfiguration

class PremiumHelperConfiguration private constructor(
    val debug: Boolean,
    val mainActivityClass: Class<out Activity>?,
    val introActivityClass: Class<out Activity>?,
    val mainSku: String?,
    val startLikeProLayout: Int,
    val relaunchPremiumLayout: Int,
    val relaunchOneTimeLayout: Int,
    val rateDialogConfiguration: RateDialogConfiguration?,
    val adManagerConfiguration: AdManagerConfiguration?,
    val termsLink: String?,
    val privacyLink: String?,
    /** The flags and durations given under the builder's i, s, v, r and p, by that letter. */
    val options: Map<String, Any>
) {
    class a_2(private val debug: Boolean) {
        private var mainActivityClass: Class<out Activity>? = null
        private var introActivityClass: Class<out Activity>? = null
        private var mainSku: String? = null
        private var startLikeProLayout = 0
        private var relaunchPremiumLayout = 0
        private var relaunchOneTimeLayout = 0
        private var rateDialogConfiguration: RateDialogConfiguration? = null
        private var adManagerConfiguration: AdManagerConfiguration? = null
        private var termsLink: String? = null
        private var privacyLink: String? = null
        private val options = LinkedHashMap<String, Any>()

        fun h(mainActivity: Class<out Activity>) = apply { mainActivityClass = mainActivity }
        fun g(introActivity: Class<out Activity>) = apply { introActivityClass = introActivity }
        fun f(sku: String) = apply { mainSku = sku }
        fun t(layout: Int) = apply { startLikeProLayout = layout }
        fun m(layout: Int) = apply { relaunchPremiumLayout = layout }
        fun l(layout: Int) = apply { relaunchOneTimeLayout = layout }
        fun k(configuration: RateDialogConfiguration) = apply { rateDialogConfiguration = configuration }
        fun a(configuration: AdManagerConfiguration) = apply { adManagerConfiguration = configuration }
        fun i(value: Boolean) = apply { options["i"] = value }
        fun s(value: Boolean) = apply { options["s"] = value }
        fun v(value: Boolean) = apply { options["v"] = value }
        fun r(value: Long) = apply { options["r"] = value }
        fun p(value: Long) = apply { options["p"] = value }
        fun u(link: String) = apply { termsLink = link }
        fun j(link: String) = apply { privacyLink = link }

        fun e() = PremiumHelperConfiguration(
            debug, mainActivityClass, introActivityClass, mainSku, startLikeProLayout, relaunchPremiumLayout,
            relaunchOneTimeLayout, rateDialogConfiguration, adManagerConfiguration, termsLink, privacyLink,
            options.toMap()
        )
    }
}
