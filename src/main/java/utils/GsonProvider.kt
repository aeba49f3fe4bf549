/*
 * Builds Gson instances that leave HTML characters unescaped and skip inner-class serialization.
 */
package utils

import com.google.gson.Gson
import com.google.gson.GsonBuilder

object GsonProvider {
    @JvmStatic
    fun createGson(): Gson =
        GsonBuilder()
            .disableHtmlEscaping()
            .disableInnerClassSerialization()
            .create()
}
