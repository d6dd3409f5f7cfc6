/*
 * Binds the views of the item_search_filter layout to typed, final fields. inflate loads the
 * layout, optionally adds it to a parent, and passes the root to bind. bind looks up each required
 * child by id, in a fixed order, and builds the binding only when all of them were found;
 * otherwise it throws with the resource name of the first missing id. The root LinearLayout is
 * also exposed as boxSearch, so both names refer to one view.
 */
package com.ixnorix.ixnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.crystal.crystalrangeseekbar.widgets.CrystalSeekbar;
import com.ixnorix.ixnorix.R;

public final class ItemSearchFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout boxFilterAllSeer;

  @NonNull
  public final LinearLayout boxFilterSeerRecommend;

  @NonNull
  public final LinearLayout boxSearch;

  @NonNull
  public final CrystalRangeSeekbar coinAmountSeekBar;

  @NonNull
  public final TextView searchFilterButton;

  @NonNull
  public final AppCompatRatingBar searchFilterRatingBar;

  @NonNull
  public final CrystalSeekbar totalCustomerSeekBar;

  @NonNull
  public final TextView tvFilterMinRating;

  @NonNull
  public final TextView tvFilterTotalCustomer;

  @NonNull
  public final TextView tvSearchFilterCoinAmount;

  private ItemSearchFilterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout boxFilterAllSeer, @NonNull LinearLayout boxFilterSeerRecommend,
      @NonNull LinearLayout boxSearch, @NonNull CrystalRangeSeekbar coinAmountSeekBar,
      @NonNull TextView searchFilterButton, @NonNull AppCompatRatingBar searchFilterRatingBar,
      @NonNull CrystalSeekbar totalCustomerSeekBar, @NonNull TextView tvFilterMinRating,
      @NonNull TextView tvFilterTotalCustomer, @NonNull TextView tvSearchFilterCoinAmount) {
    this.rootView = rootView;
    this.boxFilterAllSeer = boxFilterAllSeer;
    this.boxFilterSeerRecommend = boxFilterSeerRecommend;
    this.boxSearch = boxSearch;
    this.coinAmountSeekBar = coinAmountSeekBar;
    this.searchFilterButton = searchFilterButton;
    this.searchFilterRatingBar = searchFilterRatingBar;
    this.totalCustomerSeekBar = totalCustomerSeekBar;
    this.tvFilterMinRating = tvFilterMinRating;
    this.tvFilterTotalCustomer = tvFilterTotalCustomer;
    this.tvSearchFilterCoinAmount = tvSearchFilterCoinAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed so the inflater can create matching layout params, while
    // attaching is done by hand below; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_search_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before bind, so a missing child is only detected after the root is already
    // in the parent.
    return bind(root);
  }

  @NonNull
  public static ItemSearchFilterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // Breaking out of this block skips the constructor and falls through to the error path, with
    // id still holding the lookup that failed.
    missingId: {
      id = R.id.boxFilterAllSeer;
      LinearLayout boxFilterAllSeer = ViewBindings.findChildViewById(rootView, id);
      if (boxFilterAllSeer == null) {
        break missingId;
      }

      id = R.id.boxFilterSeerRecommend;
      LinearLayout boxFilterSeerRecommend = ViewBindings.findChildViewById(rootView, id);
      if (boxFilterSeerRecommend == null) {
        break missingId;
      }

      // Taken by a cast, not a lookup, because boxSearch is the root itself; a root that is not a
      // LinearLayout throws ClassCastException here, after the first two lookups succeeded.
      LinearLayout boxSearch = (LinearLayout) rootView;

      id = R.id.coinAmountSeekBar;
      CrystalRangeSeekbar coinAmountSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (coinAmountSeekBar == null) {
        break missingId;
      }

      id = R.id.searchFilterButton;
      TextView searchFilterButton = ViewBindings.findChildViewById(rootView, id);
      if (searchFilterButton == null) {
        break missingId;
      }

      id = R.id.searchFilterRatingBar;
      AppCompatRatingBar searchFilterRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (searchFilterRatingBar == null) {
        break missingId;
      }

      id = R.id.totalCustomerSeekBar;
      CrystalSeekbar totalCustomerSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (totalCustomerSeekBar == null) {
        break missingId;
      }

      id = R.id.tvFilterMinRating;
      TextView tvFilterMinRating = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterMinRating == null) {
        break missingId;
      }

      id = R.id.tvFilterTotalCustomer;
      TextView tvFilterTotalCustomer = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterTotalCustomer == null) {
        break missingId;
      }

      id = R.id.tvSearchFilterCoinAmount;
      TextView tvSearchFilterCoinAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchFilterCoinAmount == null) {
        break missingId;
      }

      // Reached only when every lookup found a view; the root is cast again for the private
      // rootView field.
      return new ItemSearchFilterBinding((LinearLayout) rootView, boxFilterAllSeer,
          boxFilterSeerRecommend, boxSearch, coinAmountSeekBar, searchFilterButton,
          searchFilterRatingBar, totalCustomerSeekBar, tvFilterMinRating, tvFilterTotalCustomer,
          tvSearchFilterCoinAmount);
    }
    // getResourceName turns the numeric id into its full resource name, so a missing
    // coinAmountSeekBar yields a message naming that id instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
