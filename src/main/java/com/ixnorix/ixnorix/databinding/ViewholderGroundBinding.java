/*
 * Gives typed, non-null handles to the views of the viewholder_ground layout. Either inflate
 * overload builds the view tree and passes its root to bind, which finds each child by id in a
 * fixed order and hands them all to the private constructor. bind can also wrap a root that was
 * inflated elsewhere. The object keeps only these references, with no other state.
 */
package com.ixnorix.ixnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnorix.ixnorix.R;

public final class ViewholderGroundBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout avatarFrameLayout;

  @NonNull
  public final ImageView centerImageView;

  @NonNull
  public final ImageView leftImageView;

  @NonNull
  public final TextView playgroundName;

  @NonNull
  public final ImageView rightImageView;

  @NonNull
  public final ConstraintLayout viewholderLayout;

  private ViewholderGroundBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout avatarFrameLayout, @NonNull ImageView centerImageView,
      @NonNull ImageView leftImageView, @NonNull TextView playgroundName,
      @NonNull ImageView rightImageView, @NonNull ConstraintLayout viewholderLayout) {
    this.rootView = rootView;
    this.avatarFrameLayout = avatarFrameLayout;
    this.centerImageView = centerImageView;
    this.leftImageView = leftImageView;
    this.playgroundName = playgroundName;
    this.rightImageView = rightImageView;
    this.viewholderLayout = viewholderLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderGroundBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderGroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; the parent only lets it build layout params for the
    // root. When attachToParent is true, parent must not be null, or the addView call throws.
    View root = inflater.inflate(R.layout.viewholder_ground, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewholderGroundBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the first absent
    // view. For example, if leftImageView is missing, playgroundName and rightImageView are never
    // looked up and the error names leftImageView.
    missingId: {
      id = R.id.avatarFrameLayout;
      FrameLayout avatarFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (avatarFrameLayout == null) {
        break missingId;
      }

      id = R.id.centerImageView;
      ImageView centerImageView = ViewBindings.findChildViewById(rootView, id);
      if (centerImageView == null) {
        break missingId;
      }

      id = R.id.leftImageView;
      ImageView leftImageView = ViewBindings.findChildViewById(rootView, id);
      if (leftImageView == null) {
        break missingId;
      }

      id = R.id.playgroundName;
      TextView playgroundName = ViewBindings.findChildViewById(rootView, id);
      if (playgroundName == null) {
        break missingId;
      }

      id = R.id.rightImageView;
      ImageView rightImageView = ViewBindings.findChildViewById(rootView, id);
      if (rightImageView == null) {
        break missingId;
      }

      // Taken from the root rather than found by id, because findChildViewById searches only below
      // the root. The cast throws ClassCastException if the layout's top element is not a
      // ConstraintLayout.
      ConstraintLayout viewholderLayout = (ConstraintLayout) rootView;

      return new ViewholderGroundBinding((ConstraintLayout) rootView, avatarFrameLayout,
          centerImageView, leftImageView, playgroundName, rightImageView, viewholderLayout);
    }
    // Reached only through a break; getResourceName turns the int id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
