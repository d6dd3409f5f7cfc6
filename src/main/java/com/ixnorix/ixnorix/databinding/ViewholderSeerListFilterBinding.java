/*
 * Wraps the viewholder_seer_list_filter layout, whose root is itself the RecyclerView, so the
 * layout root and the list are the same object. inflate creates the view and hands it to bind,
 * which casts it rather than searching for children.
 */
package com.ixnorix.ixnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixnorix.ixnorix.R;

public final class ViewholderSeerListFilterBinding implements ViewBinding {
    @NonNull
    private final RecyclerView rootView;

    /**
     * Refers to the same object as rootView; both fields are filled from the single cast in bind.
     */
    @NonNull
    public final RecyclerView recyclerViewFilter;

    private ViewholderSeerListFilterBinding(@NonNull RecyclerView rootView,
            @NonNull RecyclerView recyclerViewFilter) {
        this.rootView = rootView;
        this.recyclerViewFilter = recyclerViewFilter;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewholderSeerListFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewholderSeerListFilterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.viewholder_seer_list_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewholderSeerListFilterBinding bind(@NonNull View rootView) {
        // The explicit check is needed because no child lookup runs here that would otherwise hit
        // the null first; the message names the parameter.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other class throws ClassCastException here.
        RecyclerView recyclerViewFilter = (RecyclerView) rootView;

        return new ViewholderSeerListFilterBinding((RecyclerView) rootView, recyclerViewFilter);
    }
}
