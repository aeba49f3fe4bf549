// Stands in for mobile-ffmpeg's com.arthenica.mobileffmpeg.ExecuteCallback (Android-native, not served):
// called with the execution id and ffmpeg's return code (0 success, 255 cancelled, else failed).
package com.arthenica.mobileffmpeg

fun interface ExecuteCallback {
    fun apply(executionId: Long, returnCode: Int)
}
