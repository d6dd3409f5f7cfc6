/*
 * Binds the fragment_live_option layout to typed fields for a title, a call-duration label, voice
 * and video call buttons and their container. inflate loads the layout and passes its root to
 * bind. bind looks up five views by id in a fixed order and uses the root itself as the
 * constraintLayout field. The first view not found stops the lookups and raises an exception
 * naming its id, so a returned binding never holds a null field.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnorix.ixnorix.R;

public final class FragmentLiveOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout buttonLinearLayout;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView tvCallDuration;

  @NonNull
  public final TextView tvLiveOptionTitle;

  @NonNull
  public final AppCompatButton videoCallButton;

  @NonNull
  public final AppCompatButton voiceCallButton;

  private FragmentLiveOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout buttonLinearLayout, @NonNull ConstraintLayout constraintLayout,
      @NonNull TextView tvCallDuration, @NonNull TextView tvLiveOptionTitle,
      @NonNull AppCompatButton videoCallButton, @NonNull AppCompatButton voiceCallButton) {
    this.rootView = rootView;
    this.buttonLinearLayout = buttonLinearLayout;
    this.constraintLayout = constraintLayout;
    this.tvCallDuration = tvCallDuration;
    this.tvLiveOptionTitle = tvLiveOptionTitle;
    this.videoCallButton = videoCallButton;
    this.voiceCallButton = voiceCallButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the layout's root, not the parent, is returned. The parent only provides
    // layout params here and is added to later when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_live_option, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveOptionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // On a break, id holds the id of the first lookup that returned null, and the remaining views
    // are skipped.
    missingId: {
      id = R.id.buttonLinearLayout;
      LinearLayout buttonLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLinearLayout == null) {
        break missingId;
      }

      // The root view is taken as constraintLayout without a lookup or null check, so rootView and
      // constraintLayout refer to the same object. id is not changed here, so a later failure
      // still reports the view that is actually missing.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.tvCallDuration;
      TextView tvCallDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvCallDuration == null) {
        break missingId;
      }

      id = R.id.tvLiveOptionTitle;
      TextView tvLiveOptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveOptionTitle == null) {
        break missingId;
      }

      id = R.id.videoCallButton;
      AppCompatButton videoCallButton = ViewBindings.findChildViewById(rootView, id);
      if (videoCallButton == null) {
        break missingId;
      }

      id = R.id.voiceCallButton;
      AppCompatButton voiceCallButton = ViewBindings.findChildViewById(rootView, id);
      if (voiceCallButton == null) {
        break missingId;
      }

      // The root is cast twice, once above and once here. If it is not a ConstraintLayout, the
      // earlier cast already throws ClassCastException before any call-duration lookup.
      return new FragmentLiveOptionBinding((ConstraintLayout) rootView, buttonLinearLayout,
          constraintLayout, tvCallDuration, tvLiveOptionTitle, videoCallButton, voiceCallButton);
    }
    // For example, if voiceCallButton is absent but the rest exist, id equals
    // R.id.voiceCallButton, and the NullPointerException message ends with that id's resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
