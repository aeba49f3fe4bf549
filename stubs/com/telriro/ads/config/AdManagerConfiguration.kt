// Stands in for the premium/ads SDK's com.telriro.ads.config.AdManagerConfiguration: the ad unit ids that
// PremiumUtils hands to the SDK, kept as given (no ad is loaded with them).
package com.telriro.ads.config

class AdManagerConfiguration private constructor(
    val banner: String?,
    val interstitial: String?,
    val rewarded: String?,
    val native: String?,
    val exitBanner: String?,
    val exitNative: String?
) {
    class Builder {
        private var banner: String? = null
        private var interstitial: String? = null
        private var rewarded: String? = null
        private var native: String? = null
        private var exitBanner: String? = null
        private var exitNative: String? = null

        fun bannerAd(id: String) = apply { banner = id }
        fun interstitialAd(id: String) = apply { interstitial = id }
        fun rewardedAd(id: String) = apply { rewarded = id }
        fun nativeAd(id: String) = apply { native = id }
        fun exitBannerAd(id: String) = apply { exitBanner = id }
        fun exitNativeAd(id: String) = apply { exitNative = id }

        fun build() = AdManagerConfiguration(banner, interstitial, rewarded, native, exitBanner, exitNative)
    }
}
