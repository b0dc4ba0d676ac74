/*
 * Shows a single node name in a row. The item_department_node layout is inflated into this
 * RelativeLayout on construction, and setNodeName replaces the label text.
 */
package com.velbevan.workplus.module.contact.component

import android.content.Context
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import com.velbevan.workplus.nanxing.R

class NodePathItemView(context: Context): RelativeLayout(context) {

    private val nodeName: TextView

    init {

        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflating with this as root attaches the layout and returns this, so findViewById
        // searches this row's own children.
        nodeName = layoutInflater.inflate(R.layout.item_department_node, this).run {
             findViewById(R.id.department_node_name)
        }
    }

    fun setNodeName(name: String) {
        nodeName.text = name
    }
}
