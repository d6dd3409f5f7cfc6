/*
 * Runs the seer search screen. It switches two child fragments, ground and list, inside one
 * container according to the view model's display mode. It drives a collapsible search box that
 * holds a list of search modes and a free-text seer search with paged results, and it floats
 * appointment, referral-code and free-call views over the content. State lives in
 * SearchSeerViewModel LiveData, which attachObserver binds to the view lifecycle, so it has to run
 * after the view exists. Clicks go back into the view model or out to the parent fragment or
 * activity through SearchSeerFragmentListener. Between onCreate and onDestroy the fragment also
 * observes AppointmentDialogObservable so it can reload appointment chat rooms.
 */
package com.ixnorix.ixnorix.user.searchseer.view

import android.app.Activity
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixnorix.ixnorix.IxnoRixApplication
import com.ixnorix.ixnorix.PageNavigator
import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.core.extension.collapse
import com.ixnorix.ixnorix.core.extension.expand
import com.ixnorix.ixnorix.core.extension.setCircleImage
import com.ixnorix.ixnorix.databinding.FragmentSearchSeerBinding
import com.ixnorix.ixnorix.dialog.AlertDialog
import com.ixnorix.ixnorix.dialog.AppointmentSeerDialogFragment
import com.ixnorix.ixnorix.model.Alert
import com.ixnorix.ixnorix.model.CallExtension
import com.ixnorix.ixnorix.model.IncompleteCall
import com.ixnorix.ixnorix.model.Member
import com.ixnorix.ixnorix.model.SearchMode
import com.ixnorix.ixnorix.model.Seer
import com.ixnorix.ixnorix.user.appointment.adapter.AppointmentAdapter
import com.ixnorix.ixnorix.user.searchseer.view.customview.FreeCallPopOverView
import com.ixnorix.ixnorix.user.searchseer.viewmodel.SearchSeerViewModel
import com.ixnorix.ixnorix.user.shop.view.ShareReferralCodeActivity
import com.ixnorix.ixnorix.util.AppHeadTransformer
import com.ixnorix.ixnorix.util.AppointmentsItemDecoration
import com.ixnorix.ixnorix.util.customview.DividerDecorator
import com.ixnorix.ixnorix.util.observable.AppointmentDialogObservable
import com.wooplr.spotlight.SpotlightView
import java.util.Observable
import java.util.Observer

/**
 * Acts as the listener for the appointment adapter, the appointment dialog, the seer result
 * adapter and SearchSeerInterface, so those components call back straight into this fragment.
 */
