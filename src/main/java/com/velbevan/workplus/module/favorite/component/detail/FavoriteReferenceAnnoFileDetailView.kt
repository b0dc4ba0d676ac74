/*
 * Shows a quoted file message in a favorite's detail screen and opens that file when its row is
 * tapped. The base class writes the reply text and sends the message to the file presenter, which
 * reads the views that the overrides return. refreshUI stores the message before delegating, so
 * the click handler has a message to act on. Static images and GIFs open in the image switcher,
 * and all other files open in a status dialog.
 */
package com.velbevan.workplus.module.favorite.component.detail

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.velbevan.ktx.viewbinding.nonreflection.inflate
import com.selnotro.atwork.databinding.ComponentFavoriteReferenceAnnoFileDetailBinding
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileTransferChatMessage
import com.selnotro.atwork.infrastructure.utils.chat.BasicMsgHelper
import com.selnotro.atwork.modules.chat.component.chat.definition.IAnnoFileChatView
import com.selnotro.atwork.modules.chat.component.chat.presenter.AnnoFileChatViewRefreshUIPresenter
import com.selnotro.atwork.modules.chat.fragment.FileStatusFragment
import com.selnotro.atwork.modules.image.activity.ImageSwitchInChatActivity

class FavoriteReferenceAnnoFileDetailView @JvmOverloads constructor(
    context: Context
) : FavoriteReferenceDetailBasicView<FileTransferChatMessage>(context), IAnnoFileChatView {

    /**
     * This property is declared above the init block, so it is inflated before the click listener
     * below is attached to one of its views.
     */
    private val binding: ComponentFavoriteReferenceAnnoFileDetailBinding = inflate(ComponentFavoriteReferenceAnnoFileDetailBinding::inflate)

    /**
     * Set only in refreshUI, so it must have run before the file row can be tapped.
     */
    lateinit var message: FileTransferChatMessage

    init {
        // The base class refreshUI uses this presenter. It is assigned here, after the base
        // constructor has finished.
        this.presenter = AnnoFileChatViewRefreshUIPresenter(this)
        binding.llFileContent.setOnClickListener { showFile(message) }
    }

    override fun replyView(): TextView {
        return binding.tvReply
    }

    override fun getReferencingAuthorView(): TextView {
        return binding.tvTitle
    }

    override fun titleView(): TextView {
        return binding.tvName
    }

    override fun commentView(): TextView {
        return binding.tvComment
    }

    override fun coverView(): ImageView {
        return binding.ivCover
    }

    override fun refreshUI(message: FileTransferChatMessage) {
        this.message = message
        // Calls the base class version, which runs the interface's default handling and then the
        // presenter.
        super<FavoriteReferenceDetailBasicView>.refreshUI(message)
    }

    private fun showFile(message: FileTransferChatMessage) {
        // A message that is either a GIF or a static image goes to the full-screen switcher with
        // no extra list of messages. Anything else opens the status dialog.
        if (message.isGifType || message.isStaticImgType)
            ImageSwitchInChatActivity.showImageSwitchView(context, message, null)
        else
            showFileStatusFragment(message)
    }

    private fun showFileStatusFragment(message: FileTransferChatMessage) {
        // Showing the dialog needs a FragmentManager, so nothing happens when the view is hosted
        // in any other kind of context.
        if (context is FragmentActivity) {
            val dialog = FileStatusFragment()
            // The dialog is set up with the user id of the message's chat target.
            dialog.initBundle(BasicMsgHelper.getChatTarget(message).userId, message, null)
            dialog.show((context as FragmentActivity).supportFragmentManager, "FILE_DIALOG")
        }
    }
}
