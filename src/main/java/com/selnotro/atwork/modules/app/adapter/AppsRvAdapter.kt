/*
 * Binds a flat list of GroupAppItem rows in which type 1 rows are app items and all other types
 * are group titles, with a collapse flag kept per title. refreshGroupAppList replaces the data and
 * gives each new title an initial flag of true. A click on a title ends remove mode, flips its
 * flag and redraws every row. Each app row then reads the flag stored under its own title to
 * decide whether it is shown.
 */
package com.selnotro.atwork.modules.app.adapter

import android.app.Activity
import android.view.View
import android.view.ViewGroup

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selnotro.atwork.infrastructure.model.app.GroupAppItem
import com.selnotro.atwork.infrastructure.utils.DensityUtil
import com.selnotro.atwork.infrastructure.utils.ScreenUtils
import com.selnotro.atwork.modules.app.component.AppGroupItemView
import com.selnotro.atwork.modules.app.component.AppGroupTitleView
import com.selnotro.atwork.modules.app.inter.AppRemoveListener
import com.selnotro.atwork.support.BackHandledFragment
import com.w6s.ctxApp

class AppsRvAdapter(private val activity: Activity, private val datas: ArrayList<GroupAppItem>) : BaseQuickAdapter<GroupAppItem, BaseViewHolder>(-1, datas) {
    var removeAble = false

    /**
     * Per-title flags that survive data refreshes; true is passed as visible, and a title with no
     * entry counts as hidden.
     */
    private var mGroupAppItemStatus: HashMap<String, Boolean> = hashMapOf()

    var appRemoveListener: AppRemoveListener? = null

    var mailClickListener: BackHandledFragment.OnK9MailClickListener? = null

    override fun getItemId(position: Int): Long {
        // Stable ids come from the title hash, so the same title keeps its id across refreshes; a
        // position with no item, such as a header, falls back to the position.
        return getItemOrNull(position - headerLayoutCount)?.title?.hashCode()?.toLong() ?: position.toLong()
    }

    override fun getDefItemViewType(position: Int): Int {
        val appItem = getItem(position - headerLayoutCount)

        return appItem.type
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // view type 1 is an app item, anything else is a group title
        val view =  if (1 == viewType) {
            AppGroupItemView(activity)

        } else AppGroupTitleView(activity)
        return BaseViewHolder(view)

    }

    override fun convert(helper: BaseViewHolder, item: GroupAppItem) {
        val view = helper.itemView
        if(view is AppGroupTitleView) {
            view.refreshTitle(item.title)
            view.handleTvEditVisible(View.GONE)
            view.setOnClickListener {
                appRemoveListener?.removeMode(false, false)

                updateGroupAppItemStatus(view.title)
                // A full redraw is needed because every app row under this title must rebind to
                // read the flipped flag.
                notifyDataSetChanged()
            }

            if(mGroupAppItemStatus[view.title] != null)
                view.setAppArrowImg(mGroupAppItemStatus[view.title]!!)
        }


        if(view is AppGroupItemView) {
            view.setAppRemoveListener(appRemoveListener)
            view.setMailClickListener(mailClickListener)
            view.refreshView(item, removeAble, true, getPaddingLength())

            // An app row whose title has no flag stays hidden.
            val isVisible = if(mGroupAppItemStatus[item.title] != null) mGroupAppItemStatus[item.title]!! else false
            view.handleDisplay(isVisible)
        }

    }

    // spacing for 4 columns of 82dp items spread over 5 gaps
    private fun getPaddingLength(): Int{
        val screenWidth = ScreenUtils.getScreenWidth(ctxApp)
        val leftOverLength = screenWidth - DensityUtil.dip2px(82f) * 4
        // Integer division, e.g. a 1080px screen at density 3: 82dp is 246px, 1080 - 984 = 96, 96
        // / 5 = 19px.
        return leftOverLength / 5
    }

    fun refreshGroupAppList(groupAppItems: ArrayList<GroupAppItem>) {
        datas.clear()
        datas.addAll(groupAppItems)

        // Runs after the list is filled and before the redraw, so binding finds a flag for every
        // title; existing keys are kept, so each group's state survives the refresh.
        checkGroupAppItemStatus(datas)

        notifyDataSetChanged()
    }


    private fun checkGroupAppItemStatus(groupAppItems: List<GroupAppItem>) {
        if(groupAppItems.isEmpty()) return

        for(i in 0 until groupAppItems.size) {
            if(groupAppItems[i].type == 0 && !mGroupAppItemStatus.containsKey(groupAppItems[i].title))
                mGroupAppItemStatus[groupAppItems[i].title] = true
        }
    }

    private fun updateGroupAppItemStatus(title: String?){
        // The title must already have a flag from checkGroupAppItemStatus, otherwise the !!
        // throws.
        mGroupAppItemStatus[title!!] = !mGroupAppItemStatus[title]!!
    }


}
