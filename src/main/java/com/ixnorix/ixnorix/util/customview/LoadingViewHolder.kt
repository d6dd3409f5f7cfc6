/*
 * Wraps an inflated loading-row layout as a RecyclerView view holder, with no binding logic.
 */
package com.ixnorix.ixnorix.util.customview

import androidx.recyclerview.widget.RecyclerView
import com.ixnorix.ixnorix.databinding.ViewholderLoadingBinding

class LoadingViewHolder(binding: ViewholderLoadingBinding) : RecyclerView.ViewHolder(binding.root)
