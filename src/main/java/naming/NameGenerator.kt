package naming

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Random

/**
 * Names for files the app writes for the user: the time of day to the millisecond plus a random
 * number, so two saves in a row get different names.
 */
object NameGenerator {
    private val random = Random()

    fun generateName(): String {
        val time = SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(Date())
        return "WSticker_" + time + "_" + random.nextInt(10000)
    }
}
