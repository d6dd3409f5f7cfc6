/*
 * Binds the viewholder_recommend_questions layout, whose root is itself a TextView. No child
 * lookups are needed, and the single field and the root are the same view. inflate creates the
 * view and passes it to bind.
 */
package com.ixnorix.ixnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixnorix.ixnorix.R;

public final class ViewholderRecommendQuestionsBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvQuestion;

  private ViewholderRecommendQuestionsBinding(@NonNull TextView rootView,
      @NonNull TextView tvQuestion) {
    this.rootView = rootView;
    this.tvQuestion = tvQuestion;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderRecommendQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderRecommendQuestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.viewholder_recommend_questions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewholderRecommendQuestionsBinding bind(@NonNull View rootView) {
    // Needed because casting null succeeds in Java; without this check a null root would yield a
    // binding that holds null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout's root must be a TextView, or this cast throws ClassCastException; tvQuestion and
    // rootView end up as the same object.
    TextView tvQuestion = (TextView) rootView;

    return new ViewholderRecommendQuestionsBinding((TextView) rootView, tvQuestion);
  }
}
