/*
 * Gives typed access to four children of the viewholder_close_question layout: a cancel button, a
 * SeekBar and two TextViews, all below a LinearLayout root. Either inflate overload inflates that
 * layout and delegates to bind; bind can also be called on an existing view. bind fetches the ids
 * in a fixed order and throws a NullPointerException naming the first one absent, so a returned
 * binding never holds a null field.
 */
package com.ixnorix.ixnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnorix.ixnorix.R;

@SuppressWarnings("all")
public final class ViewholderCloseQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton cancelCloseQuestionButton;

  @NonNull
  public final SeekBar closeQuestionSeekBar;

  @NonNull
  public final TextView tvCloseQuestion;

  @NonNull
  public final TextView tvPendingCloseQuestionDesc;

  /**
   * Private; only bind calls it, after every argument has passed its null check, and it only
   * stores references.
   */
  private ViewholderCloseQuestionBinding(@NonNull final LinearLayout rootView,
      @NonNull final AppCompatButton cancelCloseQuestionButton,
      @NonNull final SeekBar closeQuestionSeekBar, @NonNull final TextView tvCloseQuestion,
      @NonNull final TextView tvPendingCloseQuestionDesc) {
    this.rootView = rootView;
    this.cancelCloseQuestionButton = cancelCloseQuestionButton;
    this.closeQuestionSeekBar = closeQuestionSeekBar;
    this.tvCloseQuestion = tvCloseQuestion;
    this.tvPendingCloseQuestionDesc = tvPendingCloseQuestionDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderCloseQuestionBinding inflate(@NonNull final LayoutInflater inflater) {
    // Inflates with no parent, so no container layout parameters are applied and the view is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderCloseQuestionBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
        // false keeps the inflater from attaching; parent only shapes the layout parameters, and
        // addView below attaches when asked, which needs parent to be non-null.
        final View view = inflater.inflate(R.layout.viewholder_close_question, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
            return bind(view);
  }

  @NonNull
  public static ViewholderCloseQuestionBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Any break leaves this labeled block without reaching the return, so the code after it runs
    // with id naming the failed lookup.
    missingId: {
          // The order matters only for error reporting: if both the button and the SeekBar are
          // missing, the exception names cancelCloseQuestionButton.
          id = R.id.cancelCloseQuestionButton;
          AppCompatButton cancelCloseQuestionButton = ViewBindings.findChildViewById(rootView, id);
          if (cancelCloseQuestionButton == null) {
                  break missingId;
          }

          id = R.id.closeQuestionSeekBar;
          SeekBar closeQuestionSeekBar = ViewBindings.findChildViewById(rootView, id);
          if (closeQuestionSeekBar == null) {
                  break missingId;
          }

          id = R.id.tvCloseQuestion;
          TextView tvCloseQuestion = ViewBindings.findChildViewById(rootView, id);
          if (tvCloseQuestion == null) {
                  break missingId;
          }

          id = R.id.tvPendingCloseQuestionDesc;
          TextView tvPendingCloseQuestionDesc = ViewBindings.findChildViewById(rootView, id);
          if (tvPendingCloseQuestionDesc == null) {
                  break missingId;
          }

          // The root must be a LinearLayout; any other type throws ClassCastException here after
          // all four lookups have succeeded.
          return new ViewholderCloseQuestionBinding((LinearLayout) rootView,
              cancelCloseQuestionButton, closeQuestionSeekBar, tvCloseQuestion,
              tvPendingCloseQuestionDesc);
    }
    // getResourceName converts the failing id to its qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
