package com.ixnorix.ixnorix

import com.ixnorix.ixnorix.register.viewmodel.RegisterViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SeerRulesTest {
    /** The register password step: a mismatch, an empty or a short (< 8) password is refused; 8 characters pass. */
    @Test
    fun registerPasswordStep() {
        val viewModel = RegisterViewModel()
        fun check(password: String, confirm: String = password): Int? {
            var result: Int? = -1
            viewModel.checkValidConfirmPassword(password, confirm, { result = null }, { result = it })
            return result
        }
        assertEquals(R.string.error_password_not_match, check("12345678", "12345679"))
        assertEquals(R.string.error_empty_password, check(""))
        assertEquals(R.string.error_shot_password, check("1234567"))
        assertEquals(null, check("12345678"))
        assertEquals("12345678", viewModel.password)
    }
}
