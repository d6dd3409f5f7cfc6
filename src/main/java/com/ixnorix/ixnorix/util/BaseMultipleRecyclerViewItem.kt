/*
 * Base for list items that carry their RecyclerView view type.
 */
package com.ixnorix.ixnorix.util

abstract class BaseMultipleRecyclerViewItem(val viewType: Int)
