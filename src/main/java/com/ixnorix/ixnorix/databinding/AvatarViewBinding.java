/*
 * Binds the avatar_view layout, a LinearLayout root whose seven required child views become public
 * fields. inflate loads the layout, adds it to a parent only when asked, then passes the root to
 * bind. bind resolves each child by ID and builds the instance only after every lookup succeeds,
 * so a layout missing any of the seven yields no binding at all.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnorix.ixnorix.R;

public final class AvatarViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatarImageView;

  @NonNull
  public final TextView displayNameTextView;

  @NonNull
  public final LinearLayout infoLinearLayout;

  @NonNull
  public final ImageView ivIcOnVacation;

  @NonNull
  public final ImageView onlineStatusImageView;

  /**
   * Typed AppCompatImageView, so the view under this ID must be that class or a subclass;
   * findChildViewById's generic result is cast on assignment, and a plain ImageView here would
   * throw ClassCastException.
   */
  @NonNull
  public final AppCompatImageView popularTagImageView;

  @NonNull
  public final ImageView shadowImageView;

  private AvatarViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatarImageView,
      @NonNull TextView displayNameTextView, @NonNull LinearLayout infoLinearLayout,
      @NonNull ImageView ivIcOnVacation, @NonNull ImageView onlineStatusImageView,
      @NonNull AppCompatImageView popularTagImageView, @NonNull ImageView shadowImageView) {
    this.rootView = rootView;
    this.avatarImageView = avatarImageView;
    this.displayNameTextView = displayNameTextView;
    this.infoLinearLayout = infoLinearLayout;
    this.ivIcOnVacation = ivIcOnVacation;
    this.onlineStatusImageView = onlineStatusImageView;
    this.popularTagImageView = popularTagImageView;
    this.shadowImageView = shadowImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvatarViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and the caller
    // must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvatarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the root detached while still using parent, when
    // given, for layout params; attachToParent true requires a non-null parent or addView fails.
    View root = inflater.inflate(R.layout.avatar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvatarViewBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    // The lookups run in field order, and id keeps the last ID tried, so the thrown message names
    // the first missing view: if both displayNameTextView and shadowImageView are absent, only
    // displayNameTextView is reported.
    missingId: {
      id = R.id.avatarImageView;
      ImageView avatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (avatarImageView == null) {
        break missingId;
      }

      id = R.id.displayNameTextView;
      TextView displayNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (displayNameTextView == null) {
        break missingId;
      }

      id = R.id.infoLinearLayout;
      LinearLayout infoLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLinearLayout == null) {
        break missingId;
      }

      id = R.id.ivIcOnVacation;
      ImageView ivIcOnVacation = ViewBindings.findChildViewById(rootView, id);
      if (ivIcOnVacation == null) {
        break missingId;
      }

      id = R.id.onlineStatusImageView;
      ImageView onlineStatusImageView = ViewBindings.findChildViewById(rootView, id);
      if (onlineStatusImageView == null) {
        break missingId;
      }

      id = R.id.popularTagImageView;
      AppCompatImageView popularTagImageView = ViewBindings.findChildViewById(rootView, id);
      if (popularTagImageView == null) {
        break missingId;
      }

      id = R.id.shadowImageView;
      ImageView shadowImageView = ViewBindings.findChildViewById(rootView, id);
      if (shadowImageView == null) {
        break missingId;
      }

      // The root itself is never looked up, only cast, so a root that is not a LinearLayout throws
      // ClassCastException here after all seven children were found.
      return new AvatarViewBinding((LinearLayout) rootView, avatarImageView, displayNameTextView,
          infoLinearLayout, ivIcOnVacation, onlineStatusImageView, popularTagImageView,
          shadowImageView);
    }
    // getResourceName turns the integer ID into its full name, such as
    // com.ixnorix.ixnorix:id/avatarImageView, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
