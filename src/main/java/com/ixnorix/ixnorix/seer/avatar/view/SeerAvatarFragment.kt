/*
 * Shows the current avatar above a three-column grid of choices and returns the chosen id to the
 * hosting activity. The incoming id arrives through the fragment arguments and is stored in the
 * view model. Clicking a grid item previews its image and passes its id to the view model's
 * setAvatarSelected, while the view model's avatarsItem LiveData feeds the adapter. Confirm puts
 * the view model's avatarId into a RESULT_OK intent when that id is non-null, then finishes the
 * activity either way.
 */
package com.ixnorix.ixnorix.seer.avatar.view

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import com.ixnorix.ixnorix.IxnoRixApplication
import com.ixnorix.ixnorix.core.extension.setImageWithOutPlaceHolder
import com.ixnorix.ixnorix.databinding.FragmentSeerAvatarBinding
import com.ixnorix.ixnorix.seer.avatar.model.AvatarItem
import com.ixnorix.ixnorix.seer.avatar.viewmodel.SeerAvatarViewModel

class SeerAvatarFragment : Fragment() {

    private var _binding: FragmentSeerAvatarBinding? = null
    /**
     * Null until onCreateView sets it, so every use goes through safe calls.
     */
    private val binding
        get() = _binding
    private val seerAvatarsAdapter = SeerAvatarAdapter()

    /**
     * Obtained on first use, then handed to the application component for injection before it is
     * returned.
     */
    private val viewModel by lazy {
        ViewModelProviders.of(this).get(SeerAvatarViewModel::class.java)
            .also { IxnoRixApplication.component.inject(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // getInt yields 0 when the key is missing.
            viewModel.avatarId = it.getInt(KEY_AVATAR_ID)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        _binding = FragmentSeerAvatarBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        attachObserver()

        binding?.let {
            with(it.recyclerViewAvatar) {
                // Three avatars per row.
                layoutManager = GridLayoutManager(context, 3)
                // Must come before the adapter is attached, because the adapter passes this
                // callback to holders as it creates them.
                seerAvatarsAdapter.onAvatarClicked = this@SeerAvatarFragment::onAvatarClicked
                adapter = seerAvatarsAdapter
            }

            it.buttonConfirm.setOnClickListener {
                // If avatarId is null no result is set, so the caller sees the default cancelled
                // result.
                activity?.let { act ->
                    viewModel.avatarId?.let { avatarId ->
                        Intent().apply { putExtra(KEY_AVATAR_ID, avatarId) }
                            .also { intent -> requireActivity().setResult(RESULT_OK, intent) }
                    }
                    act.finish()
                }
            }
        }
    }

    /**
     * Updates the header image immediately, before the view model records the selection.
     */
    private fun onAvatarClicked(avatarItem: AvatarItem) {
        binding?.let {
            it.ivAvatar?.setImageWithOutPlaceHolder(avatarItem.url)
        }
        viewModel.setAvatarSelected(avatarItem.id)
    }

    private fun attachObserver() = with(viewModel) {
        // The header image and avatarConverter run only when the view model reports a non-null
        // avatar list.
        if (getAvatars() != null) {
            getAvatarUrl()?.let { url -> binding?.ivAvatar?.setImageWithOutPlaceHolder(url) }
            avatarConverter()
        }
        // Null emissions are ignored, so the adapter keeps the last list it was given.
        avatarsItem.observe(viewLifecycleOwner) { avatars ->
            avatars?.let { seerAvatarsAdapter.avatars = it }
        }
    }

    companion object {
        private const val KEY_AVATAR_ID = "avatarId"
        /**
         * The id is passed in arguments, so it survives when the fragment is recreated.
         */
        fun newInstance(avatarId: Int): SeerAvatarFragment {
            val fragment = SeerAvatarFragment()
            Bundle().apply {
                putInt(KEY_AVATAR_ID, avatarId)
            }.also { bundle -> fragment.arguments = bundle }

            return fragment
        }
    }
}
