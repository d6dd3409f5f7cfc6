/*
 * Binds the item_vote_tag layout, whose root is a single TextView. bind performs no child lookups;
 * it rejects a null root and exposes the same view as tvTitle and as getRoot.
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

public final class ItemVoteTagBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvTitle;

  private ItemVoteTagBinding(@NonNull TextView rootView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVoteTagBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate; the root gets its layout params once added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVoteTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.item_vote_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVoteTagBinding bind(@NonNull View rootView) {
    // The only failure bind can report: a null root throws with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tvTitle is the root itself, taken by a cast that throws ClassCastException for a
    // non-TextView root.
    TextView tvTitle = (TextView) rootView;

    return new ItemVoteTagBinding((TextView) rootView, tvTitle);
  }
}
