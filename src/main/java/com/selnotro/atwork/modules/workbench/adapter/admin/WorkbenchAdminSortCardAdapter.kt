/*
 * Shows workbench title rows and card rows in a RecyclerView and lets the user drag card rows to
 * reorder them. The adapter only reads the list given to its constructor. Drag moves and handle
 * taps are passed on to onMovedItemChangedListener. Before a drag, the draggable library asks
 * onGetItemDraggableRange and onCheckCanStartDrag, then calls onMoveItem while the drag runs. The
 * drag start and finish callbacks rebind every row. The listener is lateinit and must be assigned
 * before any move or tap.
 */
package com.selnotro.atwork.modules.workbench.adapter.admin

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.recyclerview.DraggableItemAdapter
import com.velbevan.workplus.ui.component.recyclerview.ItemDraggableRange
import com.velbevan.workplus.ui.component.recyclerview.utils.AbstractDraggableItemViewHolder
import com.selnotro.atwork.infrastructure.utils.LogUtil
import com.selnotro.atwork.modules.workbench.model.WorkbenchSortCardItem
import com.w6s.ctxApp

class WorkbenchAdminSortCardAdapter(private var dataList: List<WorkbenchSortCardItem>): RecyclerView.Adapter<AbstractDraggableItemViewHolder>(), DraggableItemAdapter<AbstractDraggableItemViewHolder> {

    /**
     * Receives drag moves and handle taps. Reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onMovedItemChangedListener: OnCardsChangedListener

    private val ITEM_TYPE_CARD_ITEM = 1
    /**
     * Titles use type 0 and cards use type 1. onCreateViewHolder treats any type other than the
     * title type as a card.
     */
    private var ITEM_TYPE_TITLE = 0

