/*
 * Wraps the single AppCompatButton that makes up the whole item_gender layout. The inflate
 * overloads build the view and pass it to bind, which only casts it, because the button is the
 * root itself and there are no children to look up.
 */
package com.ixnorix.ixnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.ixnorix.ixnorix.R;

public final class ItemGenderBinding implements ViewBinding {
  @NonNull
  private final AppCompatButton rootView;

  @NonNull
  public final AppCompatButton btnGenderItem;

  private ItemGenderBinding(@NonNull AppCompatButton rootView,
      @NonNull AppCompatButton btnGenderItem) {
    this.rootView = rootView;
    this.btnGenderItem = btnGenderItem;
  }

  @Override
  @NonNull
  public AppCompatButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_gender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGenderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root and btnGenderItem are the same object, and a root of any other type throws
    // ClassCastException.
    AppCompatButton btnGenderItem = (AppCompatButton) rootView;

    return new ItemGenderBinding((AppCompatButton) rootView, btnGenderItem);
  }
}
