/*
 * Binds the fragment_payment_web_view layout, a FrameLayout root holding a WebView and a
 * ProgressBar. inflate creates the tree and calls bind, which finds paymentWebView first and
 * progressBar second. It builds the binding only when both exist and otherwise throws with the
 * first missing id's resource name.
 */
package com.ixnorix.ixnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnorix.ixnorix.R;

public final class FragmentPaymentWebViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WebView paymentWebView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Private; reached only from bind once both children have been found.
   */
  private FragmentPaymentWebViewBinding(@NonNull FrameLayout rootView,
      @NonNull WebView paymentWebView, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.paymentWebView = paymentWebView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params for the root's layout attributes, but the root, not parent, is
    // returned.
    View root = inflater.inflate(R.layout.fragment_payment_web_view, parent, false);
    // attachToParent set to true requires a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentWebViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // If paymentWebView is missing, progressBar is never looked up and the message names
    // paymentWebView.
    missingId: {
      id = R.id.paymentWebView;
      WebView paymentWebView = ViewBindings.findChildViewById(rootView, id);
      if (paymentWebView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Casts the root to FrameLayout; a root of another class throws ClassCastException.
      return new FragmentPaymentWebViewBinding((FrameLayout) rootView, paymentWebView, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
