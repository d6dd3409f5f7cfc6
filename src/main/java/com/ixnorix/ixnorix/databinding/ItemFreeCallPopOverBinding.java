/*
 * Wraps the item_free_call_pop_over layout, whose root is a CardView. It holds typed references to
 * eight child views, from a button and text views to a constraint Guideline, plus the root itself
 * under the name viewLayout. Both inflate methods inflate the layout and hand the root to bind.
 * bind resolves the eight children by id in a fixed order and stops at the first one it cannot
 * find, throwing a NullPointerException that names the id. When all are found, it casts the root
 * to CardView and stores it twice, as the private root and as viewLayout.
 */
package com.ixnorix.ixnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnorix.ixnorix.R;

public final class ItemFreeCallPopOverBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatButton buttonRecall;

  @NonNull
  public final AppCompatTextView freeCallSubtitle;

  /**
   * A Guideline is resolved like any other view, so the layout must contain one under this id or
   * bind fails.
   */
  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final ImageView iconEndCall;

  @NonNull
  public final AppCompatTextView seerNameTextView;

  @NonNull
  public final ImageView seerPhotoImageView;

  @NonNull
  public final AppCompatTextView tvRemainingTime;

  @NonNull
  public final AppCompatTextView tvRemainingTimeTitle;

  /**
   * This is the same object as the root returned by getRoot, not a separate child.
   */
  @NonNull
  public final CardView viewLayout;

  private ItemFreeCallPopOverBinding(@NonNull CardView rootView,
      @NonNull AppCompatButton buttonRecall, @NonNull AppCompatTextView freeCallSubtitle,
      @NonNull Guideline guidelineRight, @NonNull ImageView iconEndCall,
      @NonNull AppCompatTextView seerNameTextView, @NonNull ImageView seerPhotoImageView,
      @NonNull AppCompatTextView tvRemainingTime,
      @NonNull AppCompatTextView tvRemainingTimeTitle, @NonNull CardView viewLayout) {
    this.rootView = rootView;
    this.buttonRecall = buttonRecall;
    this.freeCallSubtitle = freeCallSubtitle;
    this.guidelineRight = guidelineRight;
    this.iconEndCall = iconEndCall;
    this.seerNameTextView = seerNameTextView;
    this.seerPhotoImageView = seerPhotoImageView;
    this.tvRemainingTime = tvRemainingTime;
    this.tvRemainingTimeTitle = tvRemainingTimeTitle;
    this.viewLayout = viewLayout;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFreeCallPopOverBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFreeCallPopOverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the CardView root rather than the parent; attaching, if
    // requested, is done by hand next.
    View root = inflater.inflate(R.layout.item_free_call_pop_over, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, where parent must be non-null or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFreeCallPopOverBinding bind(@NonNull View rootView) {
    // Holds the id being resolved, so that after a break it names the view that was not found.
    int id;
    // Example: if freeCallSubtitle and tvRemainingTime are both absent, the first lookup succeeds,
    // the second breaks out, and the exception names freeCallSubtitle. tvRemainingTime is never
    // checked.
    missingId: {
      id = R.id.buttonRecall;
      AppCompatButton buttonRecall = ViewBindings.findChildViewById(rootView, id);
      if (buttonRecall == null) {
        break missingId;
      }

      id = R.id.freeCallSubtitle;
      AppCompatTextView freeCallSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (freeCallSubtitle == null) {
        break missingId;
      }

      id = R.id.guidelineRight;
      Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.iconEndCall;
      ImageView iconEndCall = ViewBindings.findChildViewById(rootView, id);
      if (iconEndCall == null) {
        break missingId;
      }

      id = R.id.seerNameTextView;
      AppCompatTextView seerNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (seerNameTextView == null) {
        break missingId;
      }

      id = R.id.seerPhotoImageView;
      ImageView seerPhotoImageView = ViewBindings.findChildViewById(rootView, id);
      if (seerPhotoImageView == null) {
        break missingId;
      }

      id = R.id.tvRemainingTime;
      AppCompatTextView tvRemainingTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainingTime == null) {
        break missingId;
      }

      id = R.id.tvRemainingTimeTitle;
      AppCompatTextView tvRemainingTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainingTimeTitle == null) {
        break missingId;
      }

      // The root is used directly instead of being looked up, and the cast requires it to be a
      // CardView.
      CardView viewLayout = (CardView) rootView;

      // The root cast repeats the one above, so rootView and viewLayout end up holding the same
      // CardView.
      return new ItemFreeCallPopOverBinding((CardView) rootView, buttonRecall, freeCallSubtitle,
          guidelineRight, iconEndCall, seerNameTextView, seerPhotoImageView, tvRemainingTime,
          tvRemainingTimeTitle, viewLayout);
    }
    // getResourceName gives the full name for the message, e.g.
    // com.ixnorix.ixnorix:id/buttonRecall.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
