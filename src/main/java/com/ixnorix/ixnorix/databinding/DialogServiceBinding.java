/*
 * Gives typed access to the thirteen child views of the dialog_service layout, whose root must be
 * a NestedScrollView. inflate builds the layout from a LayoutInflater and passes the new tree to
 * bind; bind can also be called on its own with an existing tree. bind looks up each child by id
 * in a fixed order and throws on the first one missing, so every field of a returned binding is
 * non-null. One child is a RecyclerView, which this class only exposes and sets nothing on, not
 * even an adapter.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnorix.ixnorix.R;

public final class DialogServiceBinding implements ViewBinding {
  /**
   * Root of the tree, typed NestedScrollView because bind casts the view it receives to that
   * class; a different root element makes the cast fail.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout appointmentButton;

  @NonNull
  public final FrameLayout appointmentButtonDivider;

  @NonNull
  public final LinearLayout boxRemainingQuestion;

  @NonNull
  public final TextView buyCoinButton;

  @NonNull
  public final LinearLayout buyCoinHolder;

  @NonNull
  public final ImageView dialogCloseButton;

  @NonNull
  public final LinearLayout dialogContainer;

  @NonNull
  public final ImageView ivServiceType;

  @NonNull
  public final TextView newQuestionButton;

  @NonNull
  public final RecyclerView recyclerViewDialogService;

  @NonNull
  public final AppCompatTextView tvRemainingCoin;

  @NonNull
  public final TextView tvRemainingQuestion;

  @NonNull
  public final AppCompatTextView tvServiceTitle;

  /**
   * Only bind calls this, after checking every argument for null, so the public final fields can
   * be used without null checks.
   */
  private DialogServiceBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout appointmentButton, @NonNull FrameLayout appointmentButtonDivider,
      @NonNull LinearLayout boxRemainingQuestion, @NonNull TextView buyCoinButton,
      @NonNull LinearLayout buyCoinHolder, @NonNull ImageView dialogCloseButton,
      @NonNull LinearLayout dialogContainer, @NonNull ImageView ivServiceType,
      @NonNull TextView newQuestionButton, @NonNull RecyclerView recyclerViewDialogService,
      @NonNull AppCompatTextView tvRemainingCoin, @NonNull TextView tvRemainingQuestion,
      @NonNull AppCompatTextView tvServiceTitle) {
    this.rootView = rootView;
    this.appointmentButton = appointmentButton;
    this.appointmentButtonDivider = appointmentButtonDivider;
    this.boxRemainingQuestion = boxRemainingQuestion;
    this.buyCoinButton = buyCoinButton;
    this.buyCoinHolder = buyCoinHolder;
    this.dialogCloseButton = dialogCloseButton;
    this.dialogContainer = dialogContainer;
    this.ivServiceType = ivServiceType;
    this.newQuestionButton = newQuestionButton;
    this.recyclerViewDialogService = recyclerViewDialogService;
    this.tvRemainingCoin = tvRemainingCoin;
    this.tvRemainingQuestion = tvRemainingQuestion;
    this.tvServiceTitle = tvServiceTitle;
  }

  /**
   * Returns the NestedScrollView root, which is the view to hand to a dialog or parent.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument inflate with a null parent and attachToParent false, so the root
   * comes back unattached.
   */
  @NonNull
  public static DialogServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Setting attachToParent to true needs a non-null parent, since the method calls parent.addView
   * without a check.
   */
  @NonNull
  public static DialogServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false still lets the inflater build layout params for the root from
    // that parent, while the actual add is done by hand below.
    View root = inflater.inflate(R.layout.dialog_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If attaching was requested, the root is already in parent by this point, so a failing bind
    // leaves it there.
    return bind(root);
  }

  @NonNull
  public static DialogServiceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup writes id before the search, so when a break leaves the block, id names the
    // missing view; lookups after a missing view are skipped.
    missingId: {
      id = R.id.appointmentButton;
      LinearLayout appointmentButton = ViewBindings.findChildViewById(rootView, id);
      if (appointmentButton == null) {
        break missingId;
      }

      id = R.id.appointmentButtonDivider;
      FrameLayout appointmentButtonDivider = ViewBindings.findChildViewById(rootView, id);
      if (appointmentButtonDivider == null) {
        break missingId;
      }

      id = R.id.boxRemainingQuestion;
      LinearLayout boxRemainingQuestion = ViewBindings.findChildViewById(rootView, id);
      if (boxRemainingQuestion == null) {
        break missingId;
      }

      id = R.id.buyCoinButton;
      TextView buyCoinButton = ViewBindings.findChildViewById(rootView, id);
      if (buyCoinButton == null) {
        break missingId;
      }

      id = R.id.buyCoinHolder;
      LinearLayout buyCoinHolder = ViewBindings.findChildViewById(rootView, id);
      if (buyCoinHolder == null) {
        break missingId;
      }

      id = R.id.dialogCloseButton;
      ImageView dialogCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogCloseButton == null) {
        break missingId;
      }

      id = R.id.dialogContainer;
      LinearLayout dialogContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogContainer == null) {
        break missingId;
      }

      id = R.id.ivServiceType;
      ImageView ivServiceType = ViewBindings.findChildViewById(rootView, id);
      if (ivServiceType == null) {
        break missingId;
      }

      id = R.id.newQuestionButton;
      TextView newQuestionButton = ViewBindings.findChildViewById(rootView, id);
      if (newQuestionButton == null) {
        break missingId;
      }

      id = R.id.recyclerViewDialogService;
      RecyclerView recyclerViewDialogService = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewDialogService == null) {
        break missingId;
      }

      id = R.id.tvRemainingCoin;
      AppCompatTextView tvRemainingCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainingCoin == null) {
        break missingId;
      }

      id = R.id.tvRemainingQuestion;
      TextView tvRemainingQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainingQuestion == null) {
        break missingId;
      }

      id = R.id.tvServiceTitle;
      AppCompatTextView tvServiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceTitle == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned a view.
      return new DialogServiceBinding((NestedScrollView) rootView, appointmentButton,
          appointmentButtonDivider, boxRemainingQuestion, buyCoinButton, buyCoinHolder,
          dialogCloseButton, dialogContainer, ivServiceType, newQuestionButton,
          recyclerViewDialogService, tvRemainingCoin, tvRemainingQuestion, tvServiceTitle);
    }
    // Example: if a tree lacks tvRemainingCoin but holds all the earlier views, the block breaks
    // with id equal to R.id.tvRemainingCoin, and the NullPointerException message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
