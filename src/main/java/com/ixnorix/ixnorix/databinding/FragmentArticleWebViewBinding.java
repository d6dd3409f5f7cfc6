/*
 * Inflates fragment_article_web_view, whose LinearLayout root must have four descendants: a
 * WebView, a SwipeRefreshLayout, a Toolbar and a TextView, bound to final fields. The inflate
 * overloads and bind share one path: the root reaches bind, which checks the four ids in order and
 * either builds the binding or throws naming the missing id.
 */
package com.ixnorix.ixnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnorix.ixnorix.R;

public final class FragmentArticleWebViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up before the swipe container, so if both are missing the error names articleWebView.
   */
  @NonNull
  public final WebView articleWebView;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  /**
   * Declared as the androidx appcompat Toolbar, so the view with this id must be that class; a
   * framework Toolbar would fail the cast in bind.
   */
  @NonNull
  public final Toolbar tbArticleWebView;

  @NonNull
  public final TextView tvToolbarTitle;

  private FragmentArticleWebViewBinding(@NonNull LinearLayout rootView,
      @NonNull WebView articleWebView, @NonNull SwipeRefreshLayout swipeContainer,
      @NonNull Toolbar tbArticleWebView, @NonNull TextView tvToolbarTitle) {
    this.rootView = rootView;
    this.articleWebView = articleWebView;
    this.swipeContainer = swipeContainer;
    this.tbArticleWebView = tbArticleWebView;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArticleWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArticleWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root rather than parent; attaching, when
    // requested, happens on the next line and requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_article_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArticleWebViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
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

      id = R.id.tbArticleWebView;
      Toolbar tbArticleWebView = ViewBindings.findChildViewById(rootView, id);
      if (tbArticleWebView == null) {
        break missingId;
      }

      id = R.id.tvToolbarTitle;
      TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      return new FragmentArticleWebViewBinding((LinearLayout) rootView, articleWebView,
          swipeContainer, tbArticleWebView, tvToolbarTitle);
    }
    // id still holds the id whose lookup returned null, and getResourceName turns it into the name
    // printed in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
