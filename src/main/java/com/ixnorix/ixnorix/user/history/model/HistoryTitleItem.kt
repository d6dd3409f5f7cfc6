/*
 * Title row for the history list, tagged HistoryAdapter.TYPE_TITLE so the adapter can pick the
 * view type.
 */
package com.ixnorix.ixnorix.user.history.model

import com.ixnorix.ixnorix.user.history.view.HistoryAdapter
import com.ixnorix.ixnorix.util.BaseMultipleRecyclerViewItem

data class HistoryTitleItem(
    val titleResId: Int = 0
) : BaseMultipleRecyclerViewItem(HistoryAdapter.TYPE_TITLE)
