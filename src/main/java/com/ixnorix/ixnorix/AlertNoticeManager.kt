/*
 * Keeps a queue of alert notices in LiveData and shows its head as a dialog. setAlertNotices drops
 * notices whose recorded last-show time is too recent. showAlertNotice opens a dialog for the
 * first remaining notice. removeShowingAlertNotice records that notice's show time and removes it,
 * so the next one becomes the head. The held dialog is state shared by these calls, and
 * removeShowingAlertNotice must only run while a dialog is held.
 */
package com.ixnorix.ixnorix

import android.util.Log
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ixnorix.ixnorix.dialog.AlertNoticeDialog
import com.ixnorix.ixnorix.model.AlertNotice

object AlertNoticeManager : BaseAlertNoticeManagerClass() {

    private var showingAlertNoticeDialog: AlertNoticeDialog? = null

    private var alertNotices = MutableLiveData<List<AlertNotice>>()

    init {
        // Fills the injected fields, such as repository, from the application's component. This
        // runs when the object is first accessed, so the component must already be built.
        IxnoRixApplication.component.inject(this)
    }

    fun setAlertNotices(alertNotices: List<AlertNotice>) {
        val validAlertNotices = alertNotices.toMutableList()
        // The loop walks the original list and removes from the copy, so the list being iterated
        // never changes.
        alertNotices.forEach { alertNotice ->
            val lastShowTime = repository.getAlertNoticeLastShowTimes()?.firstOrNull {
                it.id == alertNotice.id
            }?.lastShowTime

            if (lastShowTime != null) {
                // Times are in seconds. For example, last shown at 1000 and now 1300 gives 300,
                // and with showEverySeconds 600 the notice is dropped.
                val passedSeconds = System.currentTimeMillis() / 1000 - lastShowTime

                if (passedSeconds < alertNotice.showEverySeconds) {
                    Log.d("---TEST---", "setAlertNotices remove alertNotice ID: ${alertNotice.id}")
                    validAlertNotices.remove(alertNotice)
                }
            }
        }

        // postValue delivers asynchronously, so reading value right after this call can still
        // return the old list.
        this.alertNotices.postValue(validAlertNotices)
    }

    fun getAlertNotices(): LiveData<List<AlertNotice>> = alertNotices

    fun removeShowingAlertNotice() {
        val alertNotices = this.alertNotices.value?.toMutableList()

        val isRemoved = alertNotices?.remove(showingAlertNoticeDialog?.alertNotice)

        // The show time is recorded even if the notice was no longer in the list. The !! throws
        // when no dialog is held.
        repository.addAlertNoticeLastShowTime(showingAlertNoticeDialog!!.alertNotice.id)

        showingAlertNoticeDialog = null

        // A new list is posted only when the notice was actually removed.
        if (isRemoved == true && alertNotices != null) {
            this.alertNotices.postValue(alertNotices)
        }
    }

    fun addAlertNoticeLastShowTime(id: Int) {
        repository.addAlertNoticeLastShowTime(id)
    }

    fun showAlertNotice(supportFragmentManager: FragmentManager): Boolean {
        val alertNotices = this.alertNotices.value
        val headNotice = alertNotices?.firstOrNull()

        // Closes the held dialog when the queue is empty or its head is now a different notice.
        if (showingAlertNoticeDialog != null && (headNotice == null || showingAlertNoticeDialog!!.alertNotice?.id != headNotice?.id)) {
            showingAlertNoticeDialog?.closeDialog()
        }

        if (headNotice != null) {
            // Returns true only when a new dialog is shown. If the head is already the one
            // showing, it returns false and nothing changes.
            if (showingAlertNoticeDialog == null || showingAlertNoticeDialog!!.alertNotice?.id != headNotice?.id) {
                showingAlertNoticeDialog = AlertNoticeDialog.newInstance(headNotice)
                showingAlertNoticeDialog!!.show(supportFragmentManager, "AlertNoticeDialog")
                return true
            } else {
                return false
            }
        }
        return false
    }
}
