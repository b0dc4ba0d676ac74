/*
 * Turns a list of ServiceNoRVData rows into RecyclerView rows, choosing the layout from each row's
 * type field. Type 1 gets an app row, type 7 gets a load-more footer, and any other value gets an
 * empty placeholder. The click listener stored on the adapter is handed to each app holder only
 * when that holder is created. The caller replaces the whole list through updateData. It toggles
 * the footer spinner through setEndLoading, which relies on the footer being the last row.
 */
package com.selnotro.atwork.modules.serviceNoSummary.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.modules.newsSummary.adapter.holder.EndHolder
import com.selnotro.atwork.modules.serviceNoSummary.adapter.holder.EmptyViewHolder
import com.selnotro.atwork.modules.serviceNoSummary.adapter.holder.ServiceNoHolder
import com.selnotro.atwork.modules.serviceNoSummary.data.ServiceNoRVData

class ServiceNoAdapter() :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Holds the very list passed to updateData, which this code does not copy. A caller that
         * later changes that list changes what getItemCount and onBindViewHolder see, up to its
         * next notify call.
         */
        private var items: List<ServiceNoRVData> = ArrayList()

        private var itemClickListener: IKotlinItemClickListener? = null

        /**
         * Only the most recently created footer holder is kept, and setEndLoading acts on that one
         * alone.
         */
        private var endHolder: EndHolder? = null

        interface IKotlinItemClickListener {
            fun onItemClickListener(view: View, data: ServiceNoRVData)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
                // app item
                1 -> {
                    val heightView =
                        LayoutInflater.from(parent.context).inflate(R.layout.item_service_no_subscription, parent, false)
                    val serviceNoHolder = ServiceNoHolder(heightView)
                    // The listener reaches a holder only here, at creation.
                    // setOnKotlinItemClickListener must therefore run before rows are first laid
                    // out, or those holders keep a null listener.
                    serviceNoHolder.setOnKotlinItemClickListener(itemClickListener)
                    serviceNoHolder
                }
                // load-more footer
                7 -> {
                    val endView = LayoutInflater.from(parent.context).inflate(R.layout.message_history_view_load_more, parent, false)
                    endHolder = EndHolder(endView)
                    endHolder as EndHolder
                }
                else -> {
                    val emptyView =
                        LayoutInflater.from(parent.context).inflate(R.layout.item_empty_holer_layout, parent, false)
                    EmptyViewHolder(emptyView)
                }
            }
        }

        /**
         * The row's own type becomes the view type. For example, two apps followed by a footer
         * yield 1, 1, 7.
         */
        override fun getItemViewType(position: Int): Int {
            return items[position].type
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder) {
                is ServiceNoHolder -> {
                    val data = items[position]
                    holder.bindHolder(data)
                }
                is EndHolder -> {
                    // The footer holder is bound with no row data.
                    holder.bindHolder()
                }
            }
        }

        override fun getItemCount(): Int {
            return items.size
        }

        fun setEndLoading(loading: Boolean) {
            if (endHolder != null) {
                endHolder?.showLoading(loading)
                // Assumes the footer is the last row, so rebinding position itemCount - 1
                // refreshes it. The guard avoids notifying position -1 on an empty list.
                if (itemCount > 0) notifyItemChanged(itemCount - 1)
            }
        }

        fun updateData(items: List<ServiceNoRVData>) {
            this.items = items
            notifyDataSetChanged()
        }

        fun setOnKotlinItemClickListener(itemClickListener: IKotlinItemClickListener?) {
            this.itemClickListener = itemClickListener
        }

    }
