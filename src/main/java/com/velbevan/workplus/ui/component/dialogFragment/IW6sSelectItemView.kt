/*
 * Contract for one selectable row: set its text, center it, toggle its selection, and expose its
 * root and title views.
 */
package com.velbevan.workplus.ui.component.dialogFragment

import android.view.View
import android.widget.TextView

interface IW6sSelectItemView {

    fun setDataSource(dataSource: String)

    fun setTextContentCenter()

    fun unselect()

    fun select()

    fun rootView(): View

    fun titleView(): TextView
}
