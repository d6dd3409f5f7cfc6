/*
 * Binds the fragment_term_and_privacy layout, whose FrameLayout root holds a single WebView.
 * inflate loads the layout and passes the root to bind, which looks up the WebView by id. bind
 * returns a binding, or throws a NullPointerException naming that id if it is absent.
 */
package com.ixnorix.ixnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnorix.ixnorix.R;

public final class FragmentTermAndPrivacyBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final WebView wvTermAndPrivacy;

    private FragmentTermAndPrivacyBinding(@NonNull FrameLayout rootView, @NonNull WebView wvTermAndPrivacy) {
        this.rootView = rootView;
        this.wvTermAndPrivacy = wvTermAndPrivacy;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTermAndPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTermAndPrivacyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params at inflation; addView attaches afterwards and
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_term_and_privacy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTermAndPrivacyBinding bind(@NonNull View rootView) {
        // With only one required view, a plain if takes the place of the labeled block used by the
        // larger bindings.
        int id = R.id.wvTermAndPrivacy;
        WebView wvTermAndPrivacy = ViewBindings.findChildViewById(rootView, id);
        if (wvTermAndPrivacy == null) {
            // Produces e.g. "Missing required view with ID:
            // com.ixnorix.ixnorix:id/wvTermAndPrivacy".
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The FrameLayout cast runs only after the WebView is found, so a wrong root type then
        // fails with ClassCastException.
        return new FragmentTermAndPrivacyBinding((FrameLayout) rootView, wvTermAndPrivacy);
    }
}
