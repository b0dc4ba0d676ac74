/*
 * Builds a profile row in code: a grey label of fixed width and a value that takes the rest of the
 * width. Callers set both texts with setInfoData, then choose one look: revertTvInfoValueUI for
 * plain text, or one of the register methods. Those colour the value with the skin's secondary
 * colour and put a tap action on the whole row, not just the value.
 */
package com.selnotro.atwork.modules.contact.component

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.util.TypedValue
import android.widget.LinearLayout
import android.widget.TextView
import com.selnotro.atwork.modules.app.route.UrlRouteHelper
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.skin.theme.core.skin.extension.toSkinColor

/**
 * One "label: value" line of a profile. Mobile and email values look like links: a tap dials or
 * writes a mail (the app's own compose, through the mailto route).
 */
class ContactInfoItemView(context: Context) : LinearLayout(context) {

    val tvInfoLabel = TextView(context)
    val tvInfoValue = TextView(context)

    init {
        orientation = HORIZONTAL
        val density = resources.displayMetrics.density
        // Sizes are dp times density: at density 2 this is 32 px left and right and 24 px top and
        // bottom.
        setPadding((16 * density).toInt(), (12 * density).toInt(), (16 * density).toInt(), (12 * density).toInt())
        tvInfoLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        tvInfoLabel.setTextColor(Color.parseColor("#999DA2"))
        addView(tvInfoLabel, LayoutParams((88 * density).toInt(), LayoutParams.WRAP_CONTENT))
        tvInfoValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        // Width 0 with weight 1 makes the value fill whatever the 88 dp label leaves, so long
        // values wrap.
        addView(tvInfoValue, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
    }

    fun setInfoData(label: String?, value: String?) {
        tvInfoLabel.text = label ?: ""
        tvInfoValue.text = value ?: ""
    }

    /**
     * Plain text value, not clickable.
     */
    fun revertTvInfoValueUI() {
        tvInfoValue.setTextColor(R.color.skin_primary_text.toSkinColor(context))
        setOnClickListener(null)
        // This line is needed after the null listener, because setting any click listener, null
        // included, leaves the view clickable.
        isClickable = false
    }

    fun registerEmailListenerRefreshUI(email: String) {
        showAsLink()
        setOnClickListener {
            UrlRouteHelper.routeUrl(context, "mailto:$email")
        }
    }

    fun registerMobileListenerAndRefreshUI(mobile: String) {
        showAsLink()
        setOnClickListener {
            // ACTION_DIAL only opens the dialer with the number filled in. The new-task flag lets
            // this start from a context that is not an activity.
            context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$mobile")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    private fun showAsLink() {
        tvInfoValue.setTextColor(R.color.skin_secondary.toSkinColor(context))
    }
}
