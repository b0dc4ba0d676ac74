/*
 * Builds a head row in code: a vertical LinearLayout holding one 56dp RelativeLayout, with a 40dp
 * icon at the left, the title right of it and the count at the right edge. The constructor is
 * private, so rows come from getInstance, which sets the icon resource, title and count in one
 * call. The views are public fields, so callers can change them afterwards.
 */
package com.selnotro.atwork.modules.contact.component

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.skin.theme.core.skin.extension.toSkinColor

/**
 * A fixed entry at the head of a contact list (e.g. "Discussions"): icon, title and an optional
 * count.
 */
class ContactHeadView private constructor(context: Context) : LinearLayout(context) {

    val rlRoot: RelativeLayout = RelativeLayout(context)
    val contactListHeadAvatar: ImageView = ImageView(context)
    val contactListHeadTitle: TextView = TextView(context)
    val contactListHeadCount: TextView = TextView(context)

    init {
        orientation = VERTICAL
        val density = resources.displayMetrics.density
        val padding = (16 * density).toInt()
        rlRoot.setPadding(padding, 0, padding, 0)
        addView(rlRoot, LayoutParams(LayoutParams.MATCH_PARENT, (56 * density).toInt()))

        // The title's RIGHT_OF rule finds the icon by id, so the icon needs a real, generated id
        // for the title to sit after it.
        contactListHeadAvatar.id = View.generateViewId()
        val avatarSize = (40 * density).toInt()
        rlRoot.addView(contactListHeadAvatar, RelativeLayout.LayoutParams(avatarSize, avatarSize).apply {
            addRule(RelativeLayout.CENTER_VERTICAL)
        })

        contactListHeadTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        contactListHeadTitle.setTextColor(R.color.skin_primary_text.toSkinColor(context))
        // The count keeps the default text size; only its colour is set.
        contactListHeadCount.setTextColor(R.color.skin_secondary_text.toSkinColor(context))
        contactListHeadTitle.gravity = Gravity.CENTER_VERTICAL
        rlRoot.addView(contactListHeadTitle, RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT).apply {
            addRule(RelativeLayout.CENTER_VERTICAL)
            addRule(RelativeLayout.RIGHT_OF, contactListHeadAvatar.id)
            // The 16dp gap after the icon matches the row's side padding.
            leftMargin = padding
        })

        rlRoot.addView(contactListHeadCount, RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT).apply {
            addRule(RelativeLayout.CENTER_VERTICAL)
            addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
        })
    }

    /**
     * A negative count hides it.
     */
    fun setCount(count: Int) {
        // Zero still shows "0", because only values below zero hide the count. The text is set
        // either way.
        contactListHeadCount.visibility = if (count < 0) View.GONE else View.VISIBLE
        contactListHeadCount.text = count.toString()
    }

    companion object {
        @JvmStatic
        fun getInstance(context: Context?, iconRes: Int, count: Int, title: String): ContactHeadView {
            // A null context fails here with a NullPointerException from the !! operator.
            return ContactHeadView(context!!).apply {
                contactListHeadAvatar.setImageResource(iconRes)
                contactListHeadTitle.text = title
                setCount(count)
            }
        }
    }
}
