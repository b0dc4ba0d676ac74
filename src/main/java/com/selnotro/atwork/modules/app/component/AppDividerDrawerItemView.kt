/*
 * Shows a drawer row holding a two-column grid of category strings, and passes the string under a
 * tapped cell to the given listener. The row itself is made non-interactive and hidden from
 * accessibility. updateCategories rewrites datas in place rather than replacing it, so the
 * position lookup in the click handler reads the new contents once the adapter is refreshed.
 */
package com.selnotro.atwork.modules.app.component

import android.content.Context
import android.view.View
import androidx.annotation.RequiresApi
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.infrastructure.utils.Logger
import com.selnotro.atwork.modules.app.adapter.AppCategoryAdapter
import com.mikepenz.materialdrawer.model.AbstractDrawerItem

class AppDividerDrawerItemView(context: Context, private var datas: ArrayList<String>, private val itemClickListener: OnAppCategoryItemClickListener):
        AbstractDrawerItem<AppDividerDrawerItemView, AppDividerDrawerItemView.ViewHolder>() {

    private var appCategoryAdapter = AppCategoryAdapter(context, datas)

    init {
        // Position i indexes this.datas, so this lookup holds only while the adapter's positions
        // follow that same list.
        appCategoryAdapter.setOnItemClickListener { adapterView, view, i ->
            itemClickListener.onItemClick(this.datas[i])
        }
    }

    @RequiresApi(23)
    override fun bindView(holder: ViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads);

        // the divider item itself consumes touches
        holder.view.setOnTouchListener { _, _ ->
            Logger.e("hello", "holder view on touch")
            true
        }
        holder.itemView.context
        //set the identifier from the drawerItem here
        holder.itemView.id = hashCode()
        // With the row disabled and not clickable, the drawer does not treat the row itself as a
        // selectable entry.
        holder.view.isClickable = false
        holder.view.isEnabled = false
        holder.view.minimumHeight = 1
        val recyclerView = holder.rvAppCategory
        recyclerView.apply {
            adapter = appCategoryAdapter
            // Two cells per row, so five categories fill three rows, with one cell in the last.
            layoutManager = GridLayoutManager(context, 2)
        }
        appCategoryAdapter.notifyDataSetChanged()

        ViewCompat.setImportantForAccessibility(holder.view, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO)

        //call the onPostBindView method to trigger post bind view actions
        onPostBindView(this, holder.itemView)
    }

    override fun getViewHolder(v: View): ViewHolder {
        return ViewHolder(v)
    }

    override val type: Int get() {
        return R.id.material_drawer_profile_item_divider
    }

    override val layoutRes: Int get() {
        return R.layout.view_app_slider_item
    }

    /**
     * Replaces the contents of the list shared by the grid and clicks and passes currentTag to the
     * adapter before the redraw.
     */
    fun updateCategories(newDatas: ArrayList<String>, currentTag: String) {
        // Copying first keeps the data when newDatas is the same list as datas, because clearing
        // that list directly would empty the source before addAll runs.
        val copy = ArrayList(newDatas)
        this.datas.clear()
        this.datas.addAll(copy)
        // The tag is set before the refresh so the redrawn cells already see it.
        appCategoryAdapter.updateCurrentTag(currentTag)
        appCategoryAdapter.notifyDataSetChanged()
    }

    interface OnAppCategoryItemClickListener {
        fun onItemClick(itemData: String)
    }

    class ViewHolder(internal val view: View) : RecyclerView.ViewHolder(view) {
        val rvAppCategory: AppCategoryRecyclerview

        init {
            rvAppCategory = view.findViewById(R.id.rv_category_item)
        }
    }
}
