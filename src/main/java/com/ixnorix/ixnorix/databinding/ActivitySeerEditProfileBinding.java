/*
 * Binds the views of the seer edit-profile layout into typed fields, so an activity can reach them
 * without its own id lookups. A caller either inflates through one of the inflate methods, which
 * then call bind, or passes an already inflated root straight to bind. bind resolves every child
 * by id in a fixed order. If any child is absent it throws a NullPointerException naming the first
 * missing id; otherwise it calls the private constructor, so none of the looked-up views in a
 * built binding is null. The root ConstraintLayout is held twice, privately for getRoot and
 * publicly in the rootView field.
 */
package com.ixnorix.ixnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnorix.ixnorix.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Every field is final and set once in the private constructor, so a binding stays tied to the one
 * view tree it was built from; a re-inflated layout needs a new binding.
 */
public final class ActivitySeerEditProfileBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as the public rootView field, because bind passes
   * the one cast root view for both.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final Barrier bDivider;

  @NonNull
  public final AppCompatImageButton btnGotoUploadFileActivity;

  @NonNull
  public final AppCompatButton btnSaveAndUploadNewFile;

  @NonNull
  public final ConstraintLayout clUploadDocumentProgressDialog;

  @NonNull
  public final ConstraintLayout clUploadInProgress;

  @NonNull
  public final View divider;

  @NonNull
  public final Toolbar editProfileToolbar;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView ivSeerUploadBookBankFile;

  @NonNull
  public final ImageView ivSeerUploadIdCardFile;

  @NonNull
  public final ImageView ivUploadInProgress;

  @NonNull
  public final ImageView ivVerifyEmail;

  /**
   * Refers to the layout root itself rather than a child: bind fills it from a cast of the root,
   * so it needs no id lookup and never causes the missing-view error.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView toolbarEditProfileTitle;

  @NonNull
  public final TextView toolbarSaveButton;

  @NonNull
  public final AppBarLayout topAppBar;

  @NonNull
  public final TextView tvUploadInProgress;

  /**
   * Called only from bind, after every argument has passed its null check.
   */
  private ActivitySeerEditProfileBinding(@NonNull ConstraintLayout rootView_,
      @NonNull Barrier bDivider, @NonNull AppCompatImageButton btnGotoUploadFileActivity,
      @NonNull AppCompatButton btnSaveAndUploadNewFile,
      @NonNull ConstraintLayout clUploadDocumentProgressDialog,
      @NonNull ConstraintLayout clUploadInProgress, @NonNull View divider,
      @NonNull Toolbar editProfileToolbar, @NonNull FrameLayout fragmentContainer,
      @NonNull ImageView ivSeerUploadBookBankFile, @NonNull ImageView ivSeerUploadIdCardFile,
      @NonNull ImageView ivUploadInProgress, @NonNull ImageView ivVerifyEmail,
      @NonNull ConstraintLayout rootView, @NonNull TextView toolbarEditProfileTitle,
      @NonNull TextView toolbarSaveButton, @NonNull AppBarLayout topAppBar,
      @NonNull TextView tvUploadInProgress) {
    this.rootView_ = rootView_;
    this.bDivider = bDivider;
    this.btnGotoUploadFileActivity = btnGotoUploadFileActivity;
    this.btnSaveAndUploadNewFile = btnSaveAndUploadNewFile;
    this.clUploadDocumentProgressDialog = clUploadDocumentProgressDialog;
    this.clUploadInProgress = clUploadInProgress;
    this.divider = divider;
    this.editProfileToolbar = editProfileToolbar;
    this.fragmentContainer = fragmentContainer;
    this.ivSeerUploadBookBankFile = ivSeerUploadBookBankFile;
    this.ivSeerUploadIdCardFile = ivSeerUploadIdCardFile;
    this.ivUploadInProgress = ivUploadInProgress;
    this.ivVerifyEmail = ivVerifyEmail;
    this.rootView = rootView;
    this.toolbarEditProfileTitle = toolbarEditProfileTitle;
    this.toolbarSaveButton = toolbarSaveButton;
    this.topAppBar = topAppBar;
    this.tvUploadInProgress = tvUploadInProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivitySeerEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySeerEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets attachToRoot false, so a given parent only supplies layout
    // parameters; attaching is done by hand below, so bind always receives the layout root rather
    // than the parent.
    View root = inflater.inflate(R.layout.activity_seer_edit_profile, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order and stop at the first null. So if both btnSaveAndUploadNewFile and
   * divider are absent, id still holds R.id.btnSaveAndUploadNewFile when the block exits, and that
   * is the view reported. A view found under the right id but of another class fails with
   * ClassCastException at its typed assignment, not with the message below.
   */
  @NonNull
  public static ActivitySeerEditProfileBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.bDivider;
      Barrier bDivider = ViewBindings.findChildViewById(rootView, id);
      if (bDivider == null) {
        break missingId;
      }

      id = R.id.btnGotoUploadFileActivity;
      AppCompatImageButton btnGotoUploadFileActivity = ViewBindings.findChildViewById(rootView, id);
      if (btnGotoUploadFileActivity == null) {
        break missingId;
      }

      id = R.id.btnSaveAndUploadNewFile;
      AppCompatButton btnSaveAndUploadNewFile = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveAndUploadNewFile == null) {
        break missingId;
      }

      id = R.id.clUploadDocumentProgressDialog;
      ConstraintLayout clUploadDocumentProgressDialog = ViewBindings.findChildViewById(rootView, id);
      if (clUploadDocumentProgressDialog == null) {
        break missingId;
      }

      id = R.id.clUploadInProgress;
      ConstraintLayout clUploadInProgress = ViewBindings.findChildViewById(rootView, id);
      if (clUploadInProgress == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.editProfileToolbar;
      Toolbar editProfileToolbar = ViewBindings.findChildViewById(rootView, id);
      if (editProfileToolbar == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.ivSeerUploadBookBankFile;
      ImageView ivSeerUploadBookBankFile = ViewBindings.findChildViewById(rootView, id);
      if (ivSeerUploadBookBankFile == null) {
        break missingId;
      }

      id = R.id.ivSeerUploadIdCardFile;
      ImageView ivSeerUploadIdCardFile = ViewBindings.findChildViewById(rootView, id);
      if (ivSeerUploadIdCardFile == null) {
        break missingId;
      }

      id = R.id.ivUploadInProgress;
      ImageView ivUploadInProgress = ViewBindings.findChildViewById(rootView, id);
      if (ivUploadInProgress == null) {
        break missingId;
      }

      id = R.id.ivVerifyEmail;
      ImageView ivVerifyEmail = ViewBindings.findChildViewById(rootView, id);
      if (ivVerifyEmail == null) {
        break missingId;
      }

      // This cast runs inside the block, after the first twelve lookups; a root that is not a
      // ConstraintLayout fails here with ClassCastException instead of the missing-view message.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.toolbarEditProfileTitle;
      TextView toolbarEditProfileTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarEditProfileTitle == null) {
        break missingId;
      }

      id = R.id.toolbarSaveButton;
      TextView toolbarSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSaveButton == null) {
        break missingId;
      }

      id = R.id.topAppBar;
      AppBarLayout topAppBar = ViewBindings.findChildViewById(rootView, id);
      if (topAppBar == null) {
        break missingId;
      }

      id = R.id.tvUploadInProgress;
      TextView tvUploadInProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadInProgress == null) {
        break missingId;
      }

      // The root is passed twice, once cast again as the first argument and once as rootLayout,
      // which is why rootView_ and rootView are one object.
      return new ActivitySeerEditProfileBinding((ConstraintLayout) rootView, bDivider,
          btnGotoUploadFileActivity, btnSaveAndUploadNewFile, clUploadDocumentProgressDialog,
          clUploadInProgress, divider, editProfileToolbar, fragmentContainer,
          ivSeerUploadBookBankFile, ivSeerUploadIdCardFile, ivUploadInProgress, ivVerifyEmail,
          rootLayout, toolbarEditProfileTitle, toolbarSaveButton, topAppBar, tvUploadInProgress);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package-qualified resource name, so the message names the view as the layout resources do.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
