package com.ixnorix.ixnorix

import com.ixnorix.ixnorix.model.CallExtension
import com.ixnorix.ixnorix.model.VideoCallParams
import com.ixnorix.ixnorix.splash.view.SelectModeActivity
import com.ixnorix.ixnorix.splash.view.SplashActivity
import com.ixnorix.ixnorix.videocall.viewmodel.TwilioVideoCallViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric

/** The call's time rules as the call screens apply them, with the register params the app reads at its start. */
class CallRulesTest : AppTest() {
    private fun viewModel(isTrial: Int, limit: Int, extension: CallExtension?): TwilioVideoCallViewModel {
        next(Robolectric.buildActivity(SplashActivity::class.java).setup().get(), SelectModeActivity::class.java)
        return TwilioVideoCallViewModel().also {
            IxnoRixApplication.component.inject(it)
            it.videoCallParams = VideoCallParams("t", false, 1, "1", isTrial = isTrial, limitCallDuration = limit, callExtension = extension)
        }
    }

    /** Which of warning, time-up and forced end hold at each second (each warning shows once). */
    private fun TwilioVideoCallViewModel.at(vararg seconds: Int) = seconds.map {
        listOf(shouldShowAlmostTimeUpDialog(it * 1000L), shouldShowTimeUpDialog(it * 1000L), shouldForceEndCall(it * 1000L))
    }

    @Test
    fun trialCallWarnsBeforeItsTrialTimeAndEndsAfterItsExtraSeconds() {
        // trial 180 s, warning 30 s, extra 10 s
        val vm = viewModel(1, 0, null)
        assertEquals(listOf(listOf(false, false, false), listOf(true, false, false), listOf(false, false, false),
            listOf(false, true, false), listOf(false, false, false), listOf(false, false, true)), vm.at(149, 150, 151, 180, 189, 190))
        assertEquals("03:10 / 03:00 (ทดลองดู)", vm.getTimeText(190))
    }

    @Test
    fun paidCallWarnsAtItsLimitAndEachExtensionMovesTheEnd() {
        // limit 600 s, warning 60 s, extra 30 s; an extension adds 300 s and arms the warnings again
        val vm = viewModel(0, 600, CallExtension(300, 50f))
        assertEquals(listOf(listOf(true, false, false), listOf(false, true, false), listOf(false, false, true)), vm.at(540, 600, 630))
        vm.storeCallExtension(CallExtension(300, 50f))
        assertEquals(listOf(listOf(false, false, false), listOf(true, false, false), listOf(false, true, false), listOf(false, false, true)),
            vm.at(630, 840, 900, 930))
        assertEquals("15:30 / 15:00", vm.getTimeText(930))
    }
}
