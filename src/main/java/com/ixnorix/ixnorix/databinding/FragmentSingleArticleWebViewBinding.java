/*
 * Binds the fragment_single_article_web_view layout. inflate loads the layout and passes its root
 * to bind, which looks up the WebView and the SwipeRefreshLayout by id. bind builds the binding
 * only if both exist; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.ixnorix.ixnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnorix.ixnorix.R;

public final class FragmentSingleArticleWebViewBinding implements ViewBinding {
    /**
     * The root is a LinearLayout; bind casts to it, so a layout with another root type fails with
     * ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final WebView articleWebView;

    @NonNull
    public final SwipeRefreshLayout swipeContainer;

    private FragmentSingleArticleWebViewBinding(@NonNull LinearLayout rootView, @NonNull WebView articleWebView,
            @NonNull SwipeRefreshLayout swipeContainer) {
        this.rootView = rootView;
        this.articleWebView = articleWebView;
        this.swipeContainer = swipeContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSingleArticleWebViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSingleArticleWebViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given to the inflater only for layout params; addView does the attaching
        // and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_single_article_web_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSingleArticleWebViewBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // A break leaves the labeled block with id set to the failed lookup, skipping the return
        // and reaching the throw. articleWebView is checked before swipeContainer, so it is the
        // one reported if both are missing.
        missingId: {
            id = R.id.articleWebView;
            WebView articleWebView = ViewBindings.findChildViewById(rootView, id);
            if (articleWebView == null) {
                break missingId;
            }

            id = R.id.swipeContainer;
            SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
            if (swipeContainer == null) {
                break missingId;
            }

            return new FragmentSingleArticleWebViewBinding((LinearLayout) rootView, articleWebView, swipeContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
