/*
 * Gives typed access to the seven required views of the viewholder_reclaim_coin_question layout
 * and to its ConstraintLayout root. inflate builds the tree and calls bind. bind looks each view
 * up by id in declared order and throws on the first missing one, so the private constructor only
 * ever receives views that were found. Callers read the public final fields and place getRoot into
 * their hierarchy.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnorix.ixnorix.R;

public final class ViewholderReclaimCoinQuestionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvgReply;

  /**
   * Typed as a LinearLayout, so bind requires the view under this id to be a LinearLayout or a
   * subclass.
   */
  @NonNull
  public final LinearLayout reclaimCoinButton;

  @NonNull
  public final TextView reclaimCoinText;

  /**
   * Three fields are AppCompatTextView and the rest are plain TextView; a plain TextView under one
   * of these three ids would fail the cast in bind.
   */
  @NonNull
  public final AppCompatTextView tvAvgReplyTime;

  @NonNull
  public final AppCompatTextView tvAvgReplyTimeTitle;

  @NonNull
  public final TextView tvCloseQuestionTitle;

  @NonNull
  public final AppCompatTextView tvReclaimCoinTime;

  /**
   * Private, so bind is the only way to get an instance, and every argument is non-null by then.
   */
  private ViewholderReclaimCoinQuestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAvgReply, @NonNull LinearLayout reclaimCoinButton,
      @NonNull TextView reclaimCoinText, @NonNull AppCompatTextView tvAvgReplyTime,
      @NonNull AppCompatTextView tvAvgReplyTimeTitle, @NonNull TextView tvCloseQuestionTitle,
      @NonNull AppCompatTextView tvReclaimCoinTime) {
    this.rootView = rootView;
    this.ivAvgReply = ivAvgReply;
    this.reclaimCoinButton = reclaimCoinButton;
    this.reclaimCoinText = reclaimCoinText;
    this.tvAvgReplyTime = tvAvgReplyTime;
    this.tvAvgReplyTimeTitle = tvAvgReplyTimeTitle;
    this.tvCloseQuestionTitle = tvCloseQuestionTitle;
    this.tvReclaimCoinTime = tvReclaimCoinTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so nothing is attached and the root gets no parent-derived
   * LayoutParams.
   */
  @NonNull
  public static ViewholderReclaimCoinQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderReclaimCoinQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent is used only for LayoutParams. The explicit addView
    // below runs when attachToParent is set, and it needs parent to be non-null.
    View root = inflater.inflate(R.layout.viewholder_reclaim_coin_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The seven checks run from ivAvgReply to tvReclaimCoinTime, and only the first absent view is
   * reported.
   */
  @NonNull
  public static ViewholderReclaimCoinQuestionBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.ivAvgReply;
      ImageView ivAvgReply = ViewBindings.findChildViewById(rootView, id);
      if (ivAvgReply == null) {
        break missingId;
      }

      id = R.id.reclaimCoinButton;
      LinearLayout reclaimCoinButton = ViewBindings.findChildViewById(rootView, id);
      if (reclaimCoinButton == null) {
        break missingId;
      }

      id = R.id.reclaimCoinText;
      TextView reclaimCoinText = ViewBindings.findChildViewById(rootView, id);
      if (reclaimCoinText == null) {
        break missingId;
      }

      id = R.id.tvAvgReplyTime;
      // A view found under this id that is not an AppCompatTextView makes the generic cast throw
      // ClassCastException rather than take the missing-view path.
      AppCompatTextView tvAvgReplyTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgReplyTime == null) {
        break missingId;
      }

      id = R.id.tvAvgReplyTimeTitle;
      AppCompatTextView tvAvgReplyTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgReplyTimeTitle == null) {
        break missingId;
      }

      id = R.id.tvCloseQuestionTitle;
      TextView tvCloseQuestionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseQuestionTitle == null) {
        break missingId;
      }

      id = R.id.tvReclaimCoinTime;
      AppCompatTextView tvReclaimCoinTime = ViewBindings.findChildViewById(rootView, id);
      if (tvReclaimCoinTime == null) {
        break missingId;
      }

      // All views were found; the root must be a ConstraintLayout or this cast throws
      // ClassCastException.
      return new ViewholderReclaimCoinQuestionBinding((ConstraintLayout) rootView, ivAvgReply,
          reclaimCoinButton, reclaimCoinText, tvAvgReplyTime, tvAvgReplyTimeTitle,
          tvCloseQuestionTitle, tvReclaimCoinTime);
    }
    // Resolves to "package:id/entry", e.g. "com.ixnorix.ixnorix:id/reclaimCoinButton".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
