/*
 * A list footer that inflates view_favorite_footer into itself and shows a single line built from
 * two byte counts.
 */
package com.velbevan.workplus.module.favorite.component

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.utils.FileHelper

class FavoriteFooterView : LinearLayout {

    var footer: View? = null
    var footerText: TextView? = null

    constructor(context: Context?) : super(context) {
        val inflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        footer = inflater.inflate(R.layout.view_favorite_footer, this)
        footerText = footer?.findViewById(R.id.favorite_cost_view)
    }

    fun setFooterText(st: Long, maxSt: Long) {
        // fav_total_cost's two placeholders are filled in order with st and then maxSt, each
        // formatted by FileHelper.getFileSizeStr.
        val res = context.getString(R.string.fav_total_cost)
        val text = String.format(res, FileHelper.getFileSizeStr(st), FileHelper.getFileSizeStr(maxSt))
        footerText?.text = text
    }

}
