// Stands in for the premium/ads SDK's com.telriro.ads.ConsentManager: only the result type of the ads
// consent form, as the start-up steps read it (code and message).
package com.telriro.ads

class ConsentManager {
    class ConsentResult(val code: Int, val message: String?)
}
