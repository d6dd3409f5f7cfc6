/*
 * Shows a referral page and lets the user copy or share a referral code. The activity injects its
 * view model, subscribes to the view model's two LiveData streams, asks it to load page info, and
 * then wires the copy and share taps. Page info fills the title, description, up to three
 * instruction steps, the coin total and the rules. The user profile supplies the referral code,
 * which the copy tap reads back from the screen. While resumed, the activity registers itself as
 * the application's current activity and clears that entry on pause or destroy; insets move the
 * title and scroll padding clear of the system bars.
 */
package com.ixnorix.ixnorix.user.shop.view

import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.ixnorix.ixnorix.IxnoRixApplication
import com.ixnorix.ixnorix.databinding.ActivityShareReferralCodeBinding
import com.ixnorix.ixnorix.dialog.ShareContentBottomSheetDialogFragment
import com.ixnorix.ixnorix.user.shop.viewmodel.ShareReferralViewModel
import com.ixnorix.ixnorix.util.StringUtil

class ShareReferralCodeActivity : AppCompatActivity() {
    private val viewModel: ShareReferralViewModel by viewModels()
    lateinit var binding: ActivityShareReferralCodeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityShareReferralCodeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Injection runs before loadReferralPageInfo, so whatever it injects is in place when
        // loading starts.
        IxnoRixApplication.component.inject(viewModel)
        observeLiveData()
        viewModel.loadReferralPageInfo()
        setUpView()

        applyWindowInsetsForEdgeToEdge()
    }

    private fun setUpView() {
        // This copies the text the referral code view shows at the moment, which holds the
        // profile's code only after userProfile has emitted.
        binding.copyTextImageView.setOnClickListener {
            StringUtil.setClipboard(
                binding.referralCodeTextView.text.toString(),
                this, getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            )
        }

        binding.shareCodeTextView.setOnClickListener {
            // If page info has not arrived yet, the tap does nothing.
            viewModel.referralPageInfo.value?.let {
                ShareContentBottomSheetDialogFragment.newInstance(it.shareMessage)
                    .show(supportFragmentManager, "ShareContentBottomSheetDialogFragment")
            }
        }
    }

    private fun observeLiveData() {
        viewModel.referralPageInfo.observe(this) {
            binding.tvReferralTitle.text = it.title
            binding.tvReferralDesc.text = it.desc

            val steps = listOf(it.step1, it.step2, it.step3)
            val tvSteps = listOf(
                binding.tvInstructionStep1,
                binding.tvInstructionStep2,
                binding.tvInstructionStep3
            )
            val imageViews = listOf(
                binding.ivInstructionStep1,
                binding.ivInstructionStep2,
                binding.ivInstructionStep3
            )

            // The three lists line up by index, and visibility is set both ways because the
            // observer can run again with new data. For example, an empty step3 leaves only two
            // instruction rows showing.
            steps.forEachIndexed { index, step ->
                if (step.isNullOrEmpty()) {
                    tvSteps[index].visibility = View.GONE
                    imageViews[index].visibility = View.GONE
                } else {
                    tvSteps[index].visibility = View.VISIBLE
                    imageViews[index].visibility = View.VISIBLE
                    tvSteps[index].text = step
                }
            }

            binding.receivingCoinTextView.text = it.totalRewardedCoins.toString()
            binding.tvReferralRuleTitle.text = it.ruleTitle
            binding.tvReferralRuleDesc.text = it.ruleDesc
        }

        viewModel.userProfile.observe(this) {
            binding.referralCodeTextView.text = it.referralCode
        }
    }

    private fun clearReferences() {
        // The reference is cleared only if it still points at this activity, so a newer activity
        // that registered first is not wiped out.
        if (this == (application as? IxnoRixApplication)?.currentActivity)
            (application as? IxnoRixApplication)?.currentActivity = null
    }

    override fun onPause() {
        super.onPause()
        clearReferences()
    }

    override fun onDestroy() {
        super.onDestroy()
        clearReferences()
    }

    override fun onResume() {
        super.onResume()
        application?.let { (it as IxnoRixApplication).currentActivity = this }
    }


    private fun applyWindowInsetsForEdgeToEdge() {
        val contentView = window.decorView.findViewById<View>(android.R.id.content)
        ViewCompat.setOnApplyWindowInsetsListener(contentView) { v, insets ->
            val statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            val navigationBarInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            val tappableInsets = insets.getInsets(WindowInsetsCompat.Type.tappableElement())

            // An extra 8dp goes under the scroll content when a tappable bottom element is
            // present; at density 2.75 that is 22px.
            val additionalPadding = if (tappableInsets.bottom > 0) {
                (8 * v.resources.displayMetrics.density).toInt()
            } else 0

            val topPadding = statusBarInsets.top
            val scrollViewPadding = navigationBarInsets.bottom + additionalPadding

            // 只為 Title View 添加上邊距
            val currentParams = binding.tvReferralTitle.layoutParams as? ViewGroup.MarginLayoutParams
            // The update runs only when the status bar height changes, so repeated inset passes do
            // not keep resetting layout params. The scroll view's bottom padding is refreshed only
            // together with this margin.
            if ((currentParams?.topMargin ?: 0) != topPadding) {
                binding.tvReferralTitle.layoutParams =
                    (binding.tvReferralTitle.layoutParams as ViewGroup.MarginLayoutParams).apply {
                        topMargin = topPadding
                    }

                binding.nestedScrollView.apply {
                    setPadding(
                        paddingLeft, paddingTop,
                        paddingRight, scrollViewPadding
                    )
                }
            }
            // The insets are returned unchanged, so they are passed on rather than consumed here.
            insets
        }
    }

    companion object {
        /**
         * The activity is launched with no extras, since everything it shows comes from the view
         * model.
         */
        fun startActivity(context: Context) {
            val intent = Intent(context, ShareReferralCodeActivity::class.java)
            context.startActivity(intent)
        }
    }
}
