/*
 * Shows a three-column grid of avatars during registration, lets the user pick one, and hands
 * control back through onNextPressed. The avatar data and the current selection live in a
 * RegisterViewModel scoped to the host activity, so they outlive this fragment's view. The
 * fragment passes the register params' avatars to avatarConverter, observes avatarsItem into the
 * adapter, and enables the next button only while the selection is non-null. Tapping an avatar
 * previews its image and stores its id in the view model.
 */
package com.ixnorix.ixnorix.register.view.seer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import com.ixnorix.ixnorix.IxnoRixApplication
import com.ixnorix.ixnorix.core.extension.setImageWithOutPlaceHolder
import com.ixnorix.ixnorix.databinding.FragmentSeerRegisterAvatarBinding
import com.ixnorix.ixnorix.register.viewmodel.RegisterViewModel
import com.ixnorix.ixnorix.seer.avatar.model.AvatarItem
import com.ixnorix.ixnorix.seer.avatar.view.SeerAvatarAdapter

class SeerRegisterAvatarFragment: Fragment() {


    private var _binding: FragmentSeerRegisterAvatarBinding? = null
    /**
     * Null from onDestroyView until the next onCreateView, so every use goes through a safe call.
     */
    private val binding: FragmentSeerRegisterAvatarBinding?
        get() = _binding
    /**
     * Set by the host; while it is null, the next button does nothing.
     */
    var onNextPressed: (() -> Unit)? = null
    /**
     * Reads activity, so it is null if first read while the fragment is detached, and lazy then
     * keeps that null. Injection runs once per fragment instance, on first read.
     */
    private val viewModel: RegisterViewModel? by lazy {
      activity?.run {
            val vm = ViewModelProviders.of(this)[RegisterViewModel::class.java]
            IxnoRixApplication.component.inject(vm)
            vm
        }
    }
    private val seerAvatarsAdapter: SeerAvatarAdapter = SeerAvatarAdapter()


    override fun onCreateView(
       inflater: LayoutInflater,
       container: ViewGroup?,
       savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentSeerRegisterAvatarBinding.inflate(inflater, container,false)
        return binding?.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observers use viewLifecycleOwner, so they are removed with the view and re-attached
        // for each new view.
        attachObserver()
        applyWindowInsetsForEdgeToEdge()
        binding?.run {
            buttonNext.setOnClickListener { onNextPressed?.invoke() }
            recyclerViewAvatar.apply {
                layoutManager = GridLayoutManager(context,3)
                // The adapter reports taps to onAvatarClicked, which previews the image and
                // records the selection.
                seerAvatarsAdapter.onAvatarClicked = ::onAvatarClicked
                adapter = seerAvatarsAdapter
            }
        }
    }

    /**
     * Observer para poder ir actualizando de manera dinamica los valores.
     */
    private fun attachObserver() {
        with(viewModel) {
            this?.run {
                getRegisterParams()?.let {
                    it.avatars?.let { avatars ->
                        avatarConverter(avatars)
                    }
                }


                avatarsItem.observe(viewLifecycleOwner) { list ->
                    list?.let{
                        seerAvatarsAdapter.avatars = it
                    }
                }
                // Any non-null selection enables the button, and a null one disables it again.
                getAvatarSelected().observe(viewLifecycleOwner) { selected ->
                    binding?.run {  buttonNext?.let { it.isEnabled = (selected != null)  } }
                }





            }
        }
    }


    private fun onAvatarClicked(avatar : AvatarItem) {
        binding?.let {
            it.ivRegisterAvatar?.let { image ->
                image.setImageWithOutPlaceHolder(avatar.url)
            }
        }

        // Only the id is stored, and the observer in attachObserver then updates the button.
        viewModel?.setAvatarSelected(avatar.id)
    }


    /**
     * Reset in onDestroyView so that a recreated view gets the inset added again.
     */
    var alreadyApplyWindowInsetsForEdgeToEdge = false

    private fun applyWindowInsetsForEdgeToEdge() {
        ViewCompat.setOnApplyWindowInsetsListener(requireView()) { _, windowInset ->

            binding?.let {
                // The listener can run on every insets dispatch and the margin and padding are
                // added with +=, so this flag applies the navigation-bar inset only once per
                // view.
                if (!alreadyApplyWindowInsetsForEdgeToEdge) {
                    val bottomInset = windowInset.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
                    val buttonParams = it.buttonNext.layoutParams as ViewGroup.MarginLayoutParams
                    buttonParams.bottomMargin += bottomInset
                    it.buttonNext.layoutParams = buttonParams
                    (it.recyclerViewAvatar).setPadding(
                        it.recyclerViewAvatar.paddingLeft,
                        it.recyclerViewAvatar.paddingTop,
                        it.recyclerViewAvatar.paddingRight,
                        it.recyclerViewAvatar.paddingBottom + bottomInset
                    )
                    alreadyApplyWindowInsetsForEdgeToEdge = true
                }
            }

            // The insets are returned unconsumed, so child views still receive them.
            windowInset
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // The next view starts with its layout margins, so the inset must be applied again.
        alreadyApplyWindowInsetsForEdgeToEdge = false
    }


    companion object {

        fun newInstance(): SeerRegisterAvatarFragment {
            return SeerRegisterAvatarFragment()
        }


    }

}
