/*
 * Gives typed access to the viewholder_confirm_close_question layout: two buttons, a LinearLayout
 * around them, three text views, and the LinearLayout root exposed again as itemView. The inflate
 * overloads inflate that layout and pass the result to bind, which can also wrap an existing view.
 * bind resolves six ids in turn, takes itemView from the root, and throws a NullPointerException
 * naming the first id it cannot find, so a returned binding has all seven fields set.
 */
package com.ixnorix.ixnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnorix.ixnorix.R;

@SuppressWarnings("all")
public final class ViewholderConfirmCloseQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton acceptButton;

  @NonNull
  public final LinearLayout boxButton;

  @NonNull
  public final AppCompatButton ignoreButton;

  @NonNull
  public final LinearLayout itemView;

  @NonNull
  public final AppCompatTextView tvCloseQuestionMsg;

  @NonNull
  public final TextView tvCloseQuestionRequestTitle;

  @NonNull
  public final AppCompatTextView tvCloseQuestionRequestTitle2;

  /**
   * Private; the only caller is bind, which passes the root twice, as rootView and as itemView.
   */
  private ViewholderConfirmCloseQuestionBinding(@NonNull final LinearLayout rootView,
      @NonNull final AppCompatButton acceptButton, @NonNull final LinearLayout boxButton,
      @NonNull final AppCompatButton ignoreButton, @NonNull final LinearLayout itemView,
      @NonNull final AppCompatTextView tvCloseQuestionMsg,
      @NonNull final TextView tvCloseQuestionRequestTitle,
      @NonNull final AppCompatTextView tvCloseQuestionRequestTitle2) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.boxButton = boxButton;
    this.ignoreButton = ignoreButton;
    this.itemView = itemView;
    this.tvCloseQuestionMsg = tvCloseQuestionMsg;
    this.tvCloseQuestionRequestTitle = tvCloseQuestionRequestTitle;
    this.tvCloseQuestionRequestTitle2 = tvCloseQuestionRequestTitle2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderConfirmCloseQuestionBinding inflate(
      @NonNull final LayoutInflater inflater) {
    // With no parent, the view gets no container layout parameters and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderConfirmCloseQuestionBinding inflate(
      @NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Inflation never attaches here; parent is used for layout parameters only, and addView
        // below attaches when attachToParent is true, which needs a non-null parent.
        final View view = inflater.inflate(R.layout.viewholder_confirm_close_question, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
            return bind(view);
  }

  @NonNull
  public static ViewholderConfirmCloseQuestionBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // A break skips the return and reaches the throw with id still set to the lookup that failed.
    missingId: {
          // Lookups run in this order, so with several ids missing the exception names the
          // earliest, beginning with acceptButton.
          id = R.id.acceptButton;
          AppCompatButton acceptButton = ViewBindings.findChildViewById(rootView, id);
          if (acceptButton == null) {
                  break missingId;
          }

          id = R.id.boxButton;
          LinearLayout boxButton = ViewBindings.findChildViewById(rootView, id);
          if (boxButton == null) {
                  break missingId;
          }

          id = R.id.ignoreButton;
          AppCompatButton ignoreButton = ViewBindings.findChildViewById(rootView, id);
          if (ignoreButton == null) {
                  break missingId;
          }

          // The root view itself is the item view.
          final LinearLayout itemView = (LinearLayout) rootView;
          // itemView needs no lookup and cannot be missing, but the cast throws ClassCastException
          // if the root is not a LinearLayout; that happens only after the first three lookups
          // succeed.
          LinearLayout itemView1 = itemView;

          id = R.id.tvCloseQuestionMsg;
          AppCompatTextView tvCloseQuestionMsg = ViewBindings.findChildViewById(rootView, id);
          if (tvCloseQuestionMsg == null) {
                  break missingId;
          }

          id = R.id.tvCloseQuestionRequestTitle;
          TextView tvCloseQuestionRequestTitle = ViewBindings.findChildViewById(rootView, id);
          if (tvCloseQuestionRequestTitle == null) {
                  break missingId;
          }

          // tvCloseQuestionRequestTitle2 has its own id and is typed AppCompatTextView, while
          // tvCloseQuestionRequestTitle accepts any TextView.
          id = R.id.tvCloseQuestionRequestTitle2;
          AppCompatTextView tvCloseQuestionRequestTitle2 = ViewBindings.findChildViewById(rootView, id);
          if (tvCloseQuestionRequestTitle2 == null) {
                  break missingId;
          }

          // itemView1 is the same object as the cast rootView, so getRoot and itemView return one
          // view.
          return new ViewholderConfirmCloseQuestionBinding((LinearLayout) rootView, acceptButton,
              boxButton, ignoreButton, itemView1, tvCloseQuestionMsg, tvCloseQuestionRequestTitle,
              tvCloseQuestionRequestTitle2);
    }
    // The qualified resource name makes the message identify the absent view, for example ending
    // in id/ignoreButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
