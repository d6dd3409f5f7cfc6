/*
 * Inflates the fragment_seer_login layout, whose root must be a LinearLayout, and binds six of its
 * descendant views into public final fields. Both inflate overloads lead into bind, which checks
 * the views in declaration order and calls the private constructor only when all six are present.
 * The first missing view stops binding with a NullPointerException that names its ID.
 */
package com.ixnorix.ixnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnorix.ixnorix.R;

/**
 * Instances come only from bind, so all six view fields are non-null together.
 */
public final class FragmentSeerLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView buttonFacebookLogin;

  @NonNull
  public final ImageView ivLoginHeader;

  @NonNull
  public final AppCompatTextView phoneLoginButton;

  @NonNull
  public final AppCompatTextView tvFacebookLogin;

  @NonNull
  public final TextView tvLoginDescriptionMsg;

  @NonNull
  public final TextView tvLoginDescriptionTitle;

  private FragmentSeerLoginBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView buttonFacebookLogin, @NonNull ImageView ivLoginHeader,
      @NonNull AppCompatTextView phoneLoginButton, @NonNull AppCompatTextView tvFacebookLogin,
      @NonNull TextView tvLoginDescriptionMsg, @NonNull TextView tvLoginDescriptionTitle) {
    this.rootView = rootView;
    this.buttonFacebookLogin = buttonFacebookLogin;
    this.ivLoginHeader = ivLoginHeader;
    this.phoneLoginButton = phoneLoginButton;
    this.tvFacebookLogin = tvFacebookLogin;
    this.tvLoginDescriptionMsg = tvLoginDescriptionMsg;
    this.tvLoginDescriptionTitle = tvLoginDescriptionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSeerLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching; the caller adds the returned root
    // to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSeerLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed as false here so that the inflater returns the layout's root
    // itself, which bind needs. The parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_seer_login, parent, false);
    if (attachToParent) {
      // Reaching this line with a null parent makes addView throw a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSeerLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    // A null check can leave this block only by breaking out of it, which skips the return below
    // and carries the failed lookup's ID into the error code.
    missingId: {
      id = R.id.buttonFacebookLogin;
      // Each result is assigned to its declared type, so a view with this ID that is not an
      // AppCompatTextView throws ClassCastException rather than the missing-view error.
      AppCompatTextView buttonFacebookLogin = ViewBindings.findChildViewById(rootView, id);
      if (buttonFacebookLogin == null) {
        break missingId;
      }

      id = R.id.ivLoginHeader;
      ImageView ivLoginHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginHeader == null) {
        break missingId;
      }

      id = R.id.phoneLoginButton;
      AppCompatTextView phoneLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (phoneLoginButton == null) {
        break missingId;
      }

      id = R.id.tvFacebookLogin;
      AppCompatTextView tvFacebookLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvFacebookLogin == null) {
        break missingId;
      }

      id = R.id.tvLoginDescriptionMsg;
      TextView tvLoginDescriptionMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginDescriptionMsg == null) {
        break missingId;
      }

      id = R.id.tvLoginDescriptionTitle;
      TextView tvLoginDescriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginDescriptionTitle == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout throws ClassCastException if bind receives a root of any
      // other type.
      return new FragmentSeerLoginBinding((LinearLayout) rootView, buttonFacebookLogin,
          ivLoginHeader, phoneLoginButton, tvFacebookLogin, tvLoginDescriptionMsg,
          tvLoginDescriptionTitle);
    }
    // Example: if the first five lookups succeed and tvLoginDescriptionTitle is absent, id still
    // holds R.id.tvLoginDescriptionTitle, and that view's name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
