/*
 * Callbacks through which the ground fragment passes profile, service, special-item and filter
 * clicks to its parent fragment or activity.
 */
package com.ixnorix.ixnorix.user.searchseer.view

import com.ixnorix.ixnorix.model.Alert
import com.ixnorix.ixnorix.model.SearchMode

interface SearchSeerInterface {
    fun seerProfileButtonClicked(seerId: Int)
    fun seerServiceButtonClicked(seerId: Int)
    fun showAlertDialog(alert: Alert)
    fun jabyamClicked()
    fun numberPredictionClicked()
    fun searchFilterClicked(searchMode: SearchMode)
}
