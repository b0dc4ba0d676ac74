/*
 * Draws a selectable organization row by inflating its own layout, and setData writes the
 * organization name and the checkbox's checked state.
 */
package com.prirator.ui.protal.component

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.RelativeLayout
import android.widget.TextView
import com.prirator.R

class OrgListItem(context: Context): RelativeLayout(context) {

    private lateinit var selector: CheckBox
    private lateinit var orgName: TextView

    init {
        val view = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.view_org_item, this)
        initView(view)
    }

    private fun initView(view: View) {
        selector = view.findViewById(R.id.org_switch_img)
        orgName = view.findViewById(R.id.org_switch_item)
    }

    /**
     * The checked state comes only from the caller, and no listener is attached here, so nothing
     * in this class reacts when the user ticks the box.
     */
    fun setData(orgName: String, boolean: Boolean) {
        this.orgName.text = orgName
        selector.isChecked = boolean
    }
}
