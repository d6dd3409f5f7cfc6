/*
 * Runs the voting screen. onCreate copies the extras built by one of the two newIntent factories
 * into a shared VoteViewModel, then adds a VoteFragment that works on that model. When the vote is
 * done, one of the two finish methods copies model fields back into a RESULT_OK intent. While
 * resumed, the activity registers itself as the application's current activity, and it unregisters
 * on pause or destroy.
 */
package com.ixnorix.ixnorix.user.vote.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.ixnorix.ixnorix.IxnoRixApplication
import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.databinding.ActivityVoteBinding
import com.ixnorix.ixnorix.model.Seer
import com.ixnorix.ixnorix.user.vote.viewmodel.VoteViewModel

class VoteActivity: AppCompatActivity() {

    lateinit var binding: ActivityVoteBinding

    /**
     * The model is created on first access, which is the attachObserver call in onCreate.
     * Injection runs before getAccessToken is called.
     */
    private val viewModel by lazy {
        ViewModelProviders.of(this).get(VoteViewModel::class.java).also {
            IxnoRixApplication.component.inject(it)
            it.getAccessToken()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVoteBinding.inflate(layoutInflater)

        setContentView(binding.root)

        attachObserver()

        intent?.let { intent ->
            viewModel.let {
                // Both factories always put the type, so this assertion throws only for intents
                // built some other way.
                it.type = intent.getStringExtra(KEY_TYPE)!!
                // Only the first matching branch runs, so an intent carrying both ids sets
                // questionId alone.
                when {
                    intent.hasExtra(KEY_QUESTION_ID) -> it.questionId = intent.getIntExtra(KEY_QUESTION_ID, 0)
                    intent.hasExtra(KEY_CALL_ID) -> it.callId = intent.getIntExtra(KEY_CALL_ID, 0)
                }
                if (intent.hasExtra(KEY_COMMENT_ID)) {
                    it.commentId = intent.getIntExtra(KEY_COMMENT_ID, 0)
                }
                if (intent.hasExtra(KEY_TAG_IDS)) {
                    (intent.getSerializableExtra(KEY_TAG_IDS) as Array<Int>?)?.toMutableList()?.let { tagIds ->
                        it.tagIds.postValue(tagIds)
                    }
                }
                // A missing rating extra gives 0, as it does for a vote started by the first
                // factory.
                it.setRating(intent.getIntExtra(KEY_RATING, 0))
                intent.getStringExtra(KEY_COMMENT)?.let { comment ->
                    it.comment = comment
                }
                it.seer = intent.getParcelableExtra(KEY_SEER)
            }
        }

        // On recreation the fragment manager restores the existing fragment, so adding it again
        // would put a second copy in the container.
        if (savedInstanceState == null) {
            val fragment = VoteFragment.newInstance()
            supportFragmentManager.beginTransaction().add(R.id.fragmentContainer, fragment).commit()
        }
    }

    /**
     * Ids go into the result only when the model holds them, and the rating is read from the
     * model's LiveData.
     */
    fun finishActivityAfterReview() {
        val data = Intent()

        viewModel.questionId?.let {
            data.putExtra("votedQuestionId", it)
        }

        viewModel.callId?.let {
            data.putExtra("votedCallId", it)
        }

        data.putExtra("votedSeerRating", viewModel.rating.value)

        setResult(RESULT_OK, data)
        finish()
    }

    /**
     * Uses the same keys that the second newIntent writes, so the returned values mirror the
     * extras this activity accepts for an edit.
     */
    fun finishActivityAfterUpdateComment() {
        val data = Intent()

        data.putExtra("comment_id", viewModel.commentId)
        data.putExtra("rating", viewModel.rating.value)
        data.putExtra("comment", viewModel.comment)
        data.putExtra("tagIds", viewModel.tagIds.value?.toTypedArray())

        setResult(RESULT_OK, data)
        finish()
    }

    companion object {

        private const val KEY_QUESTION_ID   = "questionId"
        private const val KEY_CALL_ID       = "callId"

        private const val KEY_COMMENT_ID    = "comment_id"
        private const val KEY_TAG_IDS       = "tagIds"
        private const val KEY_RATING        = "rating"
        private const val KEY_COMMENT       = "comment"

        private const val KEY_TYPE          = "type"
        private const val KEY_SEER          = "seer"

        /**
         * Starts a fresh vote. A null questionId or callId is left out, so the matching hasExtra
         * check in onCreate stays false.
         */
        fun newIntent(context: Context,
                      seer: Seer,
                      serviceType: String,
                      questionId: Int? = null,
                      callId: Int? = null): Intent {
            return Intent(context, VoteActivity::class.java).apply {
                putExtra(KEY_SEER, seer)
                putExtra(KEY_TYPE, serviceType)
                questionId?.let {
                    putExtra(KEY_QUESTION_ID, it)
                }
                callId?.let {
                    putExtra(KEY_CALL_ID, it)
                }
            }
        }

        /**
         * Reopens an existing comment. The comment id and rating are always written, but the
         * comment text and tag ids only when non-null.
         */
        fun newIntent(context: Context,
                      seer: Seer,
                      serviceType: String,
                      commentId: Int,
                      rating: Int,
                      comment: String?,
                      tagIds: Array<Int>?): Intent {
            return Intent(context, VoteActivity::class.java).apply {
                putExtra(KEY_SEER, seer)
                putExtra(KEY_TYPE, serviceType)
                putExtra(KEY_COMMENT_ID, commentId)
                putExtra(KEY_RATING, rating)
                comment?.let {
                    putExtra(KEY_COMMENT, it)
                }
                tagIds?.let {
                    putExtra(KEY_TAG_IDS, it)
                }
            }
        }
    }

    private fun attachObserver() {
        viewModel.getLocalUserProfile()?.observe(this, Observer { user ->

        })
    }

    /**
     * Clears the application's pointer only while it still points here, so a newer activity that
     * resumed first is not reset when this one pauses or is destroyed.
     */
    private fun clearReferences(){
        val app = application as? IxnoRixApplication
        if (this == app?.currentActivity)
            app?.currentActivity = null
    }

    override fun onResume() {
        super.onResume()
        application?.let {
            (it as IxnoRixApplication).currentActivity = this@VoteActivity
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
}
