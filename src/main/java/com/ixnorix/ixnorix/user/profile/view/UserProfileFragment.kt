/*
 * Shows the signed-in user's profile header and a paged list of favorite seers, and sends its
 * buttons to other screens through PageNavigator. onViewCreated attaches the view model observers
 * first, then chooses between two layouts from the referralEnable flag of the register params, and
 * sets up the list and pull-to-refresh. The fields loading and previousTotalItemCount are shared
 * by the scroll listener and the refresh handler to decide when the next page is requested; a
 * refresh resets them before reloading. A click on a seer's service is passed to the parent
 * fragment, or else the host activity, if it implements UserProfileFragmentListener.
 */
package com.ixnorix.ixnorix.user.profile.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixnorix.ixnorix.IxnoRixApplication
import com.ixnorix.ixnorix.PageNavigator
import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.core.extension.getDate
import com.ixnorix.ixnorix.core.extension.setCircleImage
import com.ixnorix.ixnorix.databinding.FragmentUserProfileBinding
import com.ixnorix.ixnorix.model.BirthDateHoro
import com.ixnorix.ixnorix.model.Seer
import com.ixnorix.ixnorix.user.profile.viewmodel.UserProfileViewModel
import com.ixnorix.ixnorix.user.shop.view.ShareReferralCodeActivity

class UserProfileFragment : Fragment() {

    /**
     * Holds the view binding only from onCreateView to onDestroyView, where it is set back to
     * null, so every use goes through binding with ?. and does nothing once the view is gone.
     */
    private var _binding: FragmentUserProfileBinding? = null
    private val binding
        get() = _binding

    private val seerFavoriteAdapter = SeerFavoriteAdapter()

    /**
     * loading is true while a page request is pending or no page has arrived yet;
     * previousTotalItemCount is the item count seen when the last page landed. Together they keep
     * the scroll listener from calling loadMoreSeerFavorite again for the same end of the list.
     */
    private var loading = true
    private var previousTotalItemCount = 0