    init {
        // Stable ids come from getItemId, so RecyclerView tracks rows by WorkbenchSortCardItem.id
        // across the full rebinds made during drags.
        setHasStableIds(true)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AbstractDraggableItemViewHolder {
        val vh : AbstractDraggableItemViewHolder
        vh = if (viewType == ITEM_TYPE_TITLE) {
            var view = LayoutInflater.from(parent.context).inflate(R.layout.component_workbench_admin_sort_cards_item_title, parent, false)
            AdminSortCardTitleViewHolder(view)
        } else {
            var view = LayoutInflater.from(parent.context).inflate(R.layout.component_workbench_admin_sort_cards_item, parent, false)
            AdminSortCardItemViewHolder(view).apply {
                // The listener is set once per holder. adapterPosition is read at tap time, so it
                // follows moves made since binding.
                ivHandleIcon.setOnClickListener {
                    onMovedItemChangedListener.onAddOrRemove(this.adapterPosition)
                }
            }
        }
        return vh
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun getItemViewType(position: Int): Int {
        if (dataList[position].isTitle) {
            return ITEM_TYPE_TITLE
        }
        return ITEM_TYPE_CARD_ITEM
    }

    /**
     * Returns the item's own id and logs every call.
     */
    override fun getItemId(position: Int): Long {
        val longId = dataList[position].id

        LogUtil.e("WorkbenchCustomSortCardAdapter longId -> $longId")
        return longId
    }

    override fun onBindViewHolder(holder: AbstractDraggableItemViewHolder, position: Int) {
        val cardItem = dataList[position]
        if (holder is AdminSortCardTitleViewHolder) {
            holder.tvTitle.text = cardItem.titleContent
        } else if (holder is AdminSortCardItemViewHolder) {
            cardItem.card?.let {
                holder.tvCardName.text = it.getNameI18n(ctxApp)
            }

            holder.ivSort.visibility = if (showSortBtn(cardItem)) View.VISIBLE else View.GONE

            // A displayed row must carry a card, or the !! throws. A displayed deletable card
            // shows the remove icon. A displayed undeletable card shows the cannot-delete icon. A
            // hidden card shows the add icon.
            if (cardItem.cardDisplay) {
                if (cardItem.card!!.deletable) {
                    holder.ivHandleIcon.setImageResource(R.mipmap.w6s_skin_img_icon_remove)
                } else {
                    holder.ivHandleIcon.setImageResource(R.mipmap.icon_workbench_cannot_delete)

                }
            } else {
                holder.ivHandleIcon.setImageResource(R.mipmap.w6s_skin_img_icon_add)
            }

        }

    }

    /**
     * The sort handle is shown only for displayed cards, as the comments below say.
     */
    private fun showSortBtn(cardItem: WorkbenchSortCardItem): Boolean {
        // 展示的 需要能够拖动排序
        // 未展示的 不需要拖动
        if (!cardItem.cardDisplay) return false
        return true
    }

    override fun onGetItemDraggableRange(
        holder: AbstractDraggableItemViewHolder,
        position: Int
    ): ItemDraggableRange? {
        val start = 0
        // Walks backward from the end. After previous() returns index i, nextIndex() is i, so end
        // is the index of the last title. For [title, card, card, title, card], end is 3 and the
        // range is 0..2.
        var end: Int = dataList.listIterator(dataList.size).run {
            while(hasPrevious()) {
                if (previous().isTitle) {
                    return@run nextIndex()
                }
            }
            -1
        }
        // With no title (-1), or with the last title at index 0, the range covers the whole list.
        if (end <= 0) {
            end = dataList.size
        }

        return ItemDraggableRange(start, end-1)
    }

    override fun onCheckCanStartDrag(
        holder: AbstractDraggableItemViewHolder,
        position: Int,
        x: Int,
        y: Int
    ): Boolean {
        // A drag starts only when the touch falls inside the card row's sort icon. Title rows
        // never start one.
        if (holder is AdminSortCardItemViewHolder) {
            return hitTest(holder.ivSort, x, y)
        }
        return false
    }

    override fun onItemDragStarted(position: Int) {
        // Rebinds every row when a drag starts and again when it ends.
        notifyDataSetChanged()
    }

    override fun onCheckCanDrop(draggingPosition: Int, dropPosition: Int): Boolean {
        return true
    }

    override fun onMoveItem(fromPosition: Int, toPosition: Int) {
        // A move to the same position is not reported to the listener.
        if (fromPosition == toPosition) {
            return
        }

        onMovedItemChangedListener.onMoveItem(fromPosition, toPosition)
    }

    override fun onItemDragFinished(fromPosition: Int, toPosition: Int, result: Boolean) {
        notifyDataSetChanged()
    }

    /**
     * Compares x and y with the view's layout box shifted by its translation, bounds included.
     * With left 10, right 50 and translationX 2.4, tx is 2, so x from 12 to 52 passes.
     */
    private fun hitTest(v: View, x: Int, y: Int): Boolean {
        val tx = (v.translationX + 0.5f).toInt()
        val ty = (v.translationY + 0.5f).toInt()
        val left = v.left + tx
        val right = v.right + tx
        val top = v.top + ty
        val bottom = v.bottom + ty
        return x in left..right && y in top..bottom
    }


    class AdminSortCardTitleViewHolder(itemView: View): AbstractDraggableItemViewHolder(itemView) {
        val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
    }

    class AdminSortCardItemViewHolder(itemView: View): AbstractDraggableItemViewHolder(itemView) {
        private val rlRoot: RelativeLayout = itemView.findViewById(R.id.rl_root)
        val ivHandleIcon: ImageView = itemView.findViewById(R.id.iv_handle_icon)
        val tvCardName: TextView = itemView.findViewById(R.id.tv_card_name)
        val ivSort: ImageView = itemView.findViewById(R.id.iv_sort)
        init {
            // The handle icon is hidden when the holder is built. onBindViewHolder only changes
            // its image.
            ivHandleIcon.visibility = View.GONE
        }

    }

    /**
     * Implemented by the owner of the data to apply drag moves and add or remove taps.
     */
    interface OnCardsChangedListener {

        fun onMoveItem(fromPosition: Int, toPosition: Int)

        fun onAddOrRemove(position: Int)

    }
}
