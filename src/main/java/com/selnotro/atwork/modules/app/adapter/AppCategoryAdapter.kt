/*
 * Lists category names, one AppCategoryItemView per row built in code rather than inflated, which
 * is why the layout id passed to the base adapter is -1. The adapter keeps a current tag and
 * passes it with each name to setCategoryName, so changing the tag restyles every row.
 */
package com.selnotro.atwork.modules.app.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup

import com.selnotro.atwork.component.recyclerview.BaseQuickAdapter
import com.selnotro.atwork.component.recyclerview.BaseViewHolder
import com.selnotro.atwork.modules.app.component.AppCategoryItemView

class AppCategoryAdapter(private val context: Context, private val datas: ArrayList<String>):
    BaseQuickAdapter<String, AppCategoryAdapter.AppCategoryVH>(-1, datas){


    /**
     * Starts empty and changes only through updateCurrentTag.
     */
    private var currentTag = ""

    class AppCategoryVH(view: View): BaseViewHolder(view) {

        val appCategoryItemView: AppCategoryItemView?

        init {
            // Safe only because onCreateDefViewHolder always supplies an AppCategoryItemView.
            appCategoryItemView = view as AppCategoryItemView?
        }
    }

    fun updateCurrentTag(currentTag: String) {
        this.currentTag = currentTag
        // Rebinds all rows, since any row's display can depend on the new tag.
        notifyDataSetChanged()
    }

    override fun onCreateDefViewHolder(viewGroup: ViewGroup?, viewType: Int): AppCategoryVH {
        return AppCategoryVH(
            AppCategoryItemView(context)
        )
    }

    override fun convert(holder: AppCategoryVH?, item: String) {
        holder?.appCategoryItemView?.setCategoryName(item, currentTag)
    }
}
