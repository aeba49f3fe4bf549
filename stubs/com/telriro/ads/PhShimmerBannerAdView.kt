// Stands in for the premium/ads SDK's banner view (com.telriro.ads.PhShimmerBannerAdView): a plain empty
// FrameLayout usable from XML; no ad is loaded into it.
package com.telriro.ads

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class PhShimmerBannerAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
