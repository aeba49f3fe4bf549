package com.telriro.premiumhelper

import androidx.work.OneTimeWorkRequest
import kotlin.jvm.internal.Lambda

/**
 * Calls addTag with the fixed tag "InitWorker" on each work request builder it receives.
 */
private object InitWorkerTagger : Lambda<Unit>(1), Function1<OneTimeWorkRequest.Builder, Unit> {
    override fun invoke(it: OneTimeWorkRequest.Builder) {
        it.addTag("InitWorker")
    }
}
