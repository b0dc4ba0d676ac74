package com.velbevan.workplus.ui.component.recyclerview.utils

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A row of a DraggableItemAdapter.
 */
abstract class AbstractDraggableItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
