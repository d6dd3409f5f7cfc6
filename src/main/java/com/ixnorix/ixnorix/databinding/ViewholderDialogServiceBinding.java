/*
 * Binds the viewholder_dialog_service layout, exposing four ImageViews and two AppCompatTextViews
 * below a LinearLayout root as final fields. Both inflate overloads inflate the layout and hand it
 * to bind, which can also wrap a view created elsewhere. bind fetches the six ids in order and
 * returns a binding only when all are found; otherwise it throws a NullPointerException naming the
 * first missing id.
 */
package com.ixnorix.ixnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnorix.ixnorix.R;

@SuppressWarnings("all")
public final class ViewholderDialogServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icCall;

  @NonNull
  public final ImageView icVideo;

  @NonNull
  public final ImageView ivCoin;

  @NonNull
  public final ImageView ivServiceType;

  @NonNull
  public final AppCompatTextView tvServiceCoinAmount;

  @NonNull
  public final AppCompatTextView tvServiceTitle;

  /**
   * Private, so instances exist only after bind has confirmed that each of the six children is
   * present.
   */
  private ViewholderDialogServiceBinding(@NonNull final LinearLayout rootView,
      @NonNull final ImageView icCall, @NonNull final ImageView icVideo,
      @NonNull final ImageView ivCoin, @NonNull final ImageView ivServiceType,
      @NonNull final AppCompatTextView tvServiceCoinAmount,
      @NonNull final AppCompatTextView tvServiceTitle) {
    this.rootView = rootView;
    this.icCall = icCall;
    this.icVideo = icVideo;
    this.ivCoin = ivCoin;
    this.ivServiceType = ivServiceType;
    this.tvServiceCoinAmount = tvServiceCoinAmount;
    this.tvServiceTitle = tvServiceTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderDialogServiceBinding inflate(@NonNull final LayoutInflater inflater) {
    // Inflates without a parent, so the view gets no container layout parameters and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderDialogServiceBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Passing false keeps inflation from attaching; addView below attaches only on request and
        // needs a non-null parent when attachToParent is true.
        final View view = inflater.inflate(R.layout.viewholder_dialog_service, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
            return bind(view);
  }

  @NonNull
  public static ViewholderDialogServiceBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Breaking out of this labeled block skips the return, so the throw below runs with id set to
    // the failed lookup.
    missingId: {
          // The lookup order decides which id is reported: with icCall and tvServiceTitle both
          // missing, the message names icCall.
          id = R.id.icCall;
          ImageView icCall = ViewBindings.findChildViewById(rootView, id);
          if (icCall == null) {
                  break missingId;
          }

          id = R.id.icVideo;
          ImageView icVideo = ViewBindings.findChildViewById(rootView, id);
          if (icVideo == null) {
                  break missingId;
          }

          id = R.id.ivCoin;
          ImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
          if (ivCoin == null) {
                  break missingId;
          }

          id = R.id.ivServiceType;
          ImageView ivServiceType = ViewBindings.findChildViewById(rootView, id);
          if (ivServiceType == null) {
                  break missingId;
          }

          id = R.id.tvServiceCoinAmount;
          AppCompatTextView tvServiceCoinAmount = ViewBindings.findChildViewById(rootView, id);
          if (tvServiceCoinAmount == null) {
                  break missingId;
          }

          id = R.id.tvServiceTitle;
          AppCompatTextView tvServiceTitle = ViewBindings.findChildViewById(rootView, id);
          if (tvServiceTitle == null) {
                  break missingId;
          }

          // The cast requires a LinearLayout root and throws ClassCastException otherwise, after
          // all six lookups have succeeded.
          return new ViewholderDialogServiceBinding((LinearLayout) rootView, icCall, icVideo,
              ivCoin, ivServiceType, tvServiceCoinAmount, tvServiceTitle);
    }
    // Converts the failed numeric id into its qualified resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
