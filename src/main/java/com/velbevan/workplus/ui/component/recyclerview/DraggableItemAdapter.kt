package com.velbevan.workplus.ui.component.recyclerview

import androidx.recyclerview.widget.RecyclerView

/**
 * An adapter whose rows can be dragged to a new place: it says where a drag may start and end,
 * and moves its data when a row is dropped.
 */
interface DraggableItemAdapter<T : RecyclerView.ViewHolder> {

    /** Whether a touch at (x, y), relative to the row, starts dragging it. */
    fun onCheckCanStartDrag(holder: T, position: Int, x: Int, y: Int): Boolean

    /** The positions the row may be dragged within; null: anywhere. */
    fun onGetItemDraggableRange(holder: T, position: Int): ItemDraggableRange?

    fun onMoveItem(fromPosition: Int, toPosition: Int)

    fun onCheckCanDrop(draggingPosition: Int, dropPosition: Int): Boolean

    fun onItemDragStarted(position: Int)

    fun onItemDragFinished(fromPosition: Int, toPosition: Int, result: Boolean)
}
