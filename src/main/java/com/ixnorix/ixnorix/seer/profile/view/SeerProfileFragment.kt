/*
 * Shows the seer's own profile screen and the paged list of customer comments, which the seer can
 * reply to, edit or delete. The lazy viewModel sets itself up on first access: it injects, takes
 * the activity's localSeerProfile and starts the first comment load. The first access is
 * attachObserver, called from onViewCreated. Its LiveData observers push profile data into the
 * views and comment lists into SeerProfileCommentsAdapter. Filter and order choices open child
 * bottom sheets that report back through FilterDialogListener, which updates view model state and
 * reloads comments. Which reply is being edited lives in the adapter's currentEditingCommentIndex,
 * where -1 means none.
 */
package com.ixnorix.ixnorix.seer.profile.view

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixnorix.ixnorix.IxnoRixApplication
import com.ixnorix.ixnorix.PageNavigator
import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.core.extension.CipherExtension
import com.ixnorix.ixnorix.core.extension.createReplyAvgText
import com.ixnorix.ixnorix.core.extension.hideKeyboard
import com.ixnorix.ixnorix.core.extension.setCircleImage
import com.ixnorix.ixnorix.core.extension.setImageWithOutPlaceHolder
import com.ixnorix.ixnorix.core.extension.showKeyboard
import com.ixnorix.ixnorix.databinding.FragmentSeerProfileBinding
import com.ixnorix.ixnorix.dialog.CommentFilterBottomSheetDialogFragmnet
import com.ixnorix.ixnorix.dialog.SeerEditCommentBottomSheetDialogFragment
import com.ixnorix.ixnorix.model.Comment
import com.ixnorix.ixnorix.model.Level
import com.ixnorix.ixnorix.model.Photo
import com.ixnorix.ixnorix.model.Rating
import com.ixnorix.ixnorix.model.SeerProfile
import com.ixnorix.ixnorix.model.ServiceType
import com.ixnorix.ixnorix.seer.main.viewmodel.SeerMainViewModel
import com.ixnorix.ixnorix.seer.profile.viewmodel.SeerProfileViewModel
import com.ixnorix.ixnorix.user.seerdetail.view.SeerPhotoPagerAdapter

/**
 * Implements FilterDialogListener so the bottom sheets shown on childFragmentManager can report a
 * selection or a cancel back to this fragment.
 */
class SeerProfileFragment : Fragment(), CommentFilterBottomSheetDialogFragmnet.FilterDialogListener {

