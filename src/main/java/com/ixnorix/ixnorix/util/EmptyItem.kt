/*
 * Empty-state list item of view type 0, holding image and title resources.
 */
package com.ixnorix.ixnorix.util

class EmptyItem : BaseMultipleRecyclerViewItem(0) {
    var imgRes: Int = 0
    var titleRes: Int = 0
}
