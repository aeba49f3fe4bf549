/*
 * Handles a failed toto config operation by ending the startup tracker's toto config timing and
 * setting the shared BooleanRef to false.
 */
package com.telriro.premiumhelper

import com.telriro.premiumhelper.performance.StartupPerformanceTracker
import com.telriro.premiumhelper.util.OperationResult
import kotlin.jvm.internal.Ref

private class ConfigResultLambda(private val result: Ref.BooleanRef) : Function1<OperationResult.Failure, Unit> {
    override fun invoke(it: OperationResult.Failure) {
        StartupPerformanceTracker.getInstance().onTotoConfigEnd()
        // The caller that holds this BooleanRef reads false after this runs.
        result.element = false
    }
}