  /**
   * Set in onCreateView and cleared in onDestroyView; because the getter is nullable, every view
   * access uses ?. and does nothing while no view exists.
   */
  private var _binding: FragmentSeerProfileBinding? = null
  private val binding get() = _binding
  /**
   * Created once per fragment instance, so it outlives any single view; setupRecyclerView
   * reassigns its listeners and attaches it each time a view is created.
   */
  private val commentsAdapter: SeerProfileCommentsAdapter = SeerProfileCommentsAdapter()
  /**
   * Activity-scoped view model; its localSeerProfile becomes this screen's seerProfile.
   */
  private val parentViewModel: SeerMainViewModel by activityViewModels()
  /**
   * Runs once, on first access: injection comes first so the calls that follow run on an injected
   * instance, then seerProfile is assigned from the parent and the first comment page is
   * requested.
   */
  private val viewModel: SeerProfileViewModel by lazy {
    ViewModelProviders.of(this).get(SeerProfileViewModel::class.java).apply {
      IxnoRixApplication.component.inject(this)
      getRegisterParams()
      seerProfile = parentViewModel.localSeerProfile
      reLoadSeerComments(getSeerId())
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // attachToParent is false because the fragment manager adds the returned root itself.
    _binding = FragmentSeerProfileBinding.inflate(inflater, container, false)
    return binding?.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    _binding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding?.let { binding ->
      context?.let { ctx ->
        val displayMetrics = ctx.resources.displayMetrics
        // Example: a 1080x2340 portrait screen gives a 1080x1080 pager; a 2340x1080 landscape
        // screen gives 2340 wide and 432 high.
        var width = displayMetrics.widthPixels
        val height = if (ctx.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
          (displayMetrics.heightPixels * 0.4).toInt()
        } else {
          width
        }
        // The new params object carries only this width and height.
        binding.seerProfileViewPager.layoutParams = ConstraintLayout.LayoutParams(width, height)
      }
      // This is the first viewModel access, so it also triggers the lazy setup above.
      attachObserver()
      binding.commentRecyclerView.setupRecyclerView()
      binding.menuRulesButton.setOnClickListener {
        activity?.let { activity ->
          PageNavigator.gotoSeerRule(activity, viewModel.getSeerId())
        }
      }

      binding.menuSettingButton.setOnClickListener {
        activity?.let { activity ->
          PageNavigator.gotoSeerSettingActivity(activity)
        }
      }

      binding.seerEditProfileButton.setOnClickListener {
        activity?.let { activity ->
          PageNavigator.gotoSeerEditProfileActivity(activity)
        }
      }

      // Opens the level page only after a profile has been loaded, passing its levelId and
      // nextLevelPercent.
      binding.boxLevel.setOnClickListener {
        viewModel.seerProfile.value?.let {
          activity?.let { activity ->
            PageNavigator.gotoLevelActivity(
              activity,
              levelId = it.levelId,
              nextLevelPercent = it.nextLevelPercent
            )
          }
        }
      }

      // Drives comment paging; the listener is the property defined further down.
      binding.seerProfileScrollView.setOnScrollChangeListener(onScrollChangeListener)

      // Closes any open reply editor before the reload; the seerProfile observer turns the refresh
      // indicator off.
      binding.seerProfileSwipeRefreshLayout.setOnRefreshListener {
        stopEditingSeerReply()
        viewModel.getSeerProfileFromServer()
      }

      // Clears both the rating and type filters but leaves the chosen order unchanged, then
      // reloads from the first page.
      binding.clCommentFilterAll.setOnClickListener {
        viewModel.setCommentFilter(null, null)
        setSelectedCommentFilter()
        viewModel.reLoadSeerComments(viewModel.getSeerId())
      }

      // Highlights the rating tab at once; if the sheet is cancelled, onFilterDialogCancel
      // restores the highlight from the view model state.
      binding.clCommentFilterRating.setOnClickListener { filterView ->
        viewModel.seerProfile.value?.let {
          selectCommentFilter(filterView)
          CommentFilterBottomSheetDialogFragmnet.newInstance(
            "rating",
            it.rating,
            viewModel.getCommentRatingFilter()
          ).show(
            childFragmentManager, "commentRatingFilterDialog"
          )
        }
      }
      // Like the rating tab, but the sheet gets only the current type selection.
      binding.clCommentFilterType.setOnClickListener { filterView ->
        viewModel.seerProfile.value?.let {
          selectCommentFilter(filterView)
          CommentFilterBottomSheetDialogFragmnet.newInstance(
            "type",
            selectedType = viewModel.getCommentTypeFilter()
          ).show(
            childFragmentManager,
            "commentTypeFilterDialog"
          )
        }
      }

      // Unlike the filter tabs, this opens even before a profile has loaded and does not change
      // the tab highlight.
      binding.clCommentFilterOrder.setOnClickListener {
        CommentFilterBottomSheetDialogFragmnet.newInstance(
          "related",
          selectedOrder = viewModel.getCommentOrder()
        ).show(
          childFragmentManager,
          "commentOrderDialog"
        )
      }

      // The button is disabled on tap and re-enabled in onResume, which blocks repeated taps while
      // the share flow runs.
      binding.ivShare.setOnClickListener {
        this@SeerProfileFragment.binding?.ivShare?.isEnabled = false
        // A seer id of -1 means none, so nothing is shared. Otherwise the JSON {"seer_id":"<id>"},
        // with the id quoted as a string, goes to aesEncrypt, and only a non-null result is
        // shared.
        if (viewModel.getSeerId() != -1) {
          activity?.let { activity ->
            val encrypted = CipherExtension().aesEncrypt(
              activity.applicationContext,
              "{\"seer_id\":\"${viewModel.getSeerId()}\"}"
            )
            if (encrypted != null) {
              PageNavigator.shareSeer(activity, encryptedString = encrypted)
            }
          }
        }
      }

      // Sets the first labels and highlight from the state the view model already holds.
      setSelectedCommentFilter()
      setSelectedCommentOrder()
    }
  }

  /**
   * Rating or type takes precedence: if either is non-null, orderBy is ignored. Example: (4, null,
   * null) passes rating 4 and type null to setCommentFilter. Comments reload even when all three
   * arguments are null.
   */
  override fun onFilterItemClickListener(
    selectedRating: Int?,
    selectedType: String?,
    orderBy: String?
  ) {
    if (selectedRating != null || selectedType != null) {
      viewModel.setCommentFilter(selectedRating, selectedType)
      setSelectedCommentFilter()
    } else if (orderBy != null) {
      viewModel.setCommentOrder(orderBy)
      setSelectedCommentOrder()
    }
    viewModel.reLoadSeerComments(viewModel.getSeerId())
  }

  /**
   * The tapped tab was already highlighted before the sheet opened, so labels and highlight are
   * rebuilt from the unchanged view model state.
   */
  override fun onFilterDialogCancel() {
    setSelectedCommentFilter()
    setSelectedCommentOrder()
  }

  /**
   * Nested scrolling is off, so the list moves with the enclosing NestedScrollView, whose listener
   * does the paging.
   */
  private fun RecyclerView.setupRecyclerView() {
    layoutManager =
      LinearLayoutManager(this.context).also {
        this.isNestedScrollingEnabled = false
      }
    addItemDecoration(DividerItemDecoration(context, LinearLayout.VERTICAL))
    // With no animator, notifyItemChanged calls for editing toggles redraw the row without a
    // change animation.
    itemAnimator = null
    commentsAdapter.apply {
      // The adapter gets the string form of whatever getBlurReview returns.
      blurReview = viewModel.getBlurReview().toString()
      onSubmitReplyClickListener = ::onSubmitReplyClicked
      onReplyCommentClickListener = ::onReplyCommentClicked
      onEditCommentClickListener = ::onEditCommentClicked
      onCancelEditCommentClickListener = ::onCancelEditCommentClicked
    }
    adapter = commentsAdapter
  }

  /**
   * The three regular service blocks start hidden, and each is shown only if its count is above
   * zero or its option's status is 1. Special-occasion options are skipped in the loop and shown
   * afterwards as a price range.
   */
  private fun setSeerProfile(seerProfile: SeerProfile) {
    binding?.apply {
      liveServiceInfoLayout.visibility = View.GONE
      questionServiceInfoLayout.visibility = View.GONE
      trialServiceInfoLayout.visibility = View.GONE
      val svcOptionFiltered = seerProfile.serviceOptions.asSequence()
        .filter { it.type != ServiceType.SPECIAL_OCCASION.value }
      for (svcOption in svcOptionFiltered) {
        // Positive prices show the number; zero or negative prices show the fixed text literal.
        val price = if (svcOption.price > 0) svcOption.price.toString() else "ฟรี"
        when (svcOption.type) {
          ServiceType.LIVE.value -> {
            // Example: liveCount 12 gives "12 " followed by the unit string; all four service
            // counts use the same seer_question_unit resource.
            tvSeerTotalLive.text = getString(R.string.seer_question_unit).let {
              "%d %s".format(seerProfile.liveCount, it)
            }
            tvSeerLivePrice.text = price
            if (seerProfile.liveCount > 0 || svcOption.status == 1) {
              liveServiceInfoLayout.visibility = View.VISIBLE
            }
          }
          ServiceType.QUESTION.value -> {
            tvSeerTotalQuestion.text = getString(R.string.seer_question_unit).let {
              "%d %s".format(seerProfile.questionCount, it)
            }
            tvSeerQuestionPrice.text = price
            if (seerProfile.questionCount > 0 || svcOption.status == 1) {
              questionServiceInfoLayout.visibility = View.VISIBLE
            }
          }
          ServiceType.TRIAL.value -> {
            tvSeerTotalTrial.text = getString(R.string.seer_question_unit).let {
              "%d %s".format(seerProfile.trialCount, it)
            }
            tvSeerTrialPrice.text = price
            if (seerProfile.trialCount > 0 || svcOption.status == 1) {
              trialServiceInfoLayout.visibility = View.VISIBLE
            }
          }
          else -> {
            // do nothing
          }
        }
      }
      tvSeerTotalOccasionQuestion.text = getString(R.string.seer_question_unit).let {
        "%d %s".format(seerProfile.occasionCount, it)
      }
      val occasionQuestionOptions = seerProfile.serviceOptions.asSequence()
        .filter { serviceOption ->
          serviceOption.type == ServiceType.SPECIAL_OCCASION.value
        }
      // With no occasion options, both values are 0 and the free_th text is shown.
      val occasionMinimumPrice = occasionQuestionOptions.minByOrNull { it.price }?.price ?: 0
      val occasionMaximumPrice = occasionQuestionOptions.maxByOrNull { it.price }?.price ?: 0
      // Examples: prices 100 and 300 give "100-300"; 0 and 200 give the free_th text followed by
      // "-200"; a single 150 gives "150".
      tvSeerOccasionQuestionPrice.text = if (occasionMinimumPrice == occasionMaximumPrice) {
        if (occasionMinimumPrice > 0) {
          "$occasionMinimumPrice"
        } else {
          getString(R.string.free_th)
        }
      } else {
        if (occasionMinimumPrice > 0) {
          "$occasionMinimumPrice"
        } else {
          getString(R.string.free_th)
        } +
          "-" + occasionMaximumPrice
      }
      // The occasion block shows if occasionCount is above zero or any occasion option has status
      // 1.
      val isOccasionServiceStatusActive =
        occasionQuestionOptions.any { it.status == 1 }
      if (seerProfile.occasionCount > 0 || isOccasionServiceStatusActive) {
        occasionServiceInfoLayout.visibility = View.VISIBLE
      } else {
        occasionServiceInfoLayout.visibility = View.GONE
      }
      tvReceiverName.text = seerProfile.displayName
      // A null or empty description shows "-".
      tvSeerDescription.text = seerProfile.description?.takeIf { it.isNotEmpty() } ?: "-"
      ivSeerAvatar.setCircleImage(seerProfile.avatar.url)
      setPhotoPager(seerProfile.photos)
      setRatingView(seerProfile.rating)
      boxOnlineSchedule.visibility = View.GONE
      dividerOnlineSchedule.root.visibility = View.GONE

      // The level is used as an index into avgReplyColor, which has five entries, so valid values
      // are 0 to 4.
      seerProfile.avgReplyColorLevel?.let { idx ->
        context?.let { ctx ->
          val replyColor = ContextCompat.getColor(ctx, avgReplyColor[idx])
          ivAvgReply.setColorFilter(replyColor)
          tvAvgReplyTime.setTextColor(replyColor)
        }
      }

      // Zero seconds shows no_data; any other value gets a leading space before the
      // createReplyAvgText result.
      seerProfile.avgReplySecond.let {
        if (it == 0) {
          tvAvgReplyTime.text = resources.getString(R.string.no_data)
        } else {
          tvAvgReplyTime.text = " " + it.createReplyAvgText()
        }
      }

      // Only a popular value of exactly 1 shows the badge.
      if (seerProfile.popular == 1) {
        binding?.ivPopular?.visibility = View.VISIBLE
      } else {
        binding?.ivPopular?.visibility = View.GONE
      }
    }
  }

  /**
   * A new pager adapter is built from the photos' urlLarge values on every profile emission; no
   * photos gives an empty pager.
   */
  private fun setPhotoPager(photos: List<Photo>) {
    val photoUrl = if (photos.isNotEmpty()) {
      photos.map { it.urlLarge }
    } else {
      listOf()
    }
    binding?.seerProfileViewPager?.apply {
      adapter = SeerPhotoPagerAdapter(photoUrl)
    }
  }

  private fun setRatingView(rating: Rating) {
    binding?.apply {
      boxRate.visibility = View.VISIBLE
      boxReview.visibility = View.VISIBLE
      // One decimal place, for example 4.66 becomes "4.7".
      tvSeerRate.text = "%.1f".format(rating.totalRating)
      tvSeerTotalRate.text =
        "%s %d %s".format(
          getString(R.string.seer_total_vote_1),
          rating.totalVote,
          getString(R.string.seer_total_vote_2)
        )

      val tvVotes =
        arrayOf(
          tvTotalVote1,
          tvTotalVote2,
          tvTotalVote3,
          tvTotalVote4,
          tvTotalVote5
        )
      val votesProgress =
        arrayOf(
          progressVote1,
          progressVote2,
          progressVote3,
          progressVote4,
          progressVote5
        )

      // first() expects summaryRating to hold one entry for each star from 1 to 5, and it throws
      // if one is missing. Bar lengths come from the view model's maxVote, getVote and
      // getPercentVote. A null summary sets every count and bar to zero.
      rating.summaryRating?.let {
        tvVotes.forEachIndexed { i, textView ->
          val star = i + 1
          textView.text = it.first { s -> s.star == star }.vote.toString()
        }
        votesProgress.forEachIndexed { i, progressBar ->
          val maxVote = viewModel.maxVote()
          val vote = viewModel.getVote(i + 1)
          progressBar.progress = viewModel.getPercentVote(maxVote, vote)
        }
      } ?: run {
        tvVotes.forEach {
          it.text = "0"
        }
        votesProgress.forEach {
          it.progress = 0
        }
      }

      tvAllCommentCount.text = "(${rating.totalVote})"

      // Chooses between the list and the empty text by totalVote, not by the size of the loaded
      // comment list.
      if (rating.totalVote > 0) {
        commentRecyclerView.visibility = View.VISIBLE
        tvEmpty.visibility = View.GONE
      } else {
        commentRecyclerView.visibility = View.GONE
        tvEmpty.visibility = View.VISIBLE
      }
    }
  }

  /**
   * Rebuilds the skill chips from scratch: it removes the old chips and the badge found by its
   * tag, then moves the main skill to the front. Example: [3, 5, 7] with main skill 5 gives [5, 3,
   * 7]. Ids not found in getSkillsParams get no chip.
   */
  private fun setSkill(skillIds: List<Int>, mainSkillId: Int?) {
    context?.let { context ->
      binding?.let { binding ->
        binding.flexSkills.removeAllViews()
        binding.boxFlexSkilss.findViewWithTag<View>("main_skill_badge")?.let {
          binding.boxFlexSkilss.removeView(it)
        }
        val localSkillIds = skillIds.toMutableList()

        if (mainSkillId != null) {
          localSkillIds.remove(mainSkillId)
          localSkillIds.add(0, mainSkillId)
        }

        if (binding.flexSkills.childCount <= 0) {
          localSkillIds.forEach { skillId ->
            viewModel.getSkillsParams()?.firstOrNull { it.id == skillId }?.let { skill ->
              val flexBoxTextView = LayoutInflater
                .from(context).inflate(
                  R.layout.item_flex_box,
                  binding.flexSkills,
                  false
                ) as TextView
              flexBoxTextView.apply {
                text = skill.title
                // The chip's tag holds the skill id.
                tag = skill.id
              }
              val id = skill.id
              if (mainSkillId != null && mainSkillId == id) {
                setMainSkill(flexBoxTextView)
              }

              binding.flexSkills.addView(flexBoxTextView)
            }
          }
        }
      }
    }
  }

  /**
   * Badge positions depend on skillView.top and left, which are only known after layout, so the
   * badge is added in a posted callback, offset 10 px down and 15 px left. Its tag lets setSkill
   * find and remove it on the next rebuild.
   */
  private fun setMainSkill(skillView: TextView) {
    binding?.apply {
      val view = LayoutInflater
        .from(context)
        .inflate(R.layout.item_main_skill, boxFlexSkilss, false) as FrameLayout
      view.tag = "main_skill_badge"
      skillView.post {
        val layoutParams = view.layoutParams as FrameLayout.LayoutParams
        layoutParams.topMargin = skillView.top + 10
        layoutParams.leftMargin = skillView.left - 15
        boxFlexSkilss.addView(view, layoutParams)
      }
      skillView.setBackgroundResource(R.drawable.bg_main_skill)
      skillView.setTextColor(
        ContextCompat.getColor(
          requireContext(),
          R.color.main_skill_text_color
        )
      )
    }
  }

  private fun showLevel(level: Level) {
    binding?.apply {
      ivSeerLevel.setImageWithOutPlaceHolder(level.url)
      tvSeerLevelTitle.text = level.title
    }
  }

  private fun showComment(newComments: List<Comment?>) {
    commentsAdapter.comments = newComments
  }

  /**
   * Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed. The refresh
   * indicator is turned off on every profile emission, including null.
   */
  private fun attachObserver() {
    viewModel.seerProfile.observe(viewLifecycleOwner) {
      if (it != null) {
        setSeerProfile(it)
        setSkill(it.skillId, it.mainSkillId)
        viewModel.getSeerLevel(it.levelId)?.let { seerLevel -> showLevel(seerLevel) }
        commentsAdapter.seerReplyEnable = it.replyEnable
      }
      binding?.seerProfileSwipeRefreshLayout?.isRefreshing = false
    }
    viewModel.seerComments.observe(viewLifecycleOwner) {
      if (it != null) {
        showComment(it)
      }
    }
  }

  /**
   * Closes any other open editor first, so only one row is in editing state; then it redraws this
   * row and shows the keyboard on its edit field.
   */
  private fun onReplyCommentClicked(
    commentIndex: Int,
    replyEditText: View
  ) {
    stopEditingSeerReply()
    commentsAdapter.currentEditingCommentIndex = commentIndex
    commentsAdapter.notifyItemChanged(commentIndex)
    showKeyboard(requireActivity(), replyEditText)
  }

  /**
   * In the bottom sheet, Edit reuses the reply flow. Delete clears the local reply, redraws the
   * row, then sends an empty reply text for the comment.
   */
  private fun onEditCommentClicked(
    commentIndex: Int,
    commentId: Int,
    replyEditText: View
  ) {
    val editDialog = SeerEditCommentBottomSheetDialogFragment.newInstance().apply {
      onDialogEditBtnClicked =
        fun() {
          onReplyCommentClicked(commentIndex, replyEditText)
        }
      onDialogDelBtnClicked =
        fun() {
          activity?.let { hideKeyboard(it) }
          // Changes the comment object inside the current LiveData value in place, so no new
          // emission happens and the row is redrawn with notifyItemChanged.
          viewModel.seerComments.value?.firstOrNull { it?.id == commentId }?.seerReply = null
          commentsAdapter.notifyItemChanged(commentIndex)
          viewModel.replyComment(
            commentId,
            "",
            successHandler = {
              // do nothing
            }
          )
        }
    }
    editDialog.show(childFragmentManager, "AlertUpdateOrDelCommentDialog")
  }

  /**
   * The local list and the row are updated before the server call returns; the success handler
   * does nothing further.
   */
  private fun onSubmitReplyClicked(
    commentIndex: Int,
    commentId: Int,
    reply: String
  ) {
    activity?.let { hideKeyboard(it) }
    viewModel.seerComments.value?.firstOrNull { it?.id == commentId }?.seerReply = reply
    commentsAdapter.currentEditingCommentIndex = -1
    commentsAdapter.notifyItemChanged(commentIndex)
    viewModel.replyComment(
      commentId,
      reply,
      successHandler = {
        // do nothing
      }
    )
  }

  private fun onCancelEditCommentClicked(commentIndex: Int) {
    activity?.let { hideKeyboard(it) }
    commentsAdapter.currentEditingCommentIndex = -1
    commentsAdapter.notifyItemChanged(commentIndex)
  }

  /**
   * The index is read before it is reset to -1, so the row that was being edited is the one
   * redrawn.
   */
  private fun stopEditingSeerReply() {
    if (commentsAdapter.currentEditingCommentIndex != -1) {
      val commentIndex = commentsAdapter.currentEditingCommentIndex
      commentsAdapter.currentEditingCommentIndex = -1
      commentsAdapter.notifyItemChanged(commentIndex)
    }
  }

  // Loads more comments once the scroll position is within 30% of a screen from the bottom.
  private val onScrollChangeListener =
    NestedScrollView.OnScrollChangeListener { v, _, scrollY, _, _ ->
      val view = v.getChildAt(0) as View
      val lastPosition = view.measuredHeight
      val vh = v.measuredHeight
      val delta = vh * 0.3
      // Example: content 5000 px and viewport 2000 px give a delta of 600 and a margin of 2400.
      // Loading starts at scrollY of 2400 or more, while the largest possible scrollY is 3000.
      val margin = (lastPosition - vh) - delta
      val isAlmostReachTheEnd = scrollY >= margin

      // The loading and isEnded flags stop duplicate or needless page requests while the user
      // keeps scrolling near the end.
      if (!viewModel.loading && !viewModel.isEnded && isAlmostReachTheEnd) {
        val seerId = viewModel.getSeerId()
        if (seerId != -1) {
          // An open editor is closed and the adapter flag is set before the next page is appended.
          stopEditingSeerReply()
          commentsAdapter.shouldNotifyDataSetChanged = false
          viewModel.loadMoreComments(seerId)
        }
      }
    }

  /**
   * Resets every filter label to its default; setSelectedCommentFilter then overwrites the active
   * filter's label.
   */
  private fun resetCommentFilterText() {
    binding?.let {
      it.tvAllCommentCount.text = "(${viewModel.getSeerRating()?.totalVote ?: 0})"
      it.tvFilterByRating.text = getString(R.string.seer_detail_fragment_comment_filter_rating_title_text)
      it.tvFilterByRatingInfo.text = "(${getString(R.string.seer_detail_fragment_comment_filter_all_text)})"
      it.tvFilterByTypeInfo.text = "(${getString(R.string.seer_detail_fragment_comment_filter_all_text)})"
    }
  }

  /**
   * Acts as a single selection over the three filter tabs; the order tab is not part of it.
   */
  private fun selectCommentFilter(view: View) {
    binding?.apply {
      clCommentFilterAll.isSelected = false
      clCommentFilterRating.isSelected = false
      clCommentFilterType.isSelected = false
      view.isSelected = true
    }
  }

  /**
   * A rating filter takes precedence over a type filter; with neither, the All tab is highlighted.
   * Example: rating 3 shows the title with star 3 and that star's vote count in brackets.
   */
  private fun setSelectedCommentFilter() {
    binding?.apply {
      resetCommentFilterText()
      val ratingFilter = viewModel.getCommentRatingFilter()
      if (ratingFilter != null) {
        selectCommentFilter(clCommentFilterRating)
        tvFilterByRating.text =
          getString(R.string.seer_detail_fragment_comment_filter_rating_title_with_star_text, ratingFilter)
        viewModel.getSeerRating()?.summaryRating?.first {
          it.star == ratingFilter
        }?.run {
          tvFilterByRatingInfo.text = "(${vote})"
        }
      } else {
        viewModel.getCommentTypeFilter()?.let { filter ->
          selectCommentFilter(clCommentFilterType)
          // The type value is converted by ServiceType.convertServiceTypeStrEnToTh before it is
          // shown.
          tvFilterByTypeInfo.text =
            "(${ServiceType.convertServiceTypeStrEnToTh(filter)})"
        } ?: kotlin.run {
          selectCommentFilter(clCommentFilterAll)
        }
      }
    }
  }

  private fun setSelectedCommentOrder() {
    binding?.apply {
      viewModel.getCommentOrder()?.let {
        // "recent" shows the latest label, any other non-null value shows the related label, and
        // null leaves the text unchanged.
        tvOrderCommentInfo.text = if (it == "recent") {
          "(${getString(R.string.dialog_fragment_comment_filter_latest_title)})"
        } else {
          "(${getString(R.string.dialog_fragment_comment_filter_related_title)})"
        }
      }
    }
  }

  override fun onResume() {
    super.onResume()
    // Re-enables the share button that was disabled when tapped.
    binding?.ivShare?.isEnabled = true
  }

  companion object {
    fun newInstance() = SeerProfileFragment()
    /**
     * Indexed by avgReplyColorLevel in setSeerProfile, covering levels 0 to 4.
     */
    private val avgReplyColor = listOf(
      R.color.reply_avg_0,
      R.color.reply_avg_1,
      R.color.reply_avg_2,
      R.color.reply_avg_3,
      R.color.reply_avg_4
    )
  }
}
