/*
 * Lists the bots of one conversation in three row kinds: section titles, bots already added, and
 * bots not yet added. getItemViewType picks the kind for each position, and onCreateDefViewHolder
 * builds the matching item view in code. convert then binds the bot and wires the clicks. Add and
 * remove buttons report to the listener set through setBotOnItemClickListener, while tapping the
 * row itself opens the bot's detail page through routeDetail.
 */
package com.selnotro.atwork.modules.bot.ui.adpater

import android.view.ViewGroup
import android.widget.LinearLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.infrastructure.model.SourceContext
import com.selnotro.atwork.infrastructure.model.bot.Bot
import com.selnotro.atwork.infrastructure.utils.LogUtil
import com.selnotro.atwork.modules.bot.isAddedFast
import com.selnotro.atwork.modules.bot.route.routeDetail
import com.selnotro.atwork.modules.bot.ui.component.BotListAddedItemView
import com.selnotro.atwork.modules.bot.ui.component.BotListNotAddedItemView
import com.selnotro.atwork.modules.bot.ui.component.BotListTitleItemView

class BotListRvAdapter(
    dataList: MutableList<Bot>,
    private val ownerOrAdmin: Boolean,
    private val conversationContext: SourceContext): BaseQuickAdapter<Bot, BaseViewHolder>(-1, dataList) {
    private var itemClick: ItemBotClick? = null
    /**
     * This is the same list instance given to the base adapter. getItemViewType indexes it by
     * position, so it must stay in step with the adapter's data.
     */
    private var dataList: List<Bot> = dataList

    /**
     * These type codes are returned by getItemViewType and matched in onCreateDefViewHolder, so
     * they must stay distinct.
     */
    private var ITEM_TYPE_TITLE: Int = 0
    private val ITEM_TYPE_ADDED_ITEM = 1
    private val ITEM_TYPE_NOT_ADDED_ITEM = 2

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        var holder: BaseViewHolder? = null
        when(viewType) {
            ITEM_TYPE_TITLE ->
                holder = BotListTitleItemVH(BotListTitleItemView(context))
            ITEM_TYPE_ADDED_ITEM ->
                holder = BotListAddedItemVH(BotListAddedItemView(context))
            ITEM_TYPE_NOT_ADDED_ITEM ->
                holder = BotListNotAddedItemVH(BotListNotAddedItemView(context))
        }
        // The non-null assertion throws if viewType is not one of the three codes.
        return holder!!
    }

    override fun convert(helper: BaseViewHolder, bot: Bot) {
        // Dispatches on the holder class that onCreateDefViewHolder created, so each row is bound
        // according to the type chosen for its position.
        when(helper) {
            is BotListTitleItemVH -> {
                helper.botListTitleItemView.setContent(bot)
            }
            is BotListAddedItemVH -> {
                helper.botListAddedItemView.setContent(bot, ownerOrAdmin)
                // Listeners are set again on every bind, which replaces the previous bot's
                // listener when the view is recycled.
                helper.botListAddedItemView.findViewById<LinearLayout>(R.id.ll_remove_bot).run {
                    setOnClickListener {
                        itemClick?.let {
                            // The position is read at click time, so it reflects later inserts and
                            // removals; it is -1 if the row is no longer bound. If no listener has
                            // been set, the tap does nothing.
                            it.removeBot(bot, helper.bindingAdapterPosition)
                        }
                    }
                }
                helper.botListAddedItemView.setOnClickListener {
                    LogUtil.d("[bot] click botListAddedItemView")
                    // A tap elsewhere on the row opens the detail page for this bot within the
                    // conversation context.
                    routeDetail(context, bot, conversationContext)
                }
            }
            is BotListNotAddedItemVH -> {
                helper.botListNotAddedItemView.setContent(bot, ownerOrAdmin)
                helper.botListNotAddedItemView.findViewById<LinearLayout>(R.id.ll_add_bot).run {
                    setOnClickListener {
                        itemClick?.let {
                            it.addBot(bot, helper.bindingAdapterPosition)
                        }
                    }
                }
                helper.botListNotAddedItemView.setOnClickListener {
                    LogUtil.d("[bot] click botListNotAddedItemView")
                    routeDetail(context, bot, conversationContext)
                }
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // A non-null titleContent marks a section header. Otherwise isAddedFast, checked against
        // the conversation, decides the type: for example, a bot with null titleContent for which
        // isAddedFast is true becomes type 1.
        return if (dataList[position].titleContent != null) ITEM_TYPE_TITLE
        else if(dataList[position].isAddedFast(context, conversationContext)) ITEM_TYPE_ADDED_ITEM
        else ITEM_TYPE_NOT_ADDED_ITEM
    }

    /**
     * Replaces any earlier listener; until this is called, add and remove taps are ignored.
     */
    fun setBotOnItemClickListener(itemClick: ItemBotClick) {
        this.itemClick = itemClick
    }
}
