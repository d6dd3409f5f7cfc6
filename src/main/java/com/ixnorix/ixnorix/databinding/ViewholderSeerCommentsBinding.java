/*
 * Turns the viewholder_seer_comments layout into an object with typed references to twenty-one
 * views below a LinearLayout root. They are a rating bar, emoji2 text input and text views, a
 * FlexboxLayout, image views, nested ConstraintLayouts and a LinearLayout, plain text views and a
 * bare View. inflate builds the tree from the layout resource and passes its root to bind, which
 * resolves the IDs one after another. The binding is built only if every ID is found; the first
 * missing ID ends the lookup with a NullPointerException that names it. Instances carry only these
 * final references, fixed in the constructor.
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
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.emoji2.widget.EmojiEditText;
import androidx.emoji2.widget.EmojiTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnorix.ixnorix.R;
import com.google.android.flexbox.FlexboxLayout;

public final class ViewholderSeerCommentsBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; it is typed LinearLayout because bind casts the root
   * view to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatRatingBar commentRatingBar;

  /**
   * From the emoji2 library, an editable text field that renders emoji in the entered text.
   */
  @NonNull
  public final EmojiEditText edtSeerComment;

  /**
   * FlexboxLayout from the flexbox library lays its children out in lines that can wrap.
   */
  @NonNull
  public final FlexboxLayout flTag;

  @NonNull
  public final ImageView ivCommentPhoto;

  @NonNull
  public final ImageView ivCommentType;

  @NonNull
  public final ImageView ivReplyComment;

  @NonNull
  public final ImageView ivSeerEditComment;

  @NonNull
  public final ImageView ivUserEditComment;

  @NonNull
  public final ConstraintLayout layoutInfo;

  @NonNull
  public final ConstraintLayout layoutSeerComment;

  @NonNull
  public final ConstraintLayout layoutSeerEditComment;

  @NonNull
  public final LinearLayout layoutSubmitCancelReply;

  @NonNull
  public final TextView tvCancelEditComment;

  @NonNull
  public final TextView tvCommentDate;

  /**
   * EmojiTextView from emoji2 renders emoji in displayed text; tvSeerComment uses the same type.
   */
  @NonNull
  public final EmojiTextView tvCommentDescription;

  @NonNull
  public final TextView tvCommentName;

  @NonNull
  public final TextView tvCommentType;

  @NonNull
  public final EmojiTextView tvSeerComment;

  @NonNull
  public final TextView tvSeerCommentTitle;

  @NonNull
  public final TextView tvSubmitComment;

  @NonNull
  public final View vDivider;

  /**
   * Private, so instances only come from bind, after each of the twenty-one references has been
   * found non-null.
   */
  private ViewholderSeerCommentsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatRatingBar commentRatingBar, @NonNull EmojiEditText edtSeerComment,
      @NonNull FlexboxLayout flTag, @NonNull ImageView ivCommentPhoto,
      @NonNull ImageView ivCommentType, @NonNull ImageView ivReplyComment,
      @NonNull ImageView ivSeerEditComment, @NonNull ImageView ivUserEditComment,
      @NonNull ConstraintLayout layoutInfo, @NonNull ConstraintLayout layoutSeerComment,
      @NonNull ConstraintLayout layoutSeerEditComment,
      @NonNull LinearLayout layoutSubmitCancelReply, @NonNull TextView tvCancelEditComment,
      @NonNull TextView tvCommentDate, @NonNull EmojiTextView tvCommentDescription,
      @NonNull TextView tvCommentName, @NonNull TextView tvCommentType,
      @NonNull EmojiTextView tvSeerComment, @NonNull TextView tvSeerCommentTitle,
      @NonNull TextView tvSubmitComment, @NonNull View vDivider) {
    this.rootView = rootView;
    this.commentRatingBar = commentRatingBar;
    this.edtSeerComment = edtSeerComment;
    this.flTag = flTag;
    this.ivCommentPhoto = ivCommentPhoto;
    this.ivCommentType = ivCommentType;
    this.ivReplyComment = ivReplyComment;
    this.ivSeerEditComment = ivSeerEditComment;
    this.ivUserEditComment = ivUserEditComment;
    this.layoutInfo = layoutInfo;
    this.layoutSeerComment = layoutSeerComment;
    this.layoutSeerEditComment = layoutSeerEditComment;
    this.layoutSubmitCancelReply = layoutSubmitCancelReply;
    this.tvCancelEditComment = tvCancelEditComment;
    this.tvCommentDate = tvCommentDate;
    this.tvCommentDescription = tvCommentDescription;
    this.tvCommentName = tvCommentName;
    this.tvCommentType = tvCommentType;
    this.tvSeerComment = tvSeerComment;
    this.tvSeerCommentTitle = tvSeerCommentTitle;
    this.tvSubmitComment = tvSubmitComment;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderSeerCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached and its layout_ attributes are not
    // turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderSeerCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's LinearLayout root instead of
    // parent, which bind needs. parent is still passed so the root gets layout params that fit it.
    // Attaching is done just below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.viewholder_seer_comments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewholderSeerCommentsBinding bind(@NonNull View rootView) {
    // Records the ID under lookup, so after a break out of the labeled block it names the view
    // that was not found.
    int id;
    missingId: {
      id = R.id.commentRatingBar;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, and returns null when nothing matches. The method is generic, so the result is
      // cast to the declared type on assignment. A view of another class with this ID throws
      // ClassCastException instead of taking the missing-ID path.
      AppCompatRatingBar commentRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (commentRatingBar == null) {
        break missingId;
      }

      id = R.id.edtSeerComment;
      EmojiEditText edtSeerComment = ViewBindings.findChildViewById(rootView, id);
      if (edtSeerComment == null) {
        break missingId;
      }

      id = R.id.flTag;
      FlexboxLayout flTag = ViewBindings.findChildViewById(rootView, id);
      if (flTag == null) {
        break missingId;
      }

      id = R.id.ivCommentPhoto;
      ImageView ivCommentPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivCommentPhoto == null) {
        break missingId;
      }

      id = R.id.ivCommentType;
      ImageView ivCommentType = ViewBindings.findChildViewById(rootView, id);
      if (ivCommentType == null) {
        break missingId;
      }

      id = R.id.ivReplyComment;
      ImageView ivReplyComment = ViewBindings.findChildViewById(rootView, id);
      if (ivReplyComment == null) {
        break missingId;
      }

      id = R.id.ivSeerEditComment;
      ImageView ivSeerEditComment = ViewBindings.findChildViewById(rootView, id);
      if (ivSeerEditComment == null) {
        break missingId;
      }

      id = R.id.ivUserEditComment;
      ImageView ivUserEditComment = ViewBindings.findChildViewById(rootView, id);
      if (ivUserEditComment == null) {
        break missingId;
      }

      id = R.id.layoutInfo;
      ConstraintLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.layoutSeerComment;
      ConstraintLayout layoutSeerComment = ViewBindings.findChildViewById(rootView, id);
      if (layoutSeerComment == null) {
        break missingId;
      }

      id = R.id.layoutSeerEditComment;
      ConstraintLayout layoutSeerEditComment = ViewBindings.findChildViewById(rootView, id);
      if (layoutSeerEditComment == null) {
        break missingId;
      }

      id = R.id.layoutSubmitCancelReply;
      LinearLayout layoutSubmitCancelReply = ViewBindings.findChildViewById(rootView, id);
      if (layoutSubmitCancelReply == null) {
        break missingId;
      }

      id = R.id.tvCancelEditComment;
      TextView tvCancelEditComment = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelEditComment == null) {
        break missingId;
      }

      // Lookups run in a fixed order and stop at the first miss. If the layout lacked
      // tvCommentDate, the thirteen lookups before it succeed and id is left as
      // R.id.tvCommentDate. The exception then names that ID without the seven later views being
      // searched.
      id = R.id.tvCommentDate;
      TextView tvCommentDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentDate == null) {
        break missingId;
      }

      id = R.id.tvCommentDescription;
      EmojiTextView tvCommentDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentDescription == null) {
        break missingId;
      }

      id = R.id.tvCommentName;
      TextView tvCommentName = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentName == null) {
        break missingId;
      }

      id = R.id.tvCommentType;
      TextView tvCommentType = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentType == null) {
        break missingId;
      }

      id = R.id.tvSeerComment;
      EmojiTextView tvSeerComment = ViewBindings.findChildViewById(rootView, id);
      if (tvSeerComment == null) {
        break missingId;
      }

      id = R.id.tvSeerCommentTitle;
      TextView tvSeerCommentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSeerCommentTitle == null) {
        break missingId;
      }

      id = R.id.tvSubmitComment;
      TextView tvSubmitComment = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmitComment == null) {
        break missingId;
      }

      id = R.id.vDivider;
      // Bound as a plain View, so any view class carrying this ID satisfies the lookup.
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeeded. The cast throws ClassCastException if
      // the root view passed in is not a LinearLayout.
      return new ViewholderSeerCommentsBinding((LinearLayout) rootView, commentRatingBar,
          edtSeerComment, flTag, ivCommentPhoto, ivCommentType, ivReplyComment, ivSeerEditComment,
          ivUserEditComment, layoutInfo, layoutSeerComment, layoutSeerEditComment,
          layoutSubmitCancelReply, tvCancelEditComment, tvCommentDate, tvCommentDescription,
          tvCommentName, tvCommentType, tvSeerComment, tvSeerCommentTitle, tvSubmitComment,
          vDivider);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the message,
    // such as one ending in id/tvCommentDate in the case above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
