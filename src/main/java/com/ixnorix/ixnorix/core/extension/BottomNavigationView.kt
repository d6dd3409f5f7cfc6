/*
 * Turns off the shifting layout of a BottomNavigationView by writing the private mShiftingMode
 * field through reflection, then refreshes every item so the change shows.
 */
package com.ixnorix.ixnorix.core.extension

import android.util.Log

import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView

fun BottomNavigationView.disableShiftMode() {
    // The first child is assumed to be the menu view, and a ClassCastException here is not caught.
    val menuView = getChildAt(0) as BottomNavigationMenuView

    try {
        // If the field does not exist, the exception is logged below and the view stays unchanged.
        val shiftingMode = menuView.javaClass.getDeclaredField("mShiftingMode")

        shiftingMode.isAccessible = true
        shiftingMode.setBoolean(menuView, false)
        shiftingMode.isAccessible = false

        for (i in 0 until menuView.childCount) {
            val item = menuView.getChildAt(i) as BottomNavigationItemView
            // set once again checked value, so view will be updated
            item.setChecked(item.itemData!!.isChecked)
        }

    } catch (e: NoSuchFieldException) {
        Log.e("BNVHelper", "Unable to get shift mode field", e)
    } catch (e: IllegalAccessException) {
        Log.e("BNVHelper", "Unable to change value of shift mode", e)
    }
}
