/*
 * Plays a locally stored video full screen with a looping scroll-and-sparkle animation on top, and
 * on tap returns RESULT_OK to the host activity, sometimes after a rewarded ad. The video URI is
 * built from the view model's directory path plus the last segment of the stored video URL. Once
 * the player is prepared, the view is rescaled to fill the screen, the animator sets are rebuilt
 * and started, and the video starts. The animation loops are driven by isScrollAnimPlaying: end
 * listeners restart their sets while it is true, and onPause clears it through
 * cancelScrollAnimation. When the view model reports no quota, a rewarded ad is preloaded, and a
 * tap then asks whether to watch it; earning the reward sets the result and finishes.
 */
package com.ixnorix.ixnorix.user.jabyam.view

import android.app.Activity
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.animation.Animator
import androidx.core.animation.AnimatorSet
import androidx.core.animation.ObjectAnimator
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.ixnorix.ixnorix.IxnoRixApplication
import com.ixnorix.ixnorix.databinding.FragmentJabYamVideoBinding
import com.ixnorix.ixnorix.dialog.AlertJabYamDialog
import com.ixnorix.ixnorix.user.jabyam.viewmodel.JabYamViewModel
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import java.io.File

class JabYamVideoFragment : Fragment() {

    companion object {
        fun newInstance() = JabYamVideoFragment()
    }

    /**
     * Backing binding, non-null only between onCreateView and onDestroyView; binding exposes it as
     * nullable, so callbacks that outlive the view, such as getStarPos, quietly do nothing.
     */
    private var _binding: FragmentJabYamVideoBinding? = null
    private val binding get() = _binding

    /**
     * Created on first access, which happens in onViewCreated, so requireContext succeeds; the
     * model gets its dependencies injected and its video directory path set before any other use.
     */
    private val viewModel: JabYamViewModel by lazy {
        ViewModelProvider(this).get(JabYamViewModel::class.java).also { model ->
            IxnoRixApplication.component.inject(model)
            model.setJabYamVideoDirectoryPath(requireContext())
        }
    }

    /**
     * The loaded ad ready to show, or null when none has loaded, loading failed or the ad was
     * already shown; the tap handler uses null to skip the ad dialog.
     */
    var mRewardedAd: RewardedAd? = null

    /**
     * Shared loop flag: it is set true when allScrollMoveAnimatorSet starts and false on its
     * cancel or in cancelScrollAnimation, and the end listeners of the vertical bob and the star
     * set restart only while it is true.
     */
    var isScrollAnimPlaying = false

    /**
     * Each setupScrollAnimation call replaces these sets with fresh instances, so any references
     * taken earlier go stale.
     */
    var allScrollMoveAnimatorSet = AnimatorSet()
    var moveScrollFromTopLeftToMiddleAnimatorset = AnimatorSet()
    var moveScrollVerticalAnimatorSet = AnimatorSet()
    var scaleScrollEffectAnimatorSet = AnimatorSet()

    var rotateScrollEffectObjectAnimator: ObjectAnimator? = null
    var scrollAnimatorSet: AnimatorSet? = null
    var scrollStar1EffectAnimatorSet = AnimatorSet()
    var scrollStar2EffectAnimatorSet = AnimatorSet()
    var scrollStar3EffectAnimatorSet = AnimatorSet()
    var scrollAllStarEffectAnimatorSet = AnimatorSet()
    private var scrollEffectRotateObjectAnimator: ObjectAnimator? = null

    /**
     * Star delays are relative to star 1: star 2 starts 800 ms and star 3 starts 1600 ms after
     * star 1 inside the combined star set, and star 1's own value only serves as that base.
     */
    private val scrollStar1StartDelay = 2000L
    private val scrollStar2StartDelay = 2800L
    private val scrollStar3StartDelay = 3600L
    /**
     * The combined star set waits 8300 ms on its first run and 2000 ms between repeats; the end
     * value is only stored once looping stops.
     */
    private val scrollAllStarInitialDelay = 8300L
    private val scrollAllStarRepeatWaitDelay = 2000L
    private val scrollAllStarAnimEndDelay = 9000L

