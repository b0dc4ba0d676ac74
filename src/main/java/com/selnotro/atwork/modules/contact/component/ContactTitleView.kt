package com.selnotro.atwork.modules.contact.component

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.widget.TextView

/**
 * A section title in a contact list (e.g. "Contacts"); a title resource of -1 leaves it empty.
 */
class ContactTitleView(context: Context?, titleRes: Int) : TextView(context!!) {

    init {
        val density = resources.displayMetrics.density
        setPadding((16 * density).toInt(), (8 * density).toInt(), (16 * density).toInt(), (8 * density).toInt())
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        if (-1 != titleRes) {
            setText(titleRes)
        } else {
            visibility = View.GONE
        }
    }
}
