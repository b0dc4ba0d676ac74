/*
 * Shows one path segment by inflating item_department_path into itself. showPath sets the name and
 * styles it by position. The final segment gets the primary text colour and a hidden arrow.
 * Earlier segments use the secondary colour and keep their arrow visible.
 */
package com.velbevan.workplus.module.contact.component

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.skin.theme.core.skin.extension.toSkinColor

class NodePathItem(context: Context): LinearLayout(context) {

    private val pathName: TextView
    private val pathArrow: ImageView

    init {
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        layoutInflater.inflate(R.layout.item_department_path, this).run {
            pathName = findViewById(R.id.department_path_name)
            pathArrow = findViewById(R.id.department_path_arrow)
        }
    }

    fun showPath(path: String, isLast: Boolean) {
        pathName.text = path

        if (isLast) {
            pathName.setTextColor(R.color.skin_primary_text.toSkinColor(context))
            // INVISIBLE rather than GONE keeps the arrow's space, so the last segment lays out
            // with the same width as the others.
            pathArrow.visibility = View.INVISIBLE

        } else {
            pathName.setTextColor(R.color.skin_secondary.toSkinColor(context))
            pathArrow.visibility = View.VISIBLE
        }
    }

}
