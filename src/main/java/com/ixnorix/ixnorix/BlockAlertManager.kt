/*
 * Shows a single error alert over whichever activity the application currently tracks, and can
 * navigate to the select-mode screen. Both calls do nothing until application is set, which the
 * application's onCreate does.
 */
package com.ixnorix.ixnorix

import androidx.appcompat.app.AppCompatActivity
import com.ixnorix.ixnorix.dialog.AlertDialog

object BlockAlertManager {

    var application: IxnoRixApplication? = null

    private var showingAlertDialog: AlertDialog? = null

    fun showBlockAlertDialog(desc: String, isCancelable: Boolean, onOkClicked: (() -> Unit)? = null) {
        val application = application ?: return
        // Nothing is shown if there is no current activity or it is not an AppCompatActivity.
        val activity = application.currentActivity as? AppCompatActivity ?: return
        val supportFragmentManager = activity.supportFragmentManager
        // Dismisses any earlier alert first, so at most one is held, and allows state loss so it
        // won't fail after the state is saved.
        showingAlertDialog?.dismissAllowingStateLoss()
        showingAlertDialog = AlertDialog.newInstance(
            title = application.applicationContext.getString(R.string.dialog_error_title),
            message = desc,
            enableOKButton = true
        ).apply {
            setCancelable(isCancelable)
            onDialogOKClicked = onOkClicked
        }
        showingAlertDialog?.show(supportFragmentManager, "alertBlock")
    }

    fun goToSelectModeActivity() {
        val activity = application?.currentActivity ?: return
        PageNavigator.gotoSelectModeActivity(activity, true)
    }
}
