/*
 * Gives typed access to the eight child views of the dialog_user_login layout under a LinearLayout
 * root. inflate builds the view tree from the layout and calls bind, and bind can also be given a
 * tree built elsewhere. bind searches for each id in the order the fields are declared. At the
 * first missing view it breaks out of its labelled block and throws a NullPointerException
 * carrying that view's resource name, so a returned binding never has a null field.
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

public final class DialogUserLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView buttonFacebookLogin;

  @NonNull
  public final ImageView dialogCloseButton;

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

  @NonNull
  public final TextView tvTitleDialog;

  /**
   * Private; bind is the only caller, and it passes views it has already checked for null.
   */
  private DialogUserLoginBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView buttonFacebookLogin, @NonNull ImageView dialogCloseButton,
      @NonNull ImageView ivLoginHeader, @NonNull AppCompatTextView phoneLoginButton,
      @NonNull AppCompatTextView tvFacebookLogin, @NonNull TextView tvLoginDescriptionMsg,
      @NonNull TextView tvLoginDescriptionTitle, @NonNull TextView tvTitleDialog) {
    this.rootView = rootView;
    this.buttonFacebookLogin = buttonFacebookLogin;
    this.dialogCloseButton = dialogCloseButton;
    this.ivLoginHeader = ivLoginHeader;
    this.phoneLoginButton = phoneLoginButton;
    this.tvFacebookLogin = tvFacebookLogin;
    this.tvLoginDescriptionMsg = tvLoginDescriptionMsg;
    this.tvLoginDescriptionTitle = tvLoginDescriptionTitle;
    this.tvTitleDialog = tvTitleDialog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Returns a binding whose root has no parent, so the caller must attach getRoot() itself.
   */
  @NonNull
  public static DialogUserLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: a null parent is allowed only with attachToParent false, since parent.addView is
   * called unguarded.
   */
  @NonNull
  public static DialogUserLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used only to create the root's layout params; attaching is done
    // separately, so the inflater never adds the root.
    View root = inflater.inflate(R.layout.dialog_user_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Because id is reassigned just before each lookup, a break leaves it naming the missing view.
    // Example: if ivLoginHeader is absent, the first two lookups succeed, the third breaks, and
    // the message reports ivLoginHeader's resource name without checking the remaining five.
    missingId: {
      id = R.id.buttonFacebookLogin;
      AppCompatTextView buttonFacebookLogin = ViewBindings.findChildViewById(rootView, id);
      if (buttonFacebookLogin == null) {
        break missingId;
      }

      id = R.id.dialogCloseButton;
      ImageView dialogCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogCloseButton == null) {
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

      id = R.id.tvTitleDialog;
      TextView tvTitleDialog = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDialog == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; any other root class fails here with
      // ClassCastException rather than with the missing-view error.
      return new DialogUserLoginBinding((LinearLayout) rootView, buttonFacebookLogin,
          dialogCloseButton, ivLoginHeader, phoneLoginButton, tvFacebookLogin, tvLoginDescriptionMsg,
          tvLoginDescriptionTitle, tvTitleDialog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
