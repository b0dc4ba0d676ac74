/*
 * Adds identifier-based position lookup and item replacement to MaterialDrawerSliderView.
 * updateItem finds an item's position from its identifier and replaces the adapter entry there
 * only when checkDrawerItem finds an item at that position.
 */
package com.selnotro.atwork.modules.app.util

import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem
import com.mikepenz.materialdrawer.util.getPositionByIdentifier
import com.mikepenz.materialdrawer.widget.MaterialDrawerSliderView

fun MaterialDrawerSliderView.getPosition(drawerItem: IDrawerItem<*>): Int {
    return this.getPosition(drawerItem.identifier)
}

/**
 * Delegates to the library's getPositionByIdentifier, and the drawerItem overload goes through
 * here.
 */
fun MaterialDrawerSliderView.getPosition(identifier: Long): Int {
    return this.getPositionByIdentifier(identifier)
}

fun MaterialDrawerSliderView.updateItem(drawerItem: IDrawerItem<*>) {
    updateItemAtPosition(drawerItem, getPosition(drawerItem))
}

fun MaterialDrawerSliderView.updateItemAtPosition(drawerItem: IDrawerItem<*>, position: Int) {
    if (checkDrawerItem(position, false)) {
        itemAdapter.set(position, drawerItem)
    }
}

fun MaterialDrawerSliderView.checkDrawerItem(position: Int, includeOffset: Boolean): Boolean {
    return if (adapter.getItem(position) != null) {
        true
    } else {
        false
    }
}
