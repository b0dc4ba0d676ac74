/*
 * Shows a favorited announcement-file message. When the message is an AnnoFileTransferChatMessage,
 * it reuses the chat file view to render the file, hides that view's status text and shows the
 * message's comment below it.
 */
package com.velbevan.workplus.module.favorite.component

import android.content.Context
import android.view.View
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.databinding.ItemFavoriteAnnoFileBinding
import com.selnotro.atwork.infrastructure.newmessage.PostTypeMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileTransferChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.anno.AnnoFileTransferChatMessage
import org.json.JSONObject

class FavoriteAnnoFileItemView(context: Context) : FavoriteBaseItemView(context) {

    private val binding = ItemFavoriteAnnoFileBinding.bind(this)

    override fun findOtherView(view: View?) {

    }

    override fun registerListener() {}

    override fun showContent(context: Context, favId: String, data: JSONObject, message: PostTypeMessage?) {
        // Any other message type leaves the views as inflated. super.showContent is not called, so
        // the presenter path in the base class is skipped here.
        if (message is AnnoFileTransferChatMessage) {
            binding.vChatFile.refreshFileItem(message as FileTransferChatMessage)
            binding.vChatFile.tvFileStatus.visibility = GONE
            binding.tvComment.text = message.comment
        }
    }

    override fun getFavoriteLayout() = R.layout.item_favorite_anno_file

}
