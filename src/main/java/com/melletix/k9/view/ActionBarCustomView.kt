/*
 * Custom action bar view that inflates a layout with close, title and subtitle text views and
 * exposes them so callers can set their text and handlers.
 */
package com.melletix.k9.view

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.melletix.k9.api.R

class ActionBarCustomView(context: Context) : ConstraintLayout(context) {

    /**
     * Looked up on first access; init has already inflated the layout by then, so the ids resolve.
     */
    val tvClose by lazy {
        findViewById<TextView>(R.id.tv_close)
    }
    val tvTitle by lazy {
        findViewById<TextView>(R.id.tv_title)
    }
    val tvSubTitle by lazy {
        findViewById<TextView>(R.id.tv_sub_title)
    }

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.actionbar_custom, this)
    }
}
