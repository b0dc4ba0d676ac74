/*
 * Shows a favorited announcement-image message as a list of images plus a comment. The view acts
 * as IAnnoImageChatView for an AnnoImageChatViewRefreshUIPresenter, which the base showContent
 * drives through handlePresenter. The latest message is kept so the adapter's click handlers can
 * map a tapped position back to its image.
 */
package com.velbevan.workplus.module.favorite.component

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.databinding.ItemFavoriteAnnoImageBinding
import com.selnotro.atwork.infrastructure.newmessage.PostTypeMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ImageChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.anno.AnnoImageChatMessage
import com.selnotro.atwork.modules.chat.component.chat.definition.IAnnoImageChatView
import com.selnotro.atwork.modules.chat.component.chat.presenter.AnnoImageChatViewRefreshUIPresenter
import com.selnotro.atwork.modules.image.activity.ImageSwitchInChatActivity
import org.json.JSONObject

class FavoriteAnnoImageItemView(context: Context) : FavoriteBaseItemView(context), IAnnoImageChatView {

    /**
     * Bound after the base constructor has inflated getFavoriteLayout() into this view, so the ids
     * it looks up already exist.
     */
    private val binding = ItemFavoriteAnnoImageBinding.bind(this)

    private var annoImageChatMessage: AnnoImageChatMessage? = null

    // stays null while the base constructor calls registerListener()
    private var annoImageChatViewRefreshUIPresenter: AnnoImageChatViewRefreshUIPresenter? = null


    /**
     * Runs after the base constructor, so this second registerListener() call is the one that
     * attaches the listeners. The presenter is also handed to the base field that handlePresenter
     * uses.
     */
    init {
        annoImageChatViewRefreshUIPresenter = AnnoImageChatViewRefreshUIPresenter(context, this)
        chatViewRefreshUIPresenter = annoImageChatViewRefreshUIPresenter
        registerListener()
    }

    override fun registerListener() {
        annoImageChatViewRefreshUIPresenter?.adapter?.setOnItemClickListener { _, view, position ->
            val imageMessages = annoImageChatMessage?.imageContentInfoMessages
            val postMessage = imageMessages?.get(position)
            // Position indexes imageContentInfoMessages, and entries that are not ImageChatMessage
            // open nothing. The !! is reached only when postMessage came from a non-null list.
            if (postMessage is ImageChatMessage) {
                ImageSwitchInChatActivity.showImageSwitchView(context, postMessage, imageMessages!!, null)
            }
        }

        // Forwards the row's favorite to the list listener, and returning true consumes the long
        // press.
        annoImageChatViewRefreshUIPresenter?.adapter?.setOnItemLongClickListener { _, view, position ->
            onFavoriteListItemLongClickListener?.onLongClick(favorite)
            return@setOnItemLongClickListener true
        }
    }

    override fun showContent(context: Context, favId: String, data: JSONObject, message: PostTypeMessage?) {
        // super refreshes the presenter with the message before it is stored for the click
        // handlers.
        super.showContent(context, favId, data, message)
        if (message is AnnoImageChatMessage) {
            annoImageChatMessage = message
        }
    }


    override fun commentAndSomeStatusInfoView(): View? {
        return null
    }

    override fun commentView(): TextView {
        return binding.tvComment
    }

    override fun mediaContentView(): RecyclerView {
        return binding.rvImageContent
    }

    override fun findOtherView(view: View?) {}

    override fun getFavoriteLayout() = R.layout.item_favorite_anno_image
}
