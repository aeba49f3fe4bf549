package com.telriro.premiumhelper

import android.app.Application
import org.robolectric.RuntimeEnvironment
import com.telriro.premiumhelper.configuration.appconfig.PremiumHelperConfiguration
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InitActionsCoroutineTest {
    @Test
    fun returnsOnceInitTurnsTrue() = runBlocking {
        PremiumHelper.A.b(RuntimeEnvironment.getApplication(), PremiumHelperConfiguration.a_2(false).e())
        val helper = PremiumHelper.A.a()
        helper.initFlow.value = false

        val waiting = async(start = CoroutineStart.UNDISPATCHED) { InitActionsCoroutine(helper)() }
        yield()
        assertFalse(waiting.isCompleted)

        helper.initFlow.value = true
        assertTrue(waiting.await())
    }
}
