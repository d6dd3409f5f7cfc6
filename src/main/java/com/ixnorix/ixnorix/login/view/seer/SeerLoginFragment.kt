/*
 * Start screen with a phone button and a Facebook button that do nothing themselves: each click
 * calls the lambda the host assigned, and an unset lambda makes the click a no-op. The view
 * binding lives only between onCreateView and onDestroyView.
 */
package com.ixnorix.ixnorix.login.view.seer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.ixnorix.ixnorix.databinding.FragmentSeerLoginBinding

class SeerLoginFragment : Fragment() {

    companion object {
        fun newInstance(): SeerLoginFragment {
            return SeerLoginFragment()
        }
    }

    /**
     * Set by the host before the fragment is shown; while null, clicks are ignored.
     */
    var onPhoneLoginClick: (() -> Unit)? = null
    var onFacebookLoginClick: (() -> Unit)? = null
    /**
     * Nulled in onDestroyView so the fragment holds no destroyed views; the getter then returns
     * null, hence the ?. calls.
     */
    private var _binding: FragmentSeerLoginBinding? = null

    private val binding get() = _binding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentSeerLoginBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            phoneLoginButton.setOnClickListener {
                onPhoneLoginClick?.invoke()
            }
            buttonFacebookLogin.setOnClickListener {
                onFacebookLoginClick?.invoke()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
    }
}
