/*
 * Shows the message screen for a single question and reports what changed back to whoever launched
 * it. The launching intent carries the Question into the view model, and the activity adds a
 * fragment that does the message work. When the activity finishes, result extras are built from
 * flags the view model holds. While resumed, it registers itself as the application's current
 * activity. Message reloads run only after a network check that keeps offering a retry dialog
 * while offline.
 */
package com.ixnorix.ixnorix.questionmessage.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.ixnorix.ixnorix.IxnoRixApplication
import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.core.extension.isNetworkAvailable
import com.ixnorix.ixnorix.databinding.ActivityQuestionMessageBinding
import com.ixnorix.ixnorix.dialog.AlertDialog
import com.ixnorix.ixnorix.model.Question
import com.ixnorix.ixnorix.questionmessage.viewmodel.QuestionMessageViewModel

class QuestionMessageActivity : AppCompatActivity() {

    private val viewModel: QuestionMessageViewModel by viewModels()
    private lateinit var binding: ActivityQuestionMessageBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityQuestionMessageBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Inject viewModel components
        IxnoRixApplication.component.inject(viewModel)
        // The question is seeded from the intent only when the view model has none, so after
        // recreation a value the view model already holds, possibly updated, is not replaced by
        // the original extra.
        if (viewModel.question.value == null) {
            viewModel.question.value = intent?.getParcelableExtra(KEY_QUESTION)
        }

        // A null savedInstanceState means a first launch; on recreation the fragment manager
        // restores the existing fragment, so adding it again would stack a second copy.
        if (intent != null && savedInstanceState == null) {
            supportFragmentManager
                .beginTransaction()
                .add(
                    R.id.fragmentContainer,
                    QuestionMessageFragment.newInstance(),
                    TAG_FRAGMENT_QUESTION
                )
                .commit()
        }

        binding.QuestionMessageToolbar.setNavigationOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    /**
     * Each group of extras is added only if its change happened, but receiveNotification is always
     * added. For example, after only a vote the result holds votedQuestionId and
     * receiveNotification.
     */
    override fun finish() {
        var intent = Intent()
        if (viewModel.isQuestionActiveStatusChanged) {
            intent.putExtra("activeStatusChangedQuestionId", viewModel.getQuestionId())
            intent.putExtra("newActiveStatus", viewModel.question.value?.active)
            // The refund value falls back to 0 when the question or its refunded value is null.
            intent.putExtra("newRefundStatus", viewModel.question.value?.refunded ?: 0)
        }
        if (viewModel.isQuestionVoted) {
            intent.putExtra("votedQuestionId", viewModel.getQuestionId())
        }
        if (viewModel.lastMessage != null) {
            intent.putExtra("questionId", viewModel.getQuestionId())
            intent.putExtra("lastMessage", viewModel.lastMessage)
            intent.putExtra("lastMessageDate", viewModel.lastMessageDate)
        }
        intent.putExtra("receiveNotification", viewModel.receiveNotification)
        setResult(RESULT_OK, intent)
        super.finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result goes to whichever fragment is in the container, and nothing happens if the
        // container is empty.
        val fragment = supportFragmentManager.findFragmentById(R.id.fragmentContainer)
        fragment?.onActivityResult(requestCode, resultCode, data)
    }

    fun reloadMessages(hasNoti: Boolean?) {
        checkInternetConnection {
            // The tag matches the one used in onCreate; if no fragment has that tag, the reload is
            // skipped.
            val fragment = supportFragmentManager.findFragmentByTag(TAG_FRAGMENT_QUESTION) as QuestionMessageFragment?
            fragment?.reloadMessages(hasNoti)
        }
    }

    /**
     * When online, this runs the handler at once and returns true. When offline, it returns false
     * and shows a dialog that cannot be dismissed; OK repeats the check, so the handler runs only
     * once a later check finds a connection.
     */
    private fun checkInternetConnection(connectHandler: (() -> Unit)?): Boolean {
        if (isNetworkAvailable(this)) {
            connectHandler?.invoke()
            return true
        } else {
            val dialog = AlertDialog.newInstance(
                resources.getString(R.string.dialog_no_internet_title),
                resources.getString(R.string.dialog_no_internet_msg),
                true
            )
            dialog.isCancelable = false
            dialog.onDialogOKClicked = {
                checkInternetConnection(connectHandler)
            }
            dialog.show(supportFragmentManager, "NO_INTERNET")
            return false
        }
    }

    override fun onResume() {
        super.onResume()
        (application as IxnoRixApplication?)?.let {
            it.currentActivity = this
            // When the application's reOpenApp flag is set, messages are reloaded with a null
            // notification argument.
            if (it.reOpenApp) {
                reloadMessages(null)
            }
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

    private fun clearReferences() {
        val currActivity = application as? IxnoRixApplication
        // The registration is cleared only if it still points to this activity, so a newer
        // activity that has already registered itself keeps its place.
        if (this == currActivity?.currentActivity) {
            (application as? IxnoRixApplication)?.currentActivity = null
        }
    }

    companion object {
        private const val KEY_QUESTION = "question"
        private const val TAG_FRAGMENT_QUESTION = "QuestionMessageFragment"

        /**
         * This stores the question under the key that onCreate reads.
         */
        fun newIntent(context: Context, question: Question): Intent {
            val intent = Intent(context, QuestionMessageActivity::class.java)
            intent.putExtra(KEY_QUESTION, question)
            return intent
        }
    }
}
