/*
 * Inflates the dialog_vote_playstore layout and holds its root plus four required child views as
 * final typed fields. Both inflate overloads end in bind, which searches for each child by id in a
 * fixed order and calls the private constructor only after all four are found, so a returned
 * binding never carries a null view.
 */
package com.ixnorix.ixnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnorix.ixnorix.R;

public final class DialogVotePlaystoreBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind casts the view it is given to
   * LinearLayout, so a root of any other class fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMessageDialog;

  @NonNull
  public final TextView tvTitleDialog;

  @NonNull
  public final AppCompatTextView voteButton;

  @NonNull
  public final AppCompatTextView voteLaterButton;

  private DialogVotePlaystoreBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvMessageDialog, @NonNull TextView tvTitleDialog,
      @NonNull AppCompatTextView voteButton, @NonNull AppCompatTextView voteLaterButton) {
    this.rootView = rootView;
    this.tvMessageDialog = tvMessageDialog;
    this.tvTitleDialog = tvTitleDialog;
    this.voteButton = voteButton;
    this.voteLaterButton = voteLaterButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVotePlaystoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout parameters from a container and is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVotePlaystoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so inflate returns the layout root, not parent, which is what
    // bind must receive; addView then attaches it when asked. A null parent with attachToParent
    // true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_vote_playstore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVotePlaystoreBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tvMessageDialog;
      TextView tvMessageDialog = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageDialog == null) {
        break missingId;
      }

      id = R.id.tvTitleDialog;
      TextView tvTitleDialog = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDialog == null) {
        break missingId;
      }

      id = R.id.voteButton;
      AppCompatTextView voteButton = ViewBindings.findChildViewById(rootView, id);
      if (voteButton == null) {
        break missingId;
      }

      id = R.id.voteLaterButton;
      AppCompatTextView voteLaterButton = ViewBindings.findChildViewById(rootView, id);
      if (voteLaterButton == null) {
        break missingId;
      }

      return new DialogVotePlaystoreBinding((LinearLayout) rootView, tvMessageDialog, tvTitleDialog,
          voteButton, voteLaterButton);
    }
    // Only reached through a break: id then names the first missing view, e.g. with tvTitleDialog
    // absent the message names it and the two vote views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
