/*
 * Hosts the article list screen: on first creation it adds an ArticleFragment to the container,
 * and it offers checkInternetConnection so that fragment work runs only when the device is online.
 * While resumed, it registers itself as the application's currentActivity. On pause or destroy it
 * clears that field, but only if the field still points to this instance.
 */
package com.ixnorix.ixnorix.user.article

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.ixnorix.ixnorix.IxnoRixApplication
import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.core.extension.isNetworkAvailable
import com.ixnorix.ixnorix.databinding.ActivityArticleBinding
import com.ixnorix.ixnorix.dialog.AlertDialog

class ArticleActivity : AppCompatActivity() {
    lateinit var binding: ActivityArticleBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityArticleBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The fragment is added only on a fresh start, because after recreation the fragment
        // manager restores the existing fragment and adding again would stack a second copy.
        if (savedInstanceState == null) {
            val fragment = ArticleFragment.newInstance()
            supportFragmentManager.beginTransaction()
                .add(R.id.flFragmentContainer, fragment, "test")
                .commit()
        }

    }

    /**
     * When online, this runs connectHandler at once and returns true. When offline, it shows a
     * non-cancelable dialog and returns false, and the handler runs later only if a retry from the
     * dialog finds a connection.
     */
    fun checkInternetConnection(connectHandler: (() -> Unit)?): Boolean {
        if (isNetworkAvailable(this)) {
            connectHandler?.invoke()
            return true
        }
        val title = resources.getString(R.string.dialog_no_internet_title)
        val message = resources.getString(R.string.dialog_no_internet_msg)
        val dialog = AlertDialog.newInstance(title, message, true)
        dialog.isCancelable = false
        // Retry the connection check each time the user confirms the dialog
        dialog.onDialogOKClicked = {
            checkInternetConnection(connectHandler)
        }
        dialog.show(supportFragmentManager, "NO_INTERNET")
        return false
    }

    private fun clearReferences() {
        // The comparison keeps a different activity that has already set itself as current from
        // being cleared when this one pauses or is destroyed.
        val currActivity = (application as? IxnoRixApplication)?.currentActivity
        if (this == currActivity)
            (application as? IxnoRixApplication)?.currentActivity = null
    }

    override fun onResume() {
        super.onResume()
        application?.also {
            (it as IxnoRixApplication).currentActivity = this
        }
    }

    override fun onPause() {
        super.onPause()
        clearReferences()
    }

    override fun onDestroy() {
        super.onDestroy()
        clearReferences()
    }

    companion object {
        fun newIntent(context: Context): Intent {
            return Intent(context, ArticleActivity::class.java)
        }
    }
}
