/*
 * Wraps the item_comment_viewholder_vote_tag layout, whose root is itself a TextView. No child
 * lookup happens: bind casts the root and stores it twice, as the private root and as the public
 * tvTitle, so both refer to the same view object.
 */
package com.ixnorix.ixnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixnorix.ixnorix.R;

public final class ItemCommentViewholderVoteTagBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvTitle;

  private ItemCommentViewholderVoteTagBinding(@NonNull TextView rootView,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentViewholderVoteTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentViewholderVoteTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_comment_viewholder_vote_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentViewholderVoteTagBinding bind(@NonNull View rootView) {
    // The explicit null check covers the case where no lookup runs, so a null root fails with a
    // clear message naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the layout's root to be a TextView; otherwise ClassCastException is
    // thrown.
    TextView tvTitle = (TextView)rootView;

    // The root and tvTitle are the same object, so a change made through either is visible through
    // the other.
    return new ItemCommentViewholderVoteTagBinding((TextView) rootView, tvTitle);
  }
}
