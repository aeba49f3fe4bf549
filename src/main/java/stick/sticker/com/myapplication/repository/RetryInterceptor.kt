package stick.sticker.com.myapplication.repository

import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

/**
 * Retries unsuccessful requests up to [maxRetries] times, waiting [delayMillis] between attempts.
 */
class RetryInterceptor(
    private val maxRetries: Int = 3,
    private val delayMillis: Long = 200,
    private val unknownErrorMessage: String = "Unknown error"
) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Holds the last attempt's result, so it is still available to return after the loop ends.
        var response: Response? = null
        var exception: IOException? = null

        for (i in 0 until maxRetries) {
            try {
                response = chain.proceed(request)
                if (response.isSuccessful) {
                    return response
                }
            } catch (e: IOException) {
                exception = e
            }
            // The last response is returned to the caller, so it stays open
            if (i < maxRetries - 1) response?.close()
            try {
                Thread.sleep(delayMillis)
            } catch (e: InterruptedException) {
                // Restores the interrupt flag for the caller, then stops retrying with whatever
                // has been collected.
                Thread.currentThread().interrupt()
                break
            }
        }

        // An exception from any attempt takes priority over a later unsuccessful response, which
        // is closed.
        if (exception != null) {
            response?.close()
            throw exception
        }
        if (response != null) return response

        // Reached only when maxRetries is zero or less.
        throw IOException(unknownErrorMessage)
    }
}
