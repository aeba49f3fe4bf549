// Stands in for the premium/ads SDK's com.telriro.ads.AdError: the code, message and domain of an ad that
// could not be shown.
package com.telriro.ads

class AdError(val code: Int, val message: String, val domain: String) {
    override fun toString(): String = "AdError(code=$code, message=$message, domain=$domain)"
}
