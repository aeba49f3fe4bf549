package com.telriro.premiumhelper

import h1.f
import kotlin.jvm.internal.Lambda

/**
 * Calls a with the fixed tag "InitWorker" on each f it receives.
 */
private object InitWorkerTagger : Lambda<Unit>(1), Function1<f, Unit> {
    override fun invoke(it: f) {
        it.a("InitWorker")
    }
}
