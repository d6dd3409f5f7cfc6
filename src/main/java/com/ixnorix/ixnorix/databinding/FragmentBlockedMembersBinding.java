/*
 * Binds the fragment_blocked_members layout, whose FrameLayout root must contain a RecyclerView
 * and a TextView, checking both in bind and exposing them as final fields; both inflate overloads
 * route the root into bind.
 */
package com.ixnorix.ixnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnorix.ixnorix.R;

public final class FragmentBlockedMembersBinding implements ViewBinding {
  /**
   * The FrameLayout root, cast from the view bind receives and returned by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvBlockedMembers;

  @NonNull
  public final TextView tvEmptyBlockedMember;

  private FragmentBlockedMembersBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvBlockedMembers, @NonNull TextView tvEmptyBlockedMember) {
    this.rootView = rootView;
    this.rvBlockedMembers = rvBlockedMembers;
    this.tvEmptyBlockedMember = tvEmptyBlockedMember;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBlockedMembersBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the root has no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBlockedMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the root itself; addView attaches it only when
    // attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.fragment_blocked_members, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBlockedMembersBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.rvBlockedMembers;
      RecyclerView rvBlockedMembers = ViewBindings.findChildViewById(rootView, id);
      if (rvBlockedMembers == null) {
        break missingId;
      }

      id = R.id.tvEmptyBlockedMember;
      TextView tvEmptyBlockedMember = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyBlockedMember == null) {
        break missingId;
      }

      return new FragmentBlockedMembersBinding((FrameLayout) rootView, rvBlockedMembers,
          tvEmptyBlockedMember);
    }
    // Reached only after a null lookup: if rvBlockedMembers is missing, tvEmptyBlockedMember is
    // never searched and the message names rvBlockedMembers.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
