/*
 * Shows an image message row in the history and opens a full-screen viewer when tapped.
 * refreshView runs the base refresh, loads the picture through ImageChatHelper and sets a click
 * listener on the root view. A tap rebuilds the viewer activity's static message list, looks up
 * the message's position in it and starts ImageSwitchInChatActivity with that position and a
 * user-type Session. The list must be rebuilt before the lookup, since indexOf gives -1 for a
 * message it does not hold.
 */
package com.selnotro.atwork.modules.chat.component.history

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.velbevan.ktx.viewbinding.nonreflection.inflate
import com.selnotro.atwork.databinding.ItemMessageHistoryImageViewBinding
import com.selnotro.atwork.infrastructure.model.Session
import com.selnotro.atwork.infrastructure.model.SessionType
import com.selnotro.atwork.infrastructure.model.app.AppBundles
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileTransferChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ImageChatMessage
import com.selnotro.atwork.infrastructure.utils.TimeUtil
import com.selnotro.atwork.modules.image.activity.ImageSwitchInChatActivity
import com.selnotro.atwork.utils.ImageChatHelper
import com.w6s.ctxApp

class ImageHistoryItemView: BasicHistoryItemView {

    companion object

    val binding = inflate(ItemMessageHistoryImageViewBinding::inflate)

    override fun getTimeView(): TextView {
        return binding.tvTime
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun refreshView(fragment: Fragment, message: ChatPostMessage, bundles: AppBundles?) {
        super.refreshView(fragment, message, bundles)

        if (message is ImageChatMessage) {
            binding.apply {
                ImageChatHelper.initImageContent(message, binding.ivImage)

                // This is set on each refresh, so the listener captures the message currently
                // bound to the row.
                vRoot.setOnClickListener {
                    showImageSwitchFragment(context, message)
                }
            }
        }
    }

    private fun showImageSwitchFragment(context: Context, message: ChatPostMessage) {
        refreshImageChatMessageList(message)

        val session = Session()
        session.type = SessionType.User
        // This is called only from refreshView with an ImageChatMessage, so the rebuilt list holds
        // just this message and the index is 0.
        val indexOf = ImageSwitchInChatActivity.sImageChatMessageList.indexOf(message)
        val dataIntent = Intent()
        dataIntent.putExtra("image_count", indexOf)
        dataIntent.putExtra("DATA_HIDE_INDEX_POS_UI", true)
        dataIntent.setClass(ctxApp, ImageSwitchInChatActivity::class.java)
        // The cast picks the Parcelable overload of putExtra.
        dataIntent.putExtra("session", session as android.os.Parcelable)
        context.startActivity(dataIntent)

    }

    private fun refreshImageChatMessageList(imageChatMessage: ChatPostMessage) {
        // Clearing first drops messages left from an earlier tap, since the list is static and
        // shared.
        ImageSwitchInChatActivity.sImageChatMessageList.clear()
        if (imageChatMessage is ImageChatMessage || imageChatMessage is FileTransferChatMessage) {
            //Enclosure, specially added here
            if (imageChatMessage is FileTransferChatMessage && (imageChatMessage.isGifType() || imageChatMessage.isStaticImgType())) {
                ImageSwitchInChatActivity.sImageChatMessageList.add(imageChatMessage)
            }
            ImageSwitchInChatActivity.sImageChatMessageList.add(imageChatMessage)

        }
        // rhs is passed first, which reverses the order TimeUtil.compareTo gives. With one element
        // the sort changes nothing.
        ImageSwitchInChatActivity.sImageChatMessageList.sortWith { lhs, rhs ->
            TimeUtil.compareTo(rhs.deliveryTime, lhs.deliveryTime)
        }
    }
}
