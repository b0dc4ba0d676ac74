/*
 * Shows a path segment by inflating item_department_path into this LinearLayout and holding
 * references to its name label and arrow image.
 */
package com.velbevan.workplus.module.contact.component

import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.velbevan.workplus.nanxing.R

class DepartmentPathItemView(context: Context): LinearLayout(context) {

    private val pathName: TextView
    private val pathArrow: ImageView

    init {
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflating with this as root attaches the layout and returns this, so both lookups
        // resolve among this view's children.
        layoutInflater.inflate(R.layout.item_department_path, this).run {
            pathName = findViewById(R.id.department_path_name)
            pathArrow = findViewById(R.id.department_path_arrow)
        }
    }




}
