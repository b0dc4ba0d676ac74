/*
 * A holder with no binding, for rows whose type is neither 1 nor 7.
 */
package com.selnotro.atwork.modules.serviceNoSummary.adapter.holder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class EmptyViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView)
