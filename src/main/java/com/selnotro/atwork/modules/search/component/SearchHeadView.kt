package com.selnotro.atwork.modules.search.component

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.StringRes

/** The search box heading a list: a text field and a clear button that empties it. */
class SearchHeadView(context: Context) : LinearLayout(context) {

    val editTextSearch = EditText(context).apply { maxLines = 1; textSize = 14f }
    val imageViewClearSearch = ImageView(context).apply {
        setImageResource(android.R.drawable.ic_menu_close_clear_cancel)
        visibility = View.GONE
        setOnClickListener { editTextSearch.setText("") }
    }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        setPadding(16, 8, 16, 8)
        addView(editTextSearch, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(imageViewClearSearch)
    }

    fun setHint(@StringRes hint: Int) {
        editTextSearch.setHint(hint)
    }

    /** The field takes focus only when touched, so the list opens without the keyboard. */
    fun clearFocusableInTouchMode() {
        editTextSearch.isFocusableInTouchMode = false
        editTextSearch.setOnTouchListener { v, _ ->
            v.isFocusableInTouchMode = true
            false
        }
    }
}
