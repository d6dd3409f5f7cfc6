/*
 * Wraps the floating_missed_call_button layout, whose ConstraintLayout root must contain seven
 * views: a FrameLayout, a nested ConstraintLayout, a plain View, an ImageView, a RelativeLayout, a
 * RecyclerViewWithMaxHeight and an UnreadTextView. Inflating goes through the three-argument
 * inflate, which hands the unattached or just-attached root to bind. bind finds the seven in
 * declaration order and builds the binding through the private constructor only when none is null.
 */
package com.ixnorix.ixnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnorix.ixnorix.R;
import com.ixnorix.ixnorix.util.customview.RecyclerViewWithMaxHeight;
import com.ixnorix.ixnorix.util.customview.UnreadTextView;

public final class FloatingMissedCallButtonBinding implements ViewBinding {
  /**
   * Same object as the view passed to bind, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout dismissMissedCallView;

  /**
   * Typed as ConstraintLayout rather than a plain button, so the view carrying this id must be a
   * ConstraintLayout or subclass.
   */
  @NonNull
  public final ConstraintLayout missedCallButton;

  /**
   * Typed as plain View, so any view class may carry this id; only its absence makes bind fail.
   */
  @NonNull
  public final View missedCallCloseBtn;

  @NonNull
  public final ImageView missedCallImageView;

  @NonNull
  public final RelativeLayout missedCallListHolder;

  @NonNull
  public final RecyclerViewWithMaxHeight missedCallRecyclerView;

  @NonNull
  public final UnreadTextView tvMissedCallCount;

  private FloatingMissedCallButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout dismissMissedCallView, @NonNull ConstraintLayout missedCallButton,
      @NonNull View missedCallCloseBtn, @NonNull ImageView missedCallImageView,
      @NonNull RelativeLayout missedCallListHolder,
      @NonNull RecyclerViewWithMaxHeight missedCallRecyclerView,
      @NonNull UnreadTextView tvMissedCallCount) {
    this.rootView = rootView;
    this.dismissMissedCallView = dismissMissedCallView;
    this.missedCallButton = missedCallButton;
    this.missedCallCloseBtn = missedCallCloseBtn;
    this.missedCallImageView = missedCallImageView;
    this.missedCallListHolder = missedCallListHolder;
    this.missedCallRecyclerView = missedCallRecyclerView;
    this.tvMissedCallCount = tvMissedCallCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatingMissedCallButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatingMissedCallButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the call returns the inflated root and not parent; the root is
    // added to parent afterwards only when attachToParent is true, and a null parent in that case
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.floating_missed_call_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatingMissedCallButtonBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.dismissMissedCallView;
      FrameLayout dismissMissedCallView = ViewBindings.findChildViewById(rootView, id);
      if (dismissMissedCallView == null) {
        break missingId;
      }

      id = R.id.missedCallButton;
      ConstraintLayout missedCallButton = ViewBindings.findChildViewById(rootView, id);
      if (missedCallButton == null) {
        break missingId;
      }

      id = R.id.missedCallCloseBtn;
      View missedCallCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (missedCallCloseBtn == null) {
        break missingId;
      }

      id = R.id.missedCallImageView;
      ImageView missedCallImageView = ViewBindings.findChildViewById(rootView, id);
      if (missedCallImageView == null) {
        break missingId;
      }

      id = R.id.missedCallListHolder;
      RelativeLayout missedCallListHolder = ViewBindings.findChildViewById(rootView, id);
      if (missedCallListHolder == null) {
        break missingId;
      }

      id = R.id.missedCallRecyclerView;
      RecyclerViewWithMaxHeight missedCallRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (missedCallRecyclerView == null) {
        break missingId;
      }

      id = R.id.tvMissedCallCount;
      UnreadTextView tvMissedCallCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMissedCallCount == null) {
        break missingId;
      }

      return new FloatingMissedCallButtonBinding((ConstraintLayout) rootView,
          dismissMissedCallView, missedCallButton, missedCallCloseBtn, missedCallImageView,
          missedCallListHolder, missedCallRecyclerView, tvMissedCallCount);
    }
    // Reached only via break, with id left at the first missing lookup; e.g. missing
    // missedCallImageView means the three views found before it are discarded and that id's
    // resource name is put in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
