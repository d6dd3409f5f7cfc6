/*
 * Binds the activity_payment_web_view layout: a LinearLayout root holding a toolbar with a close
 * button and two text views, plus a fragment container. inflate creates the tree and hands its
 * root to bind. bind checks that all five views exist before building an instance, and throws
 * NullPointerException naming the first absent id.
 */
package com.ixnorix.ixnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnorix.ixnorix.R;

/**
 * Instances come only from bind, and each final field is set once from the views bind found.
 */
public final class ActivityPaymentWebViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView paymentCloseButton;

  @NonNull
  public final FrameLayout paymentFragmentContainer;

  @NonNull
  public final Toolbar paymentToolbar;

  @NonNull
  public final TextView toolbarDelCardHistory;

  @NonNull
  public final TextView toolbarPaymentTitle;

  private ActivityPaymentWebViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView paymentCloseButton, @NonNull FrameLayout paymentFragmentContainer,
      @NonNull Toolbar paymentToolbar, @NonNull TextView toolbarDelCardHistory,
      @NonNull TextView toolbarPaymentTitle) {
    this.rootView = rootView;
    this.paymentCloseButton = paymentCloseButton;
    this.paymentFragmentContainer = paymentFragmentContainer;
    this.paymentToolbar = paymentToolbar;
    this.toolbarDelCardHistory = toolbarDelCardHistory;
    this.toolbarPaymentTitle = toolbarPaymentTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root, not the parent. bind needs
    // that root to search its children.
    View root = inflater.inflate(R.layout.activity_payment_web_view, parent, false);
    // A true value requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentWebViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. The first null breaks here to the throw, and the later views are
    // not searched.
    missingId: {
      id = R.id.paymentCloseButton;
      // findChildViewById returns null when no descendant has this id. A view with the id but a
      // different class throws ClassCastException on assignment.
      ImageView paymentCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (paymentCloseButton == null) {
        break missingId;
      }

      id = R.id.paymentFragmentContainer;
      FrameLayout paymentFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (paymentFragmentContainer == null) {
        break missingId;
      }

      id = R.id.paymentToolbar;
      Toolbar paymentToolbar = ViewBindings.findChildViewById(rootView, id);
      if (paymentToolbar == null) {
        break missingId;
      }

      id = R.id.toolbarDelCardHistory;
      TextView toolbarDelCardHistory = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDelCardHistory == null) {
        break missingId;
      }

      id = R.id.toolbarPaymentTitle;
      TextView toolbarPaymentTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarPaymentTitle == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all five lookups succeed.
      return new ActivityPaymentWebViewBinding((LinearLayout) rootView, paymentCloseButton,
          paymentFragmentContainer, paymentToolbar, toolbarDelCardHistory, toolbarPaymentTitle);
    }
    // Example: if only toolbarDelCardHistory is missing, id still holds its id, and the message
    // names a resource such as com.ixnorix.ixnorix:id/toolbarDelCardHistory.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
