/*
 * Bundles three separate API results (pending items, question-and-live and inactive
 * question-and-live), so each can succeed or fail on its own.
 */
package com.ixnorix.ixnorix.user.history.data

import com.ixnorix.ixnorix.core.networking.ApiResponse
import com.ixnorix.ixnorix.model.Pending
import com.ixnorix.ixnorix.model.QuestionAndLive

data class PendingAndHistory(
    val pending: ApiResponse<List<Pending>>,
    val questionAndLive: ApiResponse<List<QuestionAndLive>>,
    val inActiveQuestionAndLive: ApiResponse<List<QuestionAndLive>>
)
