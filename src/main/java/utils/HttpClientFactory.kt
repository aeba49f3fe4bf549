package utils

import okhttp3.CookieJar
import okhttp3.OkHttpClient

/**
 * The HTTP client of the pack web services, sending and keeping cookies through [cookieJar].
 */
object HttpClientFactory {
    fun create(cookieJar: CookieJar): OkHttpClient {
        return OkHttpClient.Builder()
            .cookieJar(cookieJar)
            .build()
    }
}
