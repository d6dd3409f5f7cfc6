/*
 * Binds the viewholder_jabyam_topic layout, a LinearLayout root holding an image button and a text
 * view. inflate creates the tree and calls bind, which checks both ids before building the object.
 * Callers use the two public fields to fill the row and getRoot to obtain its top view.
 */
package com.ixnorix.ixnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnorix.ixnorix.R;

public final class ViewholderJabyamTopicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind requires the view with this id to be an ImageButton; any other class there fails with
   * ClassCastException when it is assigned.
   */
  @NonNull
  public final ImageButton iBtnTopicIcon;

  @NonNull
  public final TextView topicName;

  private ViewholderJabyamTopicBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton iBtnTopicIcon, @NonNull TextView topicName) {
    this.rootView = rootView;
    this.iBtnTopicIcon = iBtnTopicIcon;
    this.topicName = topicName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderJabyamTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderJabyamTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the root is added via addView after inflation, so parent must be
    // non-null; otherwise the parent only supplies layout params.
    View root = inflater.inflate(R.layout.viewholder_jabyam_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewholderJabyamTopicBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // iBtnTopicIcon is looked up first, so when both views are absent the error names
    // iBtnTopicIcon and topicName is never searched.
    missingId: {
      id = R.id.iBtnTopicIcon;
      ImageButton iBtnTopicIcon = ViewBindings.findChildViewById(rootView, id);
      if (iBtnTopicIcon == null) {
        break missingId;
      }

      id = R.id.topicName;
      TextView topicName = ViewBindings.findChildViewById(rootView, id);
      if (topicName == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top element is not a LinearLayout.
      return new ViewholderJabyamTopicBinding((LinearLayout) rootView, iBtnTopicIcon, topicName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
