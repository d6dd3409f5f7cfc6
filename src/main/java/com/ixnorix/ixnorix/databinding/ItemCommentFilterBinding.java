/*
 * Wraps the item_comment_filter layout, whose root is a LinearLayout, and keeps typed references
 * to six child views: two images, two nested LinearLayouts and two TextViews. Callers obtain an
 * instance from inflate, which inflates the layout and delegates to bind, or by calling bind on a
 * tree that is already inflated. bind resolves the six children in declaration order, and the
 * first missing one ends the search with a NullPointerException naming its id. getRoot is typed as
 * LinearLayout, so callers can use the root's LinearLayout methods without a cast.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnorix.ixnorix.R;

public final class ItemCommentFilterBinding implements ViewBinding {
  /**
   * Private so the root is reached only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCheckBox;

  @NonNull
  public final ImageView ivStar;

  /**
   * The field name is kept in this exact spelling because bind looks it up as
   * R.id.llFilterItemCOntainer. Changing one without the other breaks the lookup.
   */
  @NonNull
  public final LinearLayout llFilterItemCOntainer;

  @NonNull
  public final LinearLayout llStarContainer;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvServiceType;

  private ItemCommentFilterBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCheckBox,
      @NonNull ImageView ivStar, @NonNull LinearLayout llFilterItemCOntainer,
      @NonNull LinearLayout llStarContainer, @NonNull TextView tvCount,
      @NonNull TextView tvServiceType) {
    this.rootView = rootView;
    this.ivCheckBox = ivCheckBox;
    this.ivStar = ivStar;
    this.llFilterItemCOntainer = llFilterItemCOntainer;
    this.llStarContainer = llStarContainer;
    this.tvCount = tvCount;
    this.tvServiceType = tvServiceType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller decides where the row goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the row's own LinearLayout root; attaching, if
    // requested, is done right after.
    View root = inflater.inflate(R.layout.item_comment_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentFilterBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress so the error path can name the view that was not
    // found.
    int id;
    // Each failed lookup breaks to the error path; only six successful lookups reach the
    // constructor call.
    missingId: {
      id = R.id.ivCheckBox;
      ImageView ivCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckBox == null) {
        break missingId;
      }

      id = R.id.ivStar;
      ImageView ivStar = ViewBindings.findChildViewById(rootView, id);
      if (ivStar == null) {
        break missingId;
      }

      // This lookup uses the same mixed-case id as the field, so a layout that spells the id
      // differently fails here.
      id = R.id.llFilterItemCOntainer;
      LinearLayout llFilterItemCOntainer = ViewBindings.findChildViewById(rootView, id);
      if (llFilterItemCOntainer == null) {
        break missingId;
      }

      id = R.id.llStarContainer;
      LinearLayout llStarContainer = ViewBindings.findChildViewById(rootView, id);
      if (llStarContainer == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvServiceType;
      TextView tvServiceType = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceType == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; another root type throws
      // ClassCastException.
      return new ItemCommentFilterBinding((LinearLayout) rootView, ivCheckBox, ivStar,
          llFilterItemCOntainer, llStarContainer, tvCount, tvServiceType);
    }
    // The id is turned into its resource name so the message identifies which of the six views was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
