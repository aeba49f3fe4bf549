package reporting

import android.app.Application
import android.util.Log

/**
 * Logs an uncaught exception with its stack trace before the default handler ends the process.
 */
object CrashReporter {
    @JvmStatic
    fun init(application: Application) {
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, error ->
            Log.e("CrashReporter", "${application.packageName} crashed in ${thread.name}", error)
            previous?.uncaughtException(thread, error)
        }
    }
}
