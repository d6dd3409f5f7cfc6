/*
 * Checks two seer rules without the test server: the password checks in RegisterViewModel, and the
 * figures on the income screen. The password test calls the view model directly. The income test
 * hosts IncomeFragment in an activity and swaps its view model's repository for one that answers
 * at once.
 */
package com.ixnorix.ixnorix

import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.ixnorix.ixnorix.core.networking.ApiResponse
import com.ixnorix.ixnorix.core.networking.ErrorResponse
import com.ixnorix.ixnorix.core.networking.requestmodel.GetIncomeHistoryRequest
import com.ixnorix.ixnorix.model.IncomeHistory
import com.ixnorix.ixnorix.model.IncomeSummary
import com.ixnorix.ixnorix.seer.income.repository.IncomeRepository
import com.ixnorix.ixnorix.register.viewmodel.RegisterViewModel
import com.ixnorix.ixnorix.seer.blockedMembers.view.BlockedMembersActivity
import com.ixnorix.ixnorix.seer.income.view.IncomeFragment
import com.ixnorix.ixnorix.seer.income.viewmodel.IncomeViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SeerRulesTest {
    /** The register password step: a mismatch, an empty or a short (< 8) password is refused; 8 characters pass. */
    @Test
    fun registerPasswordStep() {
        val viewModel = RegisterViewModel()
        fun check(password: String, confirm: String = password): Int? {
            // The result starts at -1, so a call that reaches neither callback stays apart from
            // success (null) and from any error's string id.
            var result: Int? = -1
            viewModel.checkValidConfirmPassword(password, confirm, { result = null }, { result = it })
            return result
        }
        assertEquals(R.string.error_password_not_match, check("12345678", "12345679"))
        assertEquals(R.string.error_empty_password, check(""))
        assertEquals(R.string.error_shot_password, check("1234567"))
        assertEquals(null, check("12345678"))
        // A passing check keeps the password in the view model.
        assertEquals("12345678", viewModel.password)
    }

    /** The income summary: its total is the four services' full prices summed, thousands grouped; each line shows its own. */
    @Test
    fun incomeSummaryTotal() {
        // The activity only hosts the fragment. commitNow makes the fragment's view before the
        // repository is swapped and the screen is read.
        val host = Robolectric.buildActivity(BlockedMembersActivity::class.java).setup().get()
        val income = IncomeFragment.newInstance()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, income).commitNow()
        // The server's summary for the period, as the repository hands it over.
        val viewModel = ViewModelProvider(income)[IncomeViewModel::class.java]
        // Kotlin delegation forwards every member not overridden here to the repository being
        // replaced.
        viewModel.repository = object : IncomeRepository by viewModel.repository {
            override val accessToken = "token"
            // History requests never answer, so only the summary reaches the screen.
            override fun getIncomeHistory(request: GetIncomeHistoryRequest, successHandler: (ApiResponse<List<IncomeHistory>>) -> Unit,
                                          errorHandler: (ErrorResponse) -> Unit) {}
            // successHandler runs inside the call, so the summary is on screen as soon as
            // refreshIncome returns.
            override fun getIncomeSummary(request: GetIncomeHistoryRequest, successHandler: (ApiResponse<IncomeSummary>) -> Unit,
                                          errorHandler: (ErrorResponse) -> Unit) = successHandler(ApiResponse(1, "Success",
                IncomeSummary(2, 120, 1200, 840.0, 3, 30, 300, 210.0, 1, 0, 0, 0.0, 1, 50, 500, 350.0), null, null, null, null))
        }
        viewModel.refreshIncome("2026-12-01 00:00:00", "2026-12-31 23:59:59", false, null, null)
        val baht = income.getString(R.string.thai_currency_symbol)
        fun text(id: Int) = income.requireView().findViewById<TextView>(id).text.toString()
        // The total sums the third value of each group of four: 1200 + 300 + 0 + 500 = 2000, shown
        // with a grouping comma, while the live line shows its 1200 ungrouped.
        assertEquals("$baht 2,000", text(R.id.tvMonthlyIncome))
        assertEquals("$baht 1200", text(R.id.tvLiveIncomeSummary))
        // The count shown is 3, the first value of the second group.
        assertEquals("3 ${income.getString(R.string.seer_question_unit)}", text(R.id.tvQuestionCount))
    }
}
