/*
 * Pairs the active and inactive question-and-live lists, each with its own ApiResponse state.
 */
package com.ixnorix.ixnorix.user.history.data

import com.ixnorix.ixnorix.core.networking.ApiResponse
import com.ixnorix.ixnorix.model.QuestionAndLive

data class ActiveAndInActiveHistory(
    val activeHistory: ApiResponse<List<QuestionAndLive>>,
    val inActiveHistory: ApiResponse<List<QuestionAndLive>>
)