class SearchSeerFragment : Fragment(), AppointmentAdapter.AppointmentAdapterListener, Observer,
    AppointmentSeerDialogFragment.AppointmentDialogListener, SearchSeerListAdapter.SearchSeerListAdapterInterface, SearchSeerInterface {

    /**
     * Built on first access, which is the loadCurrentDisplayMode call in onCreate, and scoped to
     * this fragment. The apply block runs inside lazy, so the view model gets its dependencies
     * injected only once, when it is first created.
     */
    private val viewModel by lazy {
        ViewModelProviders.of(this)[SearchSeerViewModel::class.java].apply {
            IxnoRixApplication.component.inject(this)
        }
    }

    /**
     * Kept as a field rather than on the binding, so searchModes survives when the view is
     * destroyed and recreated; attachObserver checks whether it is empty.
     */
    private val searchAdapter: SearchAdapter = SearchAdapter()
    /**
     * Held as targets for the two SpotlightView tutorials, which need the actual button views.
     */
    private var btnMode: ImageView? = null
    private var btnSearch: ImageView? = null

    /**
     * Non-null only between onCreateView and onDestroyView, so the code reaches views through
     * binding?.
     */
    private var _binding: FragmentSearchSeerBinding? = null
    private val binding get() = _binding

    companion object {
        /**
         * These tags are the only way the currentDisplayMode observer finds the two child
         * fragments again, including after the child fragment manager restores them.
         */
        private const val GROUND_FRAGMENT_TAG = "SearchSeerGroundFragment"
        private const val LIST_FRAGMENT_TAG = "SearchSeerListFragment"

        fun newInstance(): SearchSeerFragment {
            return SearchSeerFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Any notification from this shared observable reaches update(), which reloads appointment
        // chat rooms. The matching deleteObserver call is in onDestroy.
        AppointmentDialogObservable.instance.addObserver(this)

        // On a restore, the child fragment manager recreates both children under their tags, so
        // adding them again here would duplicate them.
        if (savedInstanceState == null) {
            val groundFragment = SearchSeerGroundFragment.newInstance()
            childFragmentManager.beginTransaction()
                .add(R.id.seerFragmentContainer, groundFragment, GROUND_FRAGMENT_TAG)
                .commit()

            val listFragment = SearchSeerListFragment.newInstance()
            // The list fragment is added and detached in the same transaction, so it is registered
            // under its tag but has no view until the display-mode observer attaches it.
            childFragmentManager.beginTransaction()
                .add(R.id.seerFragmentContainer, listFragment, LIST_FRAGMENT_TAG)
                .detach(listFragment)
                .commit()
        }

        viewModel.loadCurrentDisplayMode(requireContext())
        // Filter value 1 means the search box is closed in the currentFilter observer, so the
        // screen starts with the box collapsed.
        viewModel.setCurrentFilter(1)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentSearchSeerBinding.inflate(inflater, container, false)

        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        btnMode = binding?.seerDisplayModeImageView
        btnSearch = binding?.seerFilterImageView

        // Observers are registered against viewLifecycleOwner, which only exists once the view has
        // been created.
        attachObserver()

        binding?.apply {
            // Only the view model's mode changes here; swapping fragments and icons is left to the
            // currentDisplayMode observer.
            seerDisplayModeImageView.setOnClickListener {
                viewModel.toggleDisplayMode()
            }

            seerFilterImageView.setOnClickListener {
               switchSearchBox()
            }

            // Tapping the dimmed overlay closes the open search box in the same way as tapping the
            // filter icon.
            transparentOverlay.setOnClickListener {
                switchSearchBox()
            }

            AppHeadTransformer(appointmentButton, seerFragmentContainer, appBarLayout, true).transform().apply {
                // The dismiss overlay's visibility serves as the open or closed flag for the
                // appointment list. If it is visible, the list collapses and fades out; otherwise
                // the chat rooms reload first and the list expands.
                onClick = {
                    if (dismissAppointmentView.visibility == View.VISIBLE) {
                        appointmentListHolder.collapse()
                        dismissAppointmentView.animation =
                            AnimationUtils.loadAnimation(context, R.anim.overlay_fade_out)
                        dismissAppointmentView.visibility = GONE
                    } else {
                        reloadAppointment()
                        appointmentListHolder.expand()
                        dismissAppointmentView.visibility = VISIBLE
                        dismissAppointmentView.animation =
                            AnimationUtils.loadAnimation(context, R.anim.overlay_fade_in)
                    }
                }
            }

            // The referral bubble needs all three conditions: a non-blank access token, referral
            // enabled, and permission from the view model to show the bubble. In every other case
            // it stays hidden.
            if (!viewModel.getAccessToken().isNullOrBlank() && viewModel.isReferralEnable() && viewModel.canShowShareReferralCodeBubble()) {
                binding?.shareReferralCodeContainer?.visibility = VISIBLE
                AppHeadTransformer(
                    shareReferralCodeContainer,
                    seerFragmentContainer,
                    searchSeerToolbar,
                    false
                ).transform().apply {
                    onClick = {
                        ShareReferralCodeActivity.startActivity(requireContext())
                    }
                }

                binding?.ivCloseShareReferralCodeBtn?.setOnClickListener {
                    // The close time is stored through the view model before the bubble is hidden.
                    viewModel.setClosedShareReferralCodeTimeMilli()
                    shareReferralCodeContainer.visibility = GONE
                }
            } else {
                binding?.shareReferralCodeContainer?.visibility = GONE
            }

            // This repeats the collapse branch of the appointment button's onClick, so tapping
            // outside the list closes it.
            dismissAppointmentView.setOnClickListener {
                appointmentListHolder.collapse()
                dismissAppointmentView.animation =
                    AnimationUtils.loadAnimation(context, R.anim.overlay_fade_out)
                dismissAppointmentView.visibility = GONE
            }

            recyclerViewSearch.apply {
                layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                addItemDecoration(
                    DividerDecorator(
                        ContextCompat.getDrawable(
                            recyclerViewSearch.context,
                            R.drawable.shape_divider
                        )
                    )
                )
                // Picking a mode goes through searchModeClicked, which closes the box, applies the
                // mode and reloads seers. The seer-search entry switches the box to free-text
                // search instead.
                searchAdapter.apply {
                    onSearchClicked = {
                        searchModeClicked(it)
                    }

                    onSearchSeerClick = {
                        showSearchSeerView()
                    }
                }
                adapter = searchAdapter
            }

            recyclerViewSearchSeer.apply {
                layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                // Starts empty; the searchSeerList observer later casts this adapter and replaces
                // its list, so it must stay a SearchSeerListAdapter.
                adapter = SearchSeerListAdapter(emptyList(), this@SearchSeerFragment)
                addOnScrollListener(searchSeerScrollListener)
            }

            backButton.setOnClickListener { showSearchView() }

            searchSeerEditText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // Every edit, including the setText("") in
                    // hideKeyboardAndResetSearchSeerEditText, starts a fresh search with null as
                    // the second argument. The scroll listener passes the ids of the
                    // already-loaded results there instead.
                    viewModel.getSearchSeerResult(s.toString(), null)
                }

            })

            loadRemainingCoin()
            userCoinTextView.setOnClickListener {
                toolbarCoinClicked()
            }
        }
    }

    private fun switchSearchBox() {
        // The box is not opened or closed here; the currentFilter observer reacts to the toggled
        // value.
        viewModel.toggleSearchFilter()
    }

    fun searchModeClicked(mode: SearchMode) {
        // The box is closed first, then the mode is stored, and only then is the list loaded, so
        // getSeerList runs with the new mode.
        switchSearchBox()
        viewModel.setFilterMode(mode)
        loadSeerList()
    }

    fun showSearchSeerView() {
        binding?.apply {
            // A null token means no signed-in user. Such users are handed to onForceLogin and the
            // free-text search never opens.
            if (viewModel.getAccessToken() == null) {
                (getSearchSeerFragmentListener())?.onForceLogin()
                return
            }
            searchSeerViewGroup.visibility = View.VISIBLE
            recyclerViewSearch.visibility = GONE

            // Focus is requested before showSoftInput, because the input method manager shows the
            // keyboard for the focused view.
            forceFocusSearchSeerEditText()
        }
    }

    private fun showSearchView() {
        binding?.apply {
            searchSeerViewGroup.visibility = View.GONE
            recyclerViewSearch.visibility = VISIBLE

            // This clears the text and hides the keyboard, so the next free-text search starts
            // empty.
            hideKeyboardAndResetSearchSeerEditText()
        }
    }

    private fun hideKeyboardAndResetSearchSeerEditText() {
        binding?.apply {
            searchSeerEditText.setText("")
            val inputMethodManager =
                activity?.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager?
            inputMethodManager?.hideSoftInputFromWindow(searchSeerEditText.windowToken, 0)
        }
    }

    private fun forceFocusSearchSeerEditText() {
        binding?.apply {
            searchSeerEditText.requestFocus()
            val inputMethodManager =
                activity?.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager?
            inputMethodManager?.showSoftInput(searchSeerEditText, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    fun loadSeerList() {
        // If the fragment has no activity, nothing runs. Otherwise the seer list loads with both
        // arguments null, and any Alert the view model reports comes back through the callback as
        // a dialog.
        activity?.runOnUiThread {
            viewModel.getSeerList(null, null) {
                showAlertDialog(it)
            }
        }
    }

    override fun showAlertDialog(alert: Alert) {
        val dialog = AlertDialog.newInstance(alert.title, alert.description, true)
        // The dialog cannot be dismissed by back or outside taps, so the user has to press OK,
        // which marks the alert as read by its id.
        dialog.isCancelable = false
        dialog.onDialogOKClicked = {
            viewModel.readAlert(alert.id)
        }
        dialog.show(childFragmentManager, "AlertDialog")
    }

    fun loadRemainingCoin() {
        activity?.runOnUiThread {
            // view?.apply skips the observe call when there is no view, because viewLifecycleOwner
            // cannot be used then. A null coin value is shown as "0".
            view?.apply {
                viewModel.getRemainingCoin().observe(viewLifecycleOwner, {
                    binding?.userCoinTextView?.text = it?.toString() ?: "0"
                })
            }
        }
    }

    override fun seerServiceButtonClicked(seerId: Int) {
        // A guest is sent to login; a signed-in user goes on to the service flow only if the view
        // model knows the seer id.
        if (viewModel.getAccessToken() == null) {
            (getSearchSeerFragmentListener())?.onForceLogin()
            return
        }

        viewModel.getSeer(seerId)?.let {
            (getSearchSeerFragmentListener())?.onSeerServiceClicked(it)
        }
    }

    override fun seerProfileButtonClicked(seerId: Int) {
        // Unlike the service button, this path has no login check; an unknown seer id opens
        // nothing.
        viewModel.getSeer(seerId)?.let { seer ->
            activity?.let {
                PageNavigator.gotoSeerDetailActivity(it, seer, null)
            }
        }
    }

    override fun jabyamClicked() {
        PageNavigator.gotoJabYamActivity(requireActivity())
    }

    override fun numberPredictionClicked() {
        PageNavigator.gotoNumberPredictionActivity(requireActivity())
    }

    fun updateSeer(seer: Seer) {
        // The update is posted to the UI thread, so callers on any thread can use this.
        activity?.runOnUiThread {
            viewModel.updateSeer(seer)
        }
    }

    private fun attachObserver() {
        viewModel.apply {
            viewModel.getAccessToken()
            viewModel.getSkills()
            // An empty observer keeps this LiveData active for as long as the view lives.
            viewModel.getLocalUserProfile()?.observe(viewLifecycleOwner, {})
            // Runs on every chat-room emission. An empty list hides the appointment button.
            // Otherwise unread counts are summed with null counted as 0; for example, 60, 50 and
            // null give 110, which shows as "99+". The avatar comes from the first room's seer's
            // first photo.
            viewModel.appointmentChatRooms.observe(viewLifecycleOwner) {
                it?.let { chatRooms ->
                    binding?.apply {
                        if (chatRooms.isEmpty()) {
                            appointmentButton.visibility = GONE
                            // return@observe leaves the whole observer lambda, so the badge,
                            // avatar and list stay as they were.
                            return@observe
                        }

                        var unreadCount = 0
                        for (room in chatRooms) {
                            unreadCount += room.unread ?: 0
                        }
                        tvAppointmentDotView.text = if (unreadCount > 99) "99+" else unreadCount.toString()
                        appointmentButton.visibility = VISIBLE
                        appointmentImageView.setCircleImage(
                            chatRooms.firstOrNull()?.seer?.photos?.firstOrNull()?.urlSmall
                        )
                        appointmentRecyclerView.layoutManager =
                            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                        // The observer runs repeatedly, so this count check keeps a second
                        // decoration from stacking on each emission. The adapter itself is rebuilt
                        // every time.
                        if (appointmentRecyclerView.itemDecorationCount == 0) {
                            appointmentRecyclerView.addItemDecoration(AppointmentsItemDecoration(context))
                        }
                        appointmentRecyclerView.adapter =
                            AppointmentAdapter("user", chatRooms, this@SearchSeerFragment)
                    }
                }
            }
            // Null emissions are ignored. A non-null list replaces the free-text results and shows
            // the divider; paging relies on the same LiveData to supply the loaded ids.
            viewModel.searchSeerList.observe(viewLifecycleOwner, { list ->
                binding?.apply {
                    list?.let {
                        (recyclerViewSearchSeer.adapter as SearchSeerListAdapter).updateList(it)
                        searchSeerDivider.visibility = View.VISIBLE
                    }
                }
            })

            // A true value clears the free-text results and hides the divider; false does nothing.
            viewModel.getIsClearList().observe(viewLifecycleOwner, { isClear ->
                if (isClear) {
                    viewModel.clearSearchSeerList()
                    binding?.apply {
                        searchSeerDivider?.visibility = GONE
                    }
                }
            })

            viewModel.getSearchParams().observe(viewLifecycleOwner) {
                it?.let { searchAdapter.searchModes = it }
            }

            // Display mode 0 attaches the ground fragment, detaches the list fragment and uses
            // dark coin text and grey icons. Any other value does the reverse with white styling.
            // If either tag is not found, the emission is ignored.
            viewModel.currentDisplayMode.observe(viewLifecycleOwner, { displayMode ->
                val groundFragment = childFragmentManager.findFragmentByTag(GROUND_FRAGMENT_TAG)
                val listFragment = childFragmentManager.findFragmentByTag(LIST_FRAGMENT_TAG)

                if (groundFragment == null || listFragment == null) return@observe

                if (displayMode == 0) {
                    childFragmentManager.beginTransaction()
                        .setCustomAnimations(
                            R.anim.feed_mode_fade_in,
                            R.anim.feed_mode_fade_out,
                        )
                        .attach(groundFragment)
                        .detach(listFragment)
                        .commit()

                    binding?.apply {
                        context?.let { userCoinTextView.setTextColor(ContextCompat.getColor(it, R.color.color_black)) }
                        seerDisplayModeImageView.setImageResource(R.drawable.vector_display_mode_list)
                        seerFilterImageView.setImageResource(R.drawable.search_grey)
                    }
                } else {
                    childFragmentManager.beginTransaction()
                        .setCustomAnimations(
                            R.anim.feed_mode_fade_in,
                            R.anim.feed_mode_fade_out,
                        )
                        .attach(listFragment)
                        .detach(groundFragment)
                        .commit()

                    binding?.apply {
                        context?.let { userCoinTextView.setTextColor(ContextCompat.getColor(it, R.color.color_white)) }
                        seerDisplayModeImageView.setImageResource(R.drawable.vector_display_mode_ground)
                        seerFilterImageView.setImageResource(R.drawable.search_white)
                    }
                }
            })

            viewModel.currentFilter.observe(viewLifecycleOwner, {
                binding?.apply {
                    // Filter 0 opens the box with a fading overlay and resets it to the mode list.
                    // Any other value clears the text, hides the keyboard, fades the overlay out
                    // and collapses the box.
                    if (it == 0) {
                        transparentOverlay.visibility = View.VISIBLE
                        transparentOverlay.animation =
                            AnimationUtils.loadAnimation(context, R.anim.overlay_fade_in)
                        boxSearch.expand()
                        showSearchView()
                    } else {
                        hideKeyboardAndResetSearchSeerEditText()
                        transparentOverlay.animation =
                            AnimationUtils.loadAnimation(context, R.anim.overlay_fade_out)
                        transparentOverlay.visibility = View.GONE
                        boxSearch.collapse()
                    }
                }
            })

            if (searchAdapter.searchModes.isEmpty()) {
                viewModel.getSearchParams()
            }

            // When the flag is true, a spotlight is put on the display-mode button, and the
            // listener passed to setListener toggles the display mode. The flag is saved in the
            // view model right after show() is called.
            viewModel.showTutorial1.observe(viewLifecycleOwner, { isShowed ->
                if (isShowed == true) {
                    activity?.let {
                        SpotlightView.Builder(it)
                            .introAnimationDuration(400)
                            .enableRevealAnimation(true)
                            .performClick(false)
                            .fadeinTextDuration(400)
                            .headingTvColor(Color.parseColor("#ffffff"))
                            .headingTvSize(22)
                            .headingTvText(getString(R.string.tutorial_title_1))
                            .subHeadingTvText("")
                            .maskColor(Color.parseColor("#dc000000"))
                            .target(btnMode)
                            .lineAnimDuration(300)
                            .lineAndArcColor(Color.parseColor("#ffffff"))
                            .dismissOnTouch(false)
                            .dismissOnBackPress(false)
                            .enableDismissAfterShown(false)
                            .usageId("seerDisplayModeImageView")
                            .setTypeface(
                                Typeface.createFromAsset(
                                    it.assets,
                                    "kanit_regular.ttf"
                                )
                            )
                            .setListener { viewModel.toggleDisplayMode() }
                            .show()
                        viewModel.setShowTutorial1()
                    }
                }
            })

            // Works like the first tutorial but targets the filter button, and its listener
            // toggles the search box.
            viewModel.showTutorial2.observe(viewLifecycleOwner, { isShowed ->
                if (isShowed == true) {
                    activity?.let {
                        SpotlightView.Builder(it)
                            .introAnimationDuration(400)
                            .enableRevealAnimation(true)
                            .performClick(false)
                            .fadeinTextDuration(400)
                            .headingTvColor(Color.parseColor("#ffffff"))
                            .headingTvSize(22)
                            .headingTvText(getString(R.string.tutorial_title_2))
                            .subHeadingTvText("")
                            .maskColor(Color.parseColor("#dc000000"))
                            .target(btnSearch)
                            .lineAnimDuration(300)
                            .lineAndArcColor(Color.parseColor("#ffffff"))
                            .dismissOnTouch(false)
                            .dismissOnBackPress(false)
                            .enableDismissAfterShown(false)
                            .usageId("seerFilterImageView")
                            .setTypeface(
                                Typeface.createFromAsset(
                                    it.assets,
                                    "kanit_regular.ttf"
                                )
                            )
                            .setListener {
                                switchSearchBox()
                            }
                            .show()
                        viewModel.setShowTutorial2()
                    }
                }
            })

            // Any change to the incomplete call rebuilds the free-call view from the current
            // value.
            viewModel.incompleteCall.observe(viewLifecycleOwner){
                addFreeCallView()
            }

            // A null offset leaves the view where it is; a non-null one moves it through
            // updateFreeCallViewPosition.
            viewModel.freeCallViewOffset.observe(viewLifecycleOwner){
                if (it != null) {
                    updateFreeCallViewPosition()
                }
            }
        }
    }

    private fun toolbarCoinClicked() {
        // Guests are sent to login; signed-in users open the shop if an activity is present.
        if (viewModel.getAccessToken() == null) {
            (getSearchSeerFragmentListener())?.onForceLogin()
            return
        }

        activity?.let {
            PageNavigator.gotoShopActivity(it)
        }

    }

    override fun searchFilterClicked(searchMode: SearchMode) {
        // This matches searchModeClicked except that the search box is not toggled.
        viewModel.setFilterMode(searchMode)
        loadSeerList()
    }

    override fun onResume() {
        super.onResume()

        // The free-call view is rebuilt and the chat rooms reloaded on every resume, so both
        // reflect changes made while the fragment was away.
        addFreeCallView()
        viewModel.loadAppointmentChatRoom()
    }

    override fun onDestroy() {
        // Unregistering here matches the addObserver call in onCreate, so the shared observable
        // stops calling update() after destruction.
        AppointmentDialogObservable.instance.deleteObserver(this)
        super.onDestroy()
    }

    fun setIncompleteCall(incompleteCall: IncompleteCall?) {
        // The rebuild happens in the incompleteCall observer, not here.
        viewModel.updateIncompleteCall(incompleteCall)
    }

    private fun addFreeCallView() {
        // Without a binding there is no container, so nothing happens.
        val freeCallContainer = binding?.freeCallContainer ?: return
        // The existing tagged view is removed first, so repeated calls from onResume and the
        // observer do not stack popovers.
        freeCallContainer.removeFreeCall()
        viewModel.incompleteCall.value?.let {
            // The popover's click passes seer, transaction id, live type, trial flag and extension
            // unchanged to the listener's onFreeCallClick.
            val freeCallPopOverView = FreeCallPopOverView(freeCallContainer.context, it)
            { seer, originalCallTransactionId, liveType, isTrial, callExtension ->
                (getSearchSeerFragmentListener())?.onFreeCallClick(
                    seer,
                    originalCallTransactionId,
                    liveType,
                    isTrial,
                    callExtension,
                )
            }
            // The "free_call" tag is how removeFreeCall and updateFreeCallViewPosition find this
            // view again.
            freeCallPopOverView.tag = "free_call"
            freeCallContainer.addView(freeCallPopOverView)
            // The current offset is applied straight away, so a rebuilt popover does not first
            // appear at offset 0.
            updateFreeCallViewPosition()
        }
    }

    /**
     * The tagged view is looked up in the binding's free-call container and removed from the
     * receiver; its only caller passes that same container.
     */
    private fun ViewGroup.removeFreeCall() {
        val freeCallContainer = binding?.freeCallContainer
        val freeCallPopOverView = freeCallContainer?.findViewWithTag<FrameLayout>("free_call")
        removeView(freeCallPopOverView)
    }

    override fun onOpenAppointmentDialog(member: Member?, seer: Seer?) {
        // The dialog opens for the given seer with a null member.
        AppointmentSeerDialogFragment.newInstance(null, seer)
            .show(childFragmentManager, "appointmentDialogFragment")
    }

    /**
     * Every notification from AppointmentDialogObservable reloads the chat rooms; the observable
     * and arg are not used.
     */
    override fun update(observable: Observable?, arg: Any?) {
        reloadAppointment()
    }


    override fun reloadAppointment() {
        viewModel.loadAppointmentChatRoom()
    }

    override fun onLongClick(member: Member) {
    }

    override fun onSearchSeerItemClick(seer: Seer) {
        activity?.let {
            PageNavigator.gotoSeerDetailActivity(it, seer, null)
        }
    }

    /**
     * Returns false when back was handled here and true to let the caller go on. If the box is
     * open with free-text search showing, back returns to the mode list. If the mode list is
     * showing, back closes the box by setting a filter of 0 to 1. Any exception falls through to
     * true.
     */
    fun onBackPress(): Boolean {
        try {
            binding?.apply {
                if (boxSearch.visibility == VISIBLE) {
                    // SearchSeer
                    if (searchSeerViewGroup.visibility == VISIBLE) {
                        showSearchView()
                        // Because apply is inline, this return exits onBackPress itself.
                        return false
                    }

                    // Search
                    if (recyclerViewSearch.visibility == VISIBLE) {
                        viewModel.currentFilter.value?.let {
                            if(it == 0){
                                viewModel.currentFilter.value = 1
                            }
                        }
                        return false
                    }
                }
            }
        } catch (e: Throwable) {
        }

        return true
    }

    // Loads the next page of seer search results once the last item is visible
    private val searchSeerScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            binding?.recyclerViewSearchSeer?.let { recyclerViewSearchSeer ->
                val finderLayoutManager = recyclerViewSearchSeer.layoutManager as LinearLayoutManager
                val itemCount = finderLayoutManager.itemCount
                val lastVisible = finderLayoutManager.findLastVisibleItemPosition()
                // The next page is requested only when no request is running, the results have not
                // ended, and the last item is visible. For example, with 20 items, position 19
                // triggers a request that carries the ids of the 20 loaded results. A null search
                // text sends no request.
                if (!viewModel.searchSeerLoading && !viewModel.searchSeerIsEnded && lastVisible == itemCount - 1) {
                    viewModel.searchSeerText?.let { searchSeerText ->
                        viewModel.getSearchSeerResult(
                            searchSeerText,
                            viewModel.searchSeerList.value?.map { it.id },
                        )
                    }
                }
            }
        }
    }

    /**
     * The parent fragment is tried before the activity. If the cast fails, this returns null, so
     * callers' ?. calls do nothing.
     */
    private fun getSearchSeerFragmentListener(): SearchSeerFragmentListener? {
        val parentFragment = parentFragment
        return try {
            if (parentFragment != null) {
                parentFragment as SearchSeerFragmentListener?
            } else {
                activity as SearchSeerFragmentListener?
            }
        } catch (e: ClassCastException) {
            null
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is dropped here because the view is gone while the fragment itself may live
        // on; later binding?. calls then do nothing.
        _binding = null
    }

    /**
     * Implemented by whichever parent fragment or activity getSearchSeerFragmentListener resolves.
     */
    interface SearchSeerFragmentListener {
        fun onForceLogin()
        fun onSeerServiceClicked(seer: Seer)
        fun onFreeCallClick(
            seer: Seer,
            originalCallTransactionId: Int?,
            liveType: String,
            isTrial: Int,
            callExtension: CallExtension?
        )
    }

    /**
     * The popover is moved vertically by the view model's offset, or 0f when there is none. If the
     * popover is absent, nothing happens.
     */
    private fun updateFreeCallViewPosition() {
        binding?.freeCallContainer
            ?.findViewWithTag<FrameLayout>("free_call")
            ?.translationY = viewModel.freeCallViewOffset.value ?: 0f
    }

}
