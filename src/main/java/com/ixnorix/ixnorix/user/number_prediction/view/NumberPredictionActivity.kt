/*
 * Hosts the number-prediction flow in one fragment container, swapping between input, seer and
 * result fragments, and shows a looping loading overlay while the view model predicts.
 * getPrediction clears shouldStopAnimation, shows the overlay and calls predict. Either handler
 * sets the flag, and the next animation repeat hides the overlay and shows the result fragment
 * only if predictionResult holds a value. The back callback is enabled while a non-input screen is
 * shown, so back returns to input instead of leaving. The application's currentActivity points
 * here while this activity is resumed.
 */
package com.ixnorix.ixnorix.user.number_prediction.view

import android.animation.Animator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.ixnorix.ixnorix.IxnoRixApplication
import com.ixnorix.ixnorix.PageNavigator
import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.databinding.ActivityNumberHoroBinding
import com.ixnorix.ixnorix.user.number_prediction.viewmodel.NumberPredictionViewModel

class NumberPredictionActivity : AppCompatActivity() {

    companion object {
        fun newIntent(context: Context): Intent {
            val intent = Intent(context, NumberPredictionActivity::class.java)
            return intent
        }
    }

    private lateinit var binding: ActivityNumberHoroBinding
    /**
     * ViewModelProvider hands back the retained instance after a configuration change, so inject
     * runs again on that same view model each time a new activity instance first reads this
     * property.
     */
    private val viewModel: NumberPredictionViewModel  by lazy {
        ViewModelProvider(this).get(NumberPredictionViewModel::class.java).also {
            IxnoRixApplication.component.inject(it)
        }
    }
    private lateinit var backCallback: OnBackPressedCallback

    /**
     * Set only by the predict handlers and read only at animation repeats, so the overlay stays up
     * until the current loop finishes even if the answer arrives early.
     */
    private var shouldStopAnimation = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel // trigger viewModel instantiation
        binding = ActivityNumberHoroBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        // Only on a fresh start: after recreation the fragment manager restores its fragments
        // itself, and adding here would stack a second input fragment.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().add(R.id.flFragmentContainer, NumberPredictionInputFragment.newInstance(), "NumberPredictionInputFragment").commit()
        attachObserver()
        // Starts disabled so back leaves the activity from the input screen; the show methods
        // switch it on and off.
        backCallback = object : OnBackPressedCallback(false) {
            override fun handleOnBackPressed() {
                showInputFragment()
            }
        }
        onBackPressedDispatcher.addCallback(this, backCallback)

        binding.lavLoading.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {

            }

            override fun onAnimationCancel(animation: Animator) {

            }

            // If predictionResult is null, for example after the error handler ran, the overlay
            // just hides and the current screen stays.
            override fun onAnimationRepeat(animation: Animator) {
                if (shouldStopAnimation) {
                    hideLoading()
                    if (viewModel.predictionResult.value != null) showPredictionResultFragment()
                }
            }

        })
        // swallow clicks while the loading overlay is shown
        binding.clLoading.setOnClickListener { }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A successful return from the seer-detail screen is passed unchanged to this activity's
        // caller, which also closes the whole flow.
        if (requestCode == PageNavigator.REQ_SEER_DETAIL && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, data)
            finish()
        }
    }

    /**
     * Removes every attached fragment before adding a fresh input fragment, so it works whichever
     * screen is showing.
     */
    private fun showInputFragment() {
        supportFragmentManager.beginTransaction()
        supportFragmentManager.beginTransaction().apply {
            supportFragmentManager.fragments.forEach {
                remove(it)
            }
            add(R.id.flFragmentContainer, NumberPredictionInputFragment.newInstance(), "NumberPredictionInputFragment")
        }.commit()

        backCallback.isEnabled = false
    }

    private fun showPredictionResultFragment() {
        supportFragmentManager.beginTransaction().apply {
            // Swaps the most recently added fragment for the result screen; last() throws if no
            // fragment is attached.
            remove(supportFragmentManager.fragments.last())
            add(R.id.flFragmentContainer, NumberPredictionResultFragment.newInstance(), "NumberPredictionResultFragment")
        }.commit()
        backCallback.isEnabled = true
    }

    fun attachObserver() {

    }

    /**
     * Same swap as the result screen, and likewise enables back so it returns to the input
     * fragment.
     */
    fun showNumberPredictionSeersFragment() {
        supportFragmentManager.beginTransaction().apply {
            remove(supportFragmentManager.fragments.last())
            add(R.id.flFragmentContainer, NumberPredictionSeerFragment.newInstance(), "NumberPredictionSeerFragment")
        }.commit()
        backCallback.isEnabled = true
    }

    fun getPrediction() {
        // Reset first so a true value left from an earlier run cannot end the new overlay at its
        // first repeat.
        shouldStopAnimation = false
        showLoading()
        viewModel.predict(errorHandler = {
            shouldStopAnimation = true
        }, successHandler = {
            shouldStopAnimation = true
        })
    }

    private fun showLoading() {
        binding.clLoading.visibility = View.VISIBLE
        binding.lavLoading.playAnimation()
    }

    private fun hideLoading() {
        binding.clLoading.visibility = View.GONE
        binding.lavLoading.cancelAnimation()
    }

    private fun clearReferences() {
        val currActivity: Activity? = (application as? IxnoRixApplication)?.currentActivity
        // Cleared only if the reference still points here, so an activity that has already
        // registered itself is not wiped out.
        if (this == currActivity) (application as? IxnoRixApplication)?.currentActivity = null
    }

    override fun onResume() {
        super.onResume()
        // Registers on every return to the foreground; onPause and onDestroy undo it through
        // clearReferences.
        application?.let { (it as IxnoRixApplication).currentActivity = this }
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
