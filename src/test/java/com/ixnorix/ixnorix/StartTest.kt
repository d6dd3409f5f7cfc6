/*
 * Checks the first choice after the splash screen: selectMode reaches SelectModeActivity, whose
 * user button must lead to MainActivity and whose seer button must lead to SeerLoginActivity, each
 * taken with next after the click.
 */
package com.ixnorix.ixnorix

import com.ixnorix.ixnorix.login.view.seer.SeerLoginActivity
import com.ixnorix.ixnorix.splash.view.SelectModeActivity
import com.ixnorix.ixnorix.splash.view.SplashActivity
import com.ixnorix.ixnorix.user.main.view.MainActivity
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.robolectric.Robolectric

class StartTest : AppTest() {
    private fun selectMode(): SelectModeActivity =
        next(Robolectric.buildActivity(SplashActivity::class.java).setup().get(), SelectModeActivity::class.java)

    @Test
    fun userModeOpensMainActivity() {
        val select = selectMode()
        select.binding.userButton.performClick()
        assertNotNull(next(select, MainActivity::class.java))
    }

    @Test
    fun seerModeOpensSeerLogin() {
        val select = selectMode()
        select.binding.seerButton.performClick()
        assertNotNull(next(select, SeerLoginActivity::class.java))
    }
}
