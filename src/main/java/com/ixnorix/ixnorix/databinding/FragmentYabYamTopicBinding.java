/*
 * Wraps the fragment_yab_yam_topic layout and holds typed references to seven of its child views,
 * among them a RecyclerView and two custom cropping image views. inflate inflates the layout,
 * optionally adds it to a parent, then passes the root to bind. bind can also be called on a tree
 * that is already inflated. bind resolves the children one by one in a fixed order, ending at the
 * first one it cannot find. The binding is built only when all seven are present, with the root
 * cast to ConstraintLayout.
 */
package com.ixnorix.ixnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnorix.ixnorix.R;
import com.ixnorix.ixnorix.util.BottomCropImageView;
import com.ixnorix.ixnorix.util.TopCropImageView;

public final class FragmentYabYamTopicBinding implements ViewBinding {
  /**
   * Private root kept for getRoot; every other view is a public final field set once in the
   * constructor.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ConstraintLayout contentContainer;

  /**
   * The declared type must match the view class in the layout. Lookup assigns the found view to
   * this type, so a plain ImageView under this id would throw ClassCastException in bind.
   */
  @NonNull
  public final TopCropImageView ivBottomBackground;

  @NonNull
  public final ImageView ivJabYam;

  @NonNull
  public final BottomCropImageView ivUpperBackground;

  @NonNull
  public final LinearLayout layoutJabYamTextTitle;

  @NonNull
  public final RecyclerView rvJabYamTopic;

  private FragmentYabYamTopicBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
      @NonNull ConstraintLayout contentContainer, @NonNull TopCropImageView ivBottomBackground,
      @NonNull ImageView ivJabYam, @NonNull BottomCropImageView ivUpperBackground,
      @NonNull LinearLayout layoutJabYamTextTitle, @NonNull RecyclerView rvJabYamTopic) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.contentContainer = contentContainer;
    this.ivBottomBackground = ivBottomBackground;
    this.ivJabYam = ivJabYam;
    this.ivUpperBackground = ivUpperBackground;
    this.layoutJabYamTextTitle = layoutJabYamTextTitle;
    this.rvJabYamTopic = rvJabYamTopic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentYabYamTopicBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent, nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentYabYamTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the returned view the layout's own root; when attaching is requested,
    // it is done by hand just below.
    View root = inflater.inflate(R.layout.fragment_yab_yam_topic, parent, false);
    if (attachToParent) {
      // Only reached with attachToParent true, where parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentYabYamTopicBinding bind(@NonNull View rootView) {
    // Tracks the id currently being resolved, so the error path can report it.
    int id;
    // Lookups run in declaration order and stop at the first miss. Example: if both ivJabYam and
    // rvJabYamTopic are missing, the exception names ivJabYam, because the search never reaches
    // rvJabYamTopic.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.ivBottomBackground;
      TopCropImageView ivBottomBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomBackground == null) {
        break missingId;
      }

      id = R.id.ivJabYam;
      ImageView ivJabYam = ViewBindings.findChildViewById(rootView, id);
      if (ivJabYam == null) {
        break missingId;
      }

      id = R.id.ivUpperBackground;
      BottomCropImageView ivUpperBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivUpperBackground == null) {
        break missingId;
      }

      id = R.id.layoutJabYamTextTitle;
      LinearLayout layoutJabYamTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutJabYamTextTitle == null) {
        break missingId;
      }

      id = R.id.rvJabYamTopic;
      RecyclerView rvJabYamTopic = ViewBindings.findChildViewById(rootView, id);
      if (rvJabYamTopic == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout at the top of the layout; otherwise
      // ClassCastException is thrown instead of the missing-view error.
      return new FragmentYabYamTopicBinding((ConstraintLayout) rootView, btnBack, contentContainer,
          ivBottomBackground, ivJabYam, ivUpperBackground, layoutJabYamTextTitle, rvJabYamTopic);
    }
    // Converts the numeric id into its resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