    /**
     * Created on first use; the lazy block runs once per fragment instance, so a view model kept
     * across recreation is injected again by the new fragment.
     */
    private val viewModel: UserProfileViewModel by lazy {
        ViewModelProviders.of(this).get(UserProfileViewModel::class.java)
            .also {
                IxnoRixApplication.component.inject(it)
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentUserProfileBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        attachObserver()
        binding?.run {
            userSettingButton.setOnClickListener {
                activity?.also {
                    PageNavigator.gotoUserSettingActivity(it)
                }
            }
            // New UI
            editProfileButton.setOnClickListener {
                activity?.also {
                    PageNavigator.gotoUserEditProfileActivity(it)
                }
            }
            // Old UI
            oldEditProfileButton.setOnClickListener {
                activity?.also {
                    PageNavigator.gotoUserEditProfileActivity(it)
                }
            }

            // A value of 1 selects the new layout (profile box and divider shown, old edit button
            // and old coin text hidden); any other value, including missing register params,
            // selects the old layout.
            if (viewModel.getRegisterParams()?.referralEnable == 1) {
                // New UI
                boxProfileInfo.visibility = View.VISIBLE
                // Old UI hidden
                oldEditProfileButton.visibility = View.GONE
                oldTvUserRemainingCoin.visibility = View.GONE
                divider.visibility = View.VISIBLE
            } else {
                boxProfileInfo.visibility = View.GONE
                oldEditProfileButton.visibility = View.VISIBLE
                oldTvUserRemainingCoin.visibility = View.VISIBLE
                divider.visibility = View.GONE
            }

            // When referral is off, the button stays visible at half opacity but is disabled and
            // gets no click listener.
            referralButton.run {
                if (viewModel.getRegisterParams()?.referralEnable == 1) {
                    setOnClickListener {
                        ShareReferralCodeActivity.startActivity(requireContext())
                    }
                } else {
                    alpha = 0.5f
                    isEnabled = false
                }
            }

            buyCoinButton.setOnClickListener {
                activity?.also {
                    PageNavigator.gotoShopActivity(it)
                }
            }

            seerFavoriteRecyclerView.run {
                layoutManager = LinearLayoutManager(context)
                addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
                seerFavoriteAdapter.onServiceClicked = ::onServiceClicked
                seerFavoriteAdapter.onSeerClicked = ::onSeerClicked
                adapter = seerFavoriteAdapter
                addOnScrollListener(seerFavoriteScrollListener)
                isNestedScrollingEnabled = false
            }

            userProfileSwipeRefreshLayout.run {
                context?.also {
                    setColorSchemeColors(ContextCompat.getColor(it, R.color.colorAccent))
                }
                // Paging state is reset so the first page after the refresh counts as new data;
                // the callback given to getSeerFavorite stops the spinner.
                setOnRefreshListener {
                    previousTotalItemCount = 0
                    loading = true

                    viewModel.getUserProfileFromServer()

                    viewModel.getSeerFavorite(null) {
                        userProfileSwipeRefreshLayout?.isRefreshing = false
                    }
                }
            }
        }
    }

    /**
     * Example: a first page of 20 arrives while loading is true, so loading turns false and
     * previousTotalItemCount becomes 20. When position 19 is the last visible one and isEnded is
     * false, loading turns true and loadMoreSeerFavorite runs; a second page that raises the count
     * to 40 clears loading again.
     */
    private val seerFavoriteScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            with(recyclerView.layoutManager as LinearLayoutManager) {
                val totalItemCount = itemCount
                val currentLastItemVisible = findLastVisibleItemPosition()

                // The list shrank, for example after a refresh returned fewer items, so the
                // baseline is lowered; an empty list sets loading back to true until items appear.
                if (totalItemCount < previousTotalItemCount) {
                    previousTotalItemCount = totalItemCount
                    if (totalItemCount == 0) {
                        loading = true
                    }
                }

                if (loading && totalItemCount > previousTotalItemCount) {
                    loading = false
                    previousTotalItemCount = totalItemCount
                }

                if (!loading && !viewModel.isEnded) {
                    if (currentLastItemVisible == totalItemCount - 1 // last item
                    ) {
                        loading = true
                        viewModel.loadMoreSeerFavorite()
                    }
                }
            }
        }
    }

    /**
     * The seer is looked up by id in the view model; an unknown id is ignored, and nothing happens
     * when no listener is found.
     */
    private fun onServiceClicked(seerId: Int) {
        val seer = viewModel.getSeer(seerId)
        if (seer != null) {
            userProfileFragmentListener?.onSeerServiceClicked(seer)
        }
    }

    private fun onSeerClicked(seer: Seer) {
        activity?.also {
            PageNavigator.gotoSeerDetailActivity(it, seer, null)
        }
    }

    /**
     * Lets the host push a changed seer into the view model on the UI thread; it is dropped when
     * the fragment has no activity.
     */
    fun updateSeer(seer: Seer) {
        activity?.runOnUiThread {
            viewModel.updateSeer(seer)
        }
    }

    private fun attachObserver() {
        binding?.run {
            with(viewModel) {
                // Keeps only skills with status 1 in the view model's skill params.
                getRegisterParams()?.apply {
                    setSkillsParams(skills.filter {
                        it.status == 1
                    })
                }
                // The profile is observed only when an access token exists.
                if (getAccessToken() != null)
                    getLocalUserProfile()?.also { userProfileLiveData ->
                        userProfileLiveData.observe(viewLifecycleOwner) { profile ->
                            if (profile != null) {

                                tvName.text = profile.displayName
                                remainingCoinTextView.text = profile.remainingCoin.toString()

                                // Old UI
                                oldTvUserRemainingCoin.text = profile.remainingCoin.toString()


                                // Uses the first photo's urlCrop, or null when the profile has no
                                // photos.
                                ivProfilePicture.setCircleImage(profile.photos.firstOrNull()?.urlCrop)

                                profile.apply {
                                    if (birthDate.isNullOrEmpty()) {
                                        textBirthDate.visibility = View.GONE
                                    } else {
                                        textBirthDate.visibility = View.VISIBLE
                                        // The text is the birth label followed by the formatted
                                        // date; when chineseZodiac, dayOfWeek and zodiac are all
                                        // set, the zodiac title is appended and the BirthDateHoro
                                        // is published to birthDateHoroLiveData.
                                        textBirthDate.text =
                                            String.format(
                                                "%s %s",
                                                getString(R.string.birth),
                                                birthDate!!.getDate()
                                            )

                                        if (chineseZodiac != null &&
                                            dayOfWeek != null && zodiac != null
                                        ) {
                                            BirthDateHoro(chineseZodiac!!, dayOfWeek!!, zodiac!!).also {
                                                viewModel.birthDateHoroLiveData.value = it
                                                textBirthDate.text =
                                                    String.format(
                                                        "%s %s",
                                                        textBirthDate.text,
                                                        getString(it.getZodiacTitleResource())
                                                    )
                                            }
                                        }

                                    }
                                }

                            }
                        }
                    }
                // Each emission copies the list into the adapter, stops any showing refresh
                // spinner, and shows either the list or the empty message.
                seerFavorite.observe(viewLifecycleOwner) { seerList ->
                    if (seerList != null) {
                        if (userProfileSwipeRefreshLayout.isRefreshing)
                            userProfileSwipeRefreshLayout.isRefreshing = false
                        seerFavoriteAdapter.seerList = seerList.toList()
                        if (seerFavoriteAdapter.seerList.isEmpty()) {
                            seerFavoriteRecyclerView.visibility = View.GONE
                            noFavoriteSeerTextView.visibility = View.VISIBLE
                        } else {
                            seerFavoriteRecyclerView.visibility = View.VISIBLE
                            noFavoriteSeerTextView.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }

    /**
     * Reloads favorites on every resume when signed in, without a callback and without resetting
     * paging state.
     */
    override fun onResume() {
        super.onResume()
        if (viewModel.getAccessToken() != null) {
            viewModel.getSeerFavorite(null, null)
        }
    }

    /**
     * The parent fragment takes precedence over the activity; if the chosen one does not implement
     * the listener, the cast fails and null is returned.
     */
    private val userProfileFragmentListener: UserProfileFragmentListener?
        get() {
            val fragment = parentFragment
            return try {
                (fragment ?: activity) as UserProfileFragmentListener?
            } catch (e: ClassCastException) {
                null
            }
        }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is detached before the binding is dropped, because the fragment keeps the
        // same adapter instance across views.
        binding?.seerFavoriteRecyclerView?.adapter = null
        _binding = null
    }

    companion object {
        fun newInstance(): UserProfileFragment {
            return UserProfileFragment()
        }
    }

    interface UserProfileFragmentListener {
        fun onSeerServiceClicked(seer: Seer)
    }

}
