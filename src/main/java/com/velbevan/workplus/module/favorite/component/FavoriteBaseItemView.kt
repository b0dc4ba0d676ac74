/*
 * Base for favorite list rows. Its constructor inflates the subclass's layout into itself, looks
 * up the shared source, date, tag and select views, then calls findOtherView and registerListener.
 * setFavorite then fills the shared views and hands the parsed data and message to showContent,
 * whose default passes chat messages to the subclass's presenter. Subclass overrides run from this
 * constructor before the subclass's own initializers.
 */
package com.velbevan.workplus.module.favorite.component

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.velbevan.workplus.module.favorite.FavoritesAdapter
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.skin.theme.core.skin.resourse.SkinThemeResource
import com.selnotro.atwork.infrastructure.newmessage.PostTypeMessage
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.selnotro.atwork.infrastructure.utils.TimeUtil
import com.selnotro.atwork.modules.chat.component.chat.presenter.IChatViewRefreshUIPresenter
import com.w6s.model.favorite.Favorite
import org.json.JSONObject
import java.text.SimpleDateFormat

abstract class FavoriteBaseItemView(ctx: Context) : RelativeLayout(ctx) {

    var favorite: Favorite? = null

    var tvSource: TextView? = null
    var tvDate: TextView? = null
    var ivFavoriteTag: ImageView? = null
    var cbToggle: CheckBox? = null
    var onFavoriteListItemLongClickListener: FavoritesAdapter.OnFavoriteListItemLongClickListener? = null

    var mIvVoice:ImageView? = null

    var favoriteItem: View?

    protected var chatViewRefreshUIPresenter: IChatViewRefreshUIPresenter<out ChatPostMessage>? = null

    /**
     * getFavoriteLayout() is called from here, so it must not depend on subclass state. A layout
     * without a given id leaves that field null, which the later ?. calls tolerate.
     */
    init {
        val inflater = ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        favoriteItem = inflater.inflate(getFavoriteLayout(), this)
        mIvVoice = favoriteItem?.findViewById(R.id.ivVoice)
        tvSource = favoriteItem?.findViewById(R.id.favorite_srouce)
        tvDate = favoriteItem?.findViewById(R.id.favorite_date)
        ivFavoriteTag = favoriteItem?.findViewById(R.id.favorite_tag_icon)
        cbToggle = favoriteItem?.findViewById(R.id.favorite_select_toggle)
        mIvVoice?.setColorFilter(SkinThemeResource.getColor(context, R.color.skin_secondary))
        findOtherView(favoriteItem)
        registerListener()
    }

    abstract fun findOtherView(view: View?)
    abstract fun getFavoriteLayout(): Int
    abstract fun registerListener()

    open fun showContent(context: Context, favId: String, data: JSONObject, message: PostTypeMessage?) {
        handlePresenter(message)
    }

    @Suppress("UNCHECKED_CAST")
    protected open fun handlePresenter(message: PostTypeMessage?) {
        if (message is ChatPostMessage) {
            (chatViewRefreshUIPresenter as IChatViewRefreshUIPresenter<ChatPostMessage>?)?.refreshItemView(message)
        }
    }

    fun setFavorite(context: Context, item: Favorite) {
        // favorite is assigned first because setSource reads it. showContent runs last with
        // item.data parsed as a JSON object, and malformed text makes the JSONObject constructor
        // throw.
        favorite = item
        setSource()
        setDate(context, item.date)
        showTagIcon(item.tags.isNotEmpty())
        val data = JSONObject(item.data)
        showContent(context, item.favoriteId, data, item.dataMessage)

    }

    private fun setSource() {
        if (null != favorite && null != tvSource) {
            tvSource!!.displaySource(favorite!!)
        }
    }

    private fun setDate(context: Context, date: Long) {
        // date is taken as epoch milliseconds.
        tvDate?.text = SimpleDateFormat(TimeUtil.getTimeFormat3(context)).format(date)
    }

    private fun showTagIcon(show: Boolean) {
        ivFavoriteTag?.visibility = if (show) VISIBLE else View.GONE
    }

    /**
     * showSelect and setChecked only affect anything when the layout has favorite_select_toggle.
     */
    fun showSelect(isShow: Boolean) {
        cbToggle?.visibility = if (isShow) VISIBLE else View.GONE
    }

    fun setChecked(isChecked: Boolean) {
        cbToggle?.isChecked = isChecked
    }


}
