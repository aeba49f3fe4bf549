// Stands in for mobile-ffmpeg's com.arthenica.mobileffmpeg.FFmpeg (Android-native, not served): executeAsync
// splits the command as mobile-ffmpeg does (spaces, quoted parts kept whole), hands the same arguments to the
// system's `ffmpeg` on a background thread and calls back on the main thread with its return code.
package com.arthenica.mobileffmpeg

import android.os.Handler
import android.os.Looper
import android.util.Log
import java.util.concurrent.atomic.AtomicLong

object FFmpeg {
    private val executionIds = AtomicLong(3000)

    @JvmStatic
    fun executeAsync(command: String, executeCallback: ExecuteCallback): Long {
        val executionId = executionIds.incrementAndGet()
        val arguments = parseArguments(command)
        Thread {
            val returnCode = try {
                val process = ProcessBuilder(listOf("ffmpeg") + arguments).redirectErrorStream(true).start()
                val output = process.inputStream.bufferedReader().readText()
                process.waitFor().also { if (it != 0) Log.w("mobile-ffmpeg", output) }
            } catch (e: Exception) {
                Log.w("mobile-ffmpeg", e)
                1
            }
            Handler(Looper.getMainLooper()).post { executeCallback.apply(executionId, returnCode) }
        }.start()
        return executionId
    }

    private fun parseArguments(command: String): List<String> {
        val arguments = ArrayList<String>()
        val current = StringBuilder()
        var quote: Char? = null
        for (c in command) {
            when {
                quote != null && c == quote -> quote = null
                quote == null && (c == '"' || c == '\'') -> quote = c
                quote == null && c == ' ' -> {
                    if (current.isNotEmpty()) arguments.add(current.toString())
                    current.setLength(0)
                }
                else -> current.append(c)
            }
        }
        if (current.isNotEmpty()) arguments.add(current.toString())
        return arguments
    }
}
