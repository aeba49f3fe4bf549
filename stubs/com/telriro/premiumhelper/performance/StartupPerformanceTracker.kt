// Stands in for the premium SDK's com.telriro.premiumhelper.performance.StartupPerformanceTracker: notes when
// the start-up steps the callers report end (elapsed real time, milliseconds).
package com.telriro.premiumhelper.performance

import android.os.SystemClock

class StartupPerformanceTracker private constructor() {
    var totoConfigEndTime = 0L
        private set

    fun onTotoConfigEnd() {
        totoConfigEndTime = SystemClock.elapsedRealtime()
    }

    companion object {
        private val instance = StartupPerformanceTracker()

        @JvmStatic
        fun getInstance(): StartupPerformanceTracker = instance
    }
}
