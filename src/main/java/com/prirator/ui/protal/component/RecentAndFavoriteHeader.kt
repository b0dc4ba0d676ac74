/*
 * Acts as the header of a recent-and-favorite documents list. It inflates its layout and exposes
 * the recent-use section, its list, the load-more text and the favorite text as public fields for
 * the owner to fill. Tapping load-more opens a separate activity.
 */
package com.prirator.ui.protal.component

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selnotro.atwork.infrastructure.utils.AppUtil
import com.prirator.R

class RecentAndFavoriteHeader(context: Context): LinearLayout(context) {

    init {
        val view = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.view_recent_and_favorite_header, this)
        initView(view)
    }

    /**
     * These properties have no initializer, so they keep the values initView assigns during
     * construction even though they are declared after the init block.
     */
    lateinit var viewRecentUse: View
    lateinit var rvRecentUse: RecyclerView
    lateinit var tvLoadMore: TextView
    lateinit var tvFavorite: TextView

    private fun initView(view: View) {
        viewRecentUse = view.findViewById(R.id.view_recent_use)
        rvRecentUse = view.findViewById(R.id.rv_recent_use)
        tvLoadMore = view.findViewById(R.id.tv_load_recent_doc_more)
        tvFavorite = view.findViewById(R.id.tv_favorite)
        tvLoadMore.setOnClickListener {
            // The target activity is named by the app's own package and a fixed class name string,
            // and the intent carries no extras.
            val intent = Intent()
            intent.component = ComponentName(
                AppUtil.getPackageName(context),
                "com.velbevan.workplus.module.docs_center.activity.DocRecentUseActivity"
            )
            context.startActivity(intent)
        }
    }

}