    /**
     * The scroll flies in after 7500 ms and its glow scales in after 8000 ms, both counted from
     * startScrollAnimation.
     */
    private val scrollMoveInitialDelay = 7500L
    private val scaleScrollInitialDelay = 8000L

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentJabYamVideoBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Ads are preloaded only when there is no quota, because the tap handler offers an ad only
        // in that case.
        if (!viewModel.hasJabYamQuota()) {
            preLoadAds()
        }

        binding?.run {
            //disable tap during scrolling
            root.isEnabled = false
            // A URL such as .../clips/intro.mp4 yields intro.mp4, which is looked up in the view
            // model's video directory; with no URL, nothing is set on the video view.
            viewModel.registerParamsRepository.getJabYamVideoUrl()?.let { url ->
                val videoName = url.split("/")[url.split("/").lastIndex]
                val fileUri = Uri.parse("${viewModel.jabYamVideoDirectoryPath}${File.separator}${videoName}")

                videoView.setVideoURI(fileUri)
                videoView.setOnCompletionListener {
                }
            }

            val fragment = this@JabYamVideoFragment

            // Runs once the media is prepared, when both the player and view sizes are known, so
            // the scaling and the animations that read view coordinates are computed here.
            videoView.setOnPreparedListener { player ->
                val videoRatio = player.videoWidth / player.videoHeight.toFloat()
                val screenRatio = videoView.width / videoView.height.toFloat()
                // Ratio of the video aspect to the view aspect. For a 1920x1080 video in a
                // 1080x1920 portrait view, 1.778 / 0.5625 ≈ 3.16, which is at least 1, so the view
                // is stretched horizontally by 3.16.
                val scaleX = videoRatio / screenRatio
                // In landscape the same ratio picks the opposite axis: at least 1 shrinks the
                // height by 1/scaleX, and below 1 shrinks the width.
                if (fragment.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    if (scaleX >= 1f) {
                        videoView.scaleY = 1f / scaleX
                    } else {
                        videoView.scaleX = scaleX
                    }
                } else {
                    if (scaleX >= 1f) {
                        videoView.scaleX = scaleX
                    } else {
                        videoView.scaleY = 1f / scaleX
                    }
                }

                // Setup must come before start, because setup replaces the animator sets that
                // start then runs.
                fragment.setupScrollAnimation()
                fragment.startScrollAnimation()

                videoView.start()
            }

            // Having quota or having no loaded ad both finish with RESULT_OK right away; only with
            // no quota and a loaded ad is the viewer asked to watch the ad.
            view.setOnClickListener {
                //Return the result to the calling activity
                if (fragment.viewModel.hasJabYamQuota()) {
                    setResultAndFinishActivity()
                } else if (fragment.mRewardedAd != null) {
                    showWatchVideoAdsRequestDialog()
                } else {
                    setResultAndFinishActivity()
                }
            }
        }
    }

    /**
     * Confirm shows the rewarded ad; cancel finishes the activity without setting a result.
     */
    private fun showWatchVideoAdsRequestDialog() {
        val adsRequestDialog = AlertJabYamDialog.newInstance()
        adsRequestDialog.run {
            setOnDialogConfirmClicked {
                showAds()
            }
            setOnDialogCancelClicked {
                activity?.finish()
            }
            show(this@JabYamVideoFragment.childFragmentManager, "WATCH_VIDEO_AD_REQUIRE")
        }
    }

    /**
     * The load is asynchronous, so mRewardedAd stays null until onAdLoaded runs, and a tap before
     * that finishes without an ad.
     */
    private fun preLoadAds() {
        MobileAds.initialize(requireContext())
        val adRequest = AdRequest.Builder().build()

        RewardedAd.load(
                requireContext(),
                "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                adRequest,
                object : RewardedAdLoadCallback() {
                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        mRewardedAd = null
                    }

                    override fun onAdLoaded(rewardedAd: RewardedAd) {
                        mRewardedAd = rewardedAd
                        mRewardedAd?.run {
                            // Dismissal finishes the activity without setting a result here, so
                            // the result is OK only if the reward callback in showAds set it. A
                            // failed show still finishes with OK, and a shown ad clears the
                            // reference so it cannot be shown again.
                            fullScreenContentCallback = object : FullScreenContentCallback() {
                                override fun onAdDismissedFullScreenContent() {
                                    activity?.finish()
                                }

                                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                    super.onAdFailedToShowFullScreenContent(adError)
                                    mRewardedAd = null
                                    setResultAndFinishActivity()
                                }

                                override fun onAdShowedFullScreenContent() {
                                    mRewardedAd = null
                                }
                            }
                        }
                    }
                })
    }

    /**
     * The reward listener is the only path from the ad to RESULT_OK; the show call is skipped when
     * no ad is loaded.
     */
    private fun showAds() {
        if (mRewardedAd == null) return
        mRewardedAd?.show(requireActivity()) { rewardItem ->
            setResultAndFinishActivity()
        }
    }

    /**
     * Returns a random [x, y] inside one region of ivScrollEffect: 1 is the top-left quarter, 2
     * the top-right quarter and 3 the whole bottom half, while any other value, or no binding,
     * gives [0, 0]. For example, with x=100 and width=200, position 1 picks x in 100..200,
     * position 2 in 200..300 and position 3 in 100..300. Bounds are truncated to Int, and both
     * ends are inclusive.
     */
    fun getStarPos(position: Int): List<Float> {
        var finalX = 0f
        var finalY = 0f
        binding?.apply {
            when (position) {
                1 -> {
                    finalX = (ivScrollEffect.x.toInt()..(ivScrollEffect.x + ivScrollEffect.width / 2).toInt()).random().toFloat()
                    finalY = (ivScrollEffect.y.toInt()..(ivScrollEffect.y + ivScrollEffect.height / 2).toInt()).random().toFloat()
                }
                2 -> {
                    finalX = ((ivScrollEffect.x + ivScrollEffect.width / 2).toInt()..(ivScrollEffect.x + ivScrollEffect.width).toInt()).random().toFloat()
                    finalY = (ivScrollEffect.y.toInt()..(ivScrollEffect.y + ivScrollEffect.height / 2).toInt()).random().toFloat()
                }
                3 -> {
                    finalX = (ivScrollEffect.x.toInt()..(ivScrollEffect.x + ivScrollEffect.width).toInt()).random().toFloat()
                    finalY = ((ivScrollEffect.y + ivScrollEffect.height / 2).toInt()..(ivScrollEffect.y + ivScrollEffect.height).toInt()).random().toFloat()
                }
            }
        }
        return listOf(finalX, finalY)
    }

    /**
     * Rebuilds every animator set from the current view positions, so each call starts from fresh
     * objects; only the rotation animator survives across calls.
     */
    private fun setupScrollAnimation() {
        allScrollMoveAnimatorSet = AnimatorSet()
        moveScrollFromTopLeftToMiddleAnimatorset = AnimatorSet()
        moveScrollVerticalAnimatorSet = AnimatorSet()
        scaleScrollEffectAnimatorSet = AnimatorSet()
        scrollStar1EffectAnimatorSet = AnimatorSet()
        scrollStar2EffectAnimatorSet = AnimatorSet()
        scrollStar3EffectAnimatorSet = AnimatorSet()
        scrollAllStarEffectAnimatorSet = AnimatorSet()
        binding?.apply {
            moveScrollFromTopLeftToMiddleAnimatorset.apply {
                duration = 1000
                startDelay = scrollMoveInitialDelay
                // The scroll starts invisible and at zero scale, offset left by half of
                // vantagePoint.y and up by vantagePoint.y plus half the scroll height. It grows
                // into its laid-out place over 1000 ms.
                playTogether(
                    ObjectAnimator.ofFloat(ivScroll, View.ALPHA, 0f, 1f),
                    ObjectAnimator.ofFloat(ivScroll, View.TRANSLATION_X, -(vantagePoint.y / 2f), 0f),
                    ObjectAnimator.ofFloat(ivScroll, View.TRANSLATION_Y, -(vantagePoint.y + (ivScroll.y + ivScroll.height / 2 - ivScroll.y)), 0f),
                    ObjectAnimator.ofFloat(ivScroll, View.SCALE_X, 0f, 1f),
                    ObjectAnimator.ofFloat(ivScroll, View.SCALE_Y, 0f, 1f),
                )
            }

            // The duration applies to each of the three steps, so one bob up 50 px, down to +50 px
            // and back takes 3000 ms.
            moveScrollVerticalAnimatorSet.apply {
                duration = 1000
                playSequentially(
                    ObjectAnimator.ofFloat(ivScroll, View.TRANSLATION_Y, 0f, -50f),
                    ObjectAnimator.ofFloat(ivScroll, View.TRANSLATION_Y, -50f, 50f),
                    ObjectAnimator.ofFloat(ivScroll, View.TRANSLATION_Y, 50f, 0f),
                )
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(p0: Animator) {
                        //enable tap after scrolling
                        root.isEnabled = true
                        tvTabToGetPrediction.visibility = View.VISIBLE
                    }

                    override fun onAnimationEnd(p0: Animator) {
                        // Restarts itself for an endless bob while the loop flag holds;
                        // onAnimationStart then runs again and re-enables taps on each cycle.
                        if (isScrollAnimPlaying) p0.start()
                    }

                    override fun onAnimationCancel(p0: Animator) {
                    }

                    override fun onAnimationRepeat(p0: Animator) {
                    }

                })
            }

            // Plays the fly-in and then the bob. Its start sets the loop flag, which the bob
            // relies on to keep repeating after the first pass.
            allScrollMoveAnimatorSet.apply {
                playSequentially(moveScrollFromTopLeftToMiddleAnimatorset, moveScrollVerticalAnimatorSet)
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(p0: Animator) {
                        isScrollAnimPlaying = true
                    }

                    override fun onAnimationEnd(p0: Animator) {
                    }

                    override fun onAnimationCancel(p0: Animator) {
                        isScrollAnimPlaying = false
                    }

                    override fun onAnimationRepeat(p0: Animator) {
                    }
                })
            }

            // The glow appears 8000 ms in, 500 ms after the scroll begins flying, and grows to
            // 1.5x in 200 ms.
            scaleScrollEffectAnimatorSet.apply {
                duration = 200
                startDelay = scaleScrollInitialDelay
                playTogether(
                    ObjectAnimator.ofFloat(ivScrollEffect, View.ALPHA, 0f, 1f),
                    ObjectAnimator.ofFloat(ivScrollEffect, View.SCALE_X, 0f, 1.5f),
                    ObjectAnimator.ofFloat(ivScrollEffect, View.SCALE_Y, 0f, 1.5f),
                )
            }

            // Built only once. Each run rotates from 0 to 360 degrees.
            if (scrollEffectRotateObjectAnimator == null) scrollEffectRotateObjectAnimator = ObjectAnimator.ofFloat(ivScrollEffect, View.ROTATION, 0f, 360f).apply {
                duration = 5000
            }

            // As with the bob, the duration applies to each step: fade in for 1000 ms, then fade
            // out for 1000 ms.
            scrollStar1EffectAnimatorSet.apply {
                duration = 1000
                playSequentially(
                    ObjectAnimator.ofFloat(ivScrollStarEffect1, View.ALPHA, 0f, 1f),
                    ObjectAnimator.ofFloat(ivScrollStarEffect1, View.ALPHA, 1f, 0f),
                )
            }

            scrollStar2EffectAnimatorSet.apply {
                duration = 1000
                startDelay = scrollStar2StartDelay - scrollStar1StartDelay
                playSequentially(
                    ObjectAnimator.ofFloat(ivScrollStarEffect2, View.ALPHA, 0f, 1f),
                    ObjectAnimator.ofFloat(ivScrollStarEffect2, View.ALPHA, 1f, 0f),
                )
            }

            scrollStar3EffectAnimatorSet.apply {
                duration = 1000
                startDelay = scrollStar3StartDelay - scrollStar1StartDelay
                playSequentially(
                    ObjectAnimator.ofFloat(ivScrollStarEffect3, View.ALPHA, 0f, 1f),
                    ObjectAnimator.ofFloat(ivScrollStarEffect3, View.ALPHA, 1f, 0f),
                )
            }


            // The stars play together with the 5000 ms rotation: star 1 starts at 0 ms, star 2 at
            // 800 ms and star 3 at 1600 ms, each lasting 2000 ms. Each pass therefore lasts 5000
            // ms, set by the rotation.
            scrollAllStarEffectAnimatorSet.apply {
                startDelay = scrollAllStarInitialDelay
                playTogether(scrollStar1EffectAnimatorSet, scrollStar2EffectAnimatorSet, scrollStar3EffectAnimatorSet, scrollEffectRotateObjectAnimator)
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(p0: Animator) {
                        // Each coordinate comes from its own getStarPos call, so x and y are drawn
                        // independently, each still inside the region for that star.
                        ivScrollStarEffect1.x = getStarPos(1)[0]
                        ivScrollStarEffect1.y = getStarPos(1)[1]

                        ivScrollStarEffect2.x = getStarPos(2)[0]
                        ivScrollStarEffect2.y = getStarPos(2)[1]

                        ivScrollStarEffect3.x = getStarPos(3)[0]
                        ivScrollStarEffect3.y = getStarPos(3)[1]
                    }

                    override fun onAnimationEnd(p0: Animator) {
                        // While the loop runs, later passes wait 2000 ms instead of the initial
                        // 8300 ms.
                        if (isScrollAnimPlaying) {
                            p0.startDelay = scrollAllStarRepeatWaitDelay
                            p0.start()
                        } else {
                            p0.startDelay = scrollAllStarAnimEndDelay
                        }
                    }

                    // Hides the stars mid-fade, so a cancel leaves none half visible.
                    override fun onAnimationCancel(p0: Animator) {
                        ivScrollStarEffect1.alpha = 0f
                        ivScrollStarEffect2.alpha = 0f
                        ivScrollStarEffect3.alpha = 0f
                    }

                    override fun onAnimationRepeat(p0: Animator) {
                    }

                })
            }
        }
    }

    private fun startScrollAnimation() {
        allScrollMoveAnimatorSet.start()
        scaleScrollEffectAnimatorSet.start()
        scrollAllStarEffectAnimatorSet.start()
    }

    /**
     * The flag is cleared before cancelling because cancel triggers the end listeners, which would
     * otherwise restart the bob and star sets.
     */
    private fun cancelScrollAnimation() {
        isScrollAnimPlaying = false
        allScrollMoveAnimatorSet.cancel()
        moveScrollVerticalAnimatorSet.cancel()
        scaleScrollEffectAnimatorSet.cancel()
        scrollAllStarEffectAnimatorSet.cancel()
    }

    override fun onPause() {
        super.onPause()
        // Stops the animations when leaving the screen; they are rebuilt and restarted when the
        // video's prepared listener runs again.
        cancelScrollAnimation()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding turns getStarPos and the other binding?. calls into no-ops after
        // the view is gone.
        _binding = null
    }

    /**
     * Sets RESULT_OK before finishing so the caller sees success; it does nothing if the fragment
     * is detached.
     */
    private fun setResultAndFinishActivity() {
        activity?.setResult(Activity.RESULT_OK)
        activity?.finish()
    }
}
