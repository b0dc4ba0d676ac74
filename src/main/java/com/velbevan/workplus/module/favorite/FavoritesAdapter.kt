/*
 * Backs a list of favorites that can switch into a selection mode. The caller supplies the list,
 * turns the mode on or off and toggles single picks. Each row is produced by FavoriteItemViewBuild
 * and then bound to its favorite, the long-click listener, the mode and its checked state. Every
 * state change calls notifyDataSetChanged so the list redraws.
 */
package com.velbevan.workplus.module.favorite

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

import com.velbevan.workplus.module.favorite.component.FavoriteItemViewBuild
import com.w6s.model.favorite.Favorite

class FavoritesAdapter(ctx: Context) : BaseAdapter() {
    /**
     * Null until a non-empty list is set. getCount treats null as zero rows, which keeps getItem
     * from being reached when there is no list.
     */
    private var favorites: MutableList<Favorite>? = null

    private var onFavoriteListItemLongClickListener: OnFavoriteListItemLongClickListener? = null

    private var selectable: Boolean = false
    private val context: Context = ctx
    /**
     * Picks survive setSelectMode and clearData calls. Membership uses Favorite equality.
     */
    val selectedList =
            mutableListOf<Favorite>()

    fun setOnFavoriteListItemLongClickListener(onFavoriteListItemLongClickListener: OnFavoriteListItemLongClickListener?) {
        this.onFavoriteListItemLongClickListener = onFavoriteListItemLongClickListener
    }

    fun setFavoritesList(favorites: MutableList<Favorite>?) {
        // An empty list is ignored and the previous rows stay shown; clearData is what empties the
        // list. A null argument throws here.
        if (favorites!!.isEmpty()) return
        this.favorites = favorites
        notifyDataSetChanged()
    }

    fun setSelectMode(selectable: Boolean) {
        this.selectable = selectable
        notifyDataSetChanged()
    }

    fun clearData() {
        this.favorites = ArrayList()
        notifyDataSetChanged()
    }


    /**
     * Toggles membership: a favorite that is already picked is removed, otherwise it is added.
     */
    fun setSelectFavorite(favorite: Favorite) {
        if (selectedList.contains(favorite)) {
            selectedList.remove(favorite)
        } else {
            selectedList.add(favorite)
        }
        notifyDataSetChanged()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var favorite = getItem(position)
        val itemView = FavoriteItemViewBuild.getInstance().getItemView(context, favorite)
        itemView.onFavoriteListItemLongClickListener = onFavoriteListItemLongClickListener
        itemView.setFavorite(context, favorite)
        itemView.showSelect(selectable)
        itemView.setChecked(selectedList.contains(favorite))
        return itemView
    }

    override fun getItem(position: Int): Favorite {
        return this.favorites!![position]
    }

    override fun getItemId(position: Int): Long {
        val favorite = getItem(position)
        // The id is the hash of favoriteId, so favorites with equal favoriteId values report the
        // same id.
        return favorite.favoriteId.hashCode().toLong()
    }

    override fun getCount(): Int {
        return if (favorites == null) {
            0
        } else this.favorites!!.size
    }

    override fun getItemViewType(position: Int): Int {
        var favorite = getItem(position)
        return FavoriteItemViewBuild.getItemViewType(favorite)
    }

    /**
     * BaseAdapter requires every value returned by getItemViewType to lie in 0 until this count.
     */
    override fun getViewTypeCount(): Int {
        return 22
    }

    override fun hasStableIds(): Boolean {
        return true
    }

    interface OnFavoriteListItemLongClickListener {
        fun onLongClick(favorite: Favorite?)
    }

}
