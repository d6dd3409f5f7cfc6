/*
 * Gives typed access to the activity_seer_blocked_member layout, whose root is a LinearLayout
 * holding a fragment container, a toolbar and its title text. inflate creates the tree and hands
 * the root to bind. bind looks up the three ids in that fixed order and stops at the first one it
 * cannot find, throwing with that id's resource name. Only when all three are present does it
 * build the binding, so every field of a returned instance is non-null.
 */
package com.ixnorix.ixnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnorix.ixnorix.R;

public final class ActivitySeerBlockedMemberBinding implements ViewBinding {
  /**
   * Private and read only through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final Toolbar tbSeerBlockedMember;

  @NonNull
  public final TextView tvSeerBlockedMemberToolbar;

  private ActivitySeerBlockedMemberBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull Toolbar tbSeerBlockedMember,
      @NonNull TextView tvSeerBlockedMemberToolbar) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.tbSeerBlockedMember = tbSeerBlockedMember;
    this.tvSeerBlockedMemberToolbar = tvSeerBlockedMemberToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySeerBlockedMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySeerBlockedMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater keeps its return value the layout root even when a parent is
    // given, while the parent still supplies layout params. addView then attaches it if asked, and
    // needs a non-null parent to do so.
    View root = inflater.inflate(R.layout.activity_seer_blocked_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySeerBlockedMemberBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.tbSeerBlockedMember;
      Toolbar tbSeerBlockedMember = ViewBindings.findChildViewById(rootView, id);
      if (tbSeerBlockedMember == null) {
        break missingId;
      }

      id = R.id.tvSeerBlockedMemberToolbar;
      TextView tvSeerBlockedMemberToolbar = ViewBindings.findChildViewById(rootView, id);
      if (tvSeerBlockedMemberToolbar == null) {
        break missingId;
      }

      // The root is cast only after all lookups pass, so a wrong root type shows as
      // ClassCastException, not as a missing id.
      return new ActivitySeerBlockedMemberBinding((LinearLayout) rootView, fragmentContainer,
          tbSeerBlockedMember, tvSeerBlockedMemberToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
