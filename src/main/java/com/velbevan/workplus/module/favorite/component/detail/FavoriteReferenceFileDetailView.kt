/*
 * Shows a favorited file message in a reference-detail layout and opens it on tap. The binding
 * supplies the reply, author, name and cover views that the base class and IFileChatView ask for,
 * and FileChatViewRefreshUIPresenter is set as presenter at construction. refreshUI stores the
 * message before passing it to the superclass. The file content area's click listener reads that
 * stored message to choose between the image switcher and a file status dialog.
 */
package com.velbevan.workplus.module.favorite.component.detail

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.velbevan.ktx.viewbinding.nonreflection.inflate
import com.selnotro.atwork.databinding.ComponentFavoriteReferenceFileDetailBinding
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileTransferChatMessage
import com.selnotro.atwork.infrastructure.utils.chat.BasicMsgHelper
import com.selnotro.atwork.modules.chat.component.chat.definition.IFileChatView
import com.selnotro.atwork.modules.chat.component.chat.presenter.FileChatViewRefreshUIPresenter
import com.selnotro.atwork.modules.chat.fragment.FileStatusFragment
import com.selnotro.atwork.modules.image.activity.ImageSwitchInChatActivity

class FavoriteReferenceFileDetailView(context: Context) : FavoriteReferenceDetailBasicView<FileTransferChatMessage>(context), IFileChatView {

    /**
     * Assigned only in refreshUI, so a tap before the first refreshUI reads an unset lateinit
     * property and throws.
     */
    lateinit var message: FileTransferChatMessage

    private val binding = inflate(ComponentFavoriteReferenceFileDetailBinding::inflate)

    override fun replyView(): TextView = binding.tvReply

    override fun getReferencingAuthorView(): TextView = binding.tvTitle

    override fun titleView(): TextView = binding.tvName

    override fun coverView(): ImageView = binding.ivCover

    init {
        presenter = FileChatViewRefreshUIPresenter(this)

        // The listener is attached once but reads message only when a tap happens, so it always
        // opens the most recently bound message.
        binding.llFileContent.setOnClickListener {
            showFile(message);
        }
    }

    override fun refreshUI(message: FileTransferChatMessage) {
        this.message = message
        super.refreshUI(message)
    }

    private fun showFile(message: FileTransferChatMessage) {
        // GIF and static image files open in the in-chat image viewer, and any other file falls
        // through to the status dialog.
        if (message.isGifType()|| message.isStaticImgType()) {
            ImageSwitchInChatActivity.showImageSwitchView(context, message, null)
        } else {
            showFileStatusFragment(message)
        }
    }

    /**
     * 显示FileStatusFragment
     */
    private fun showFileStatusFragment(message: FileTransferChatMessage) {
        // If the view's context is not a FragmentActivity, there is no fragment manager to host
        // the dialog, so the tap does nothing.
        if (context is FragmentActivity) {
            val fileStatusFragment = FileStatusFragment()
            // The dialog is keyed by the userId of the message's chat target.
            fileStatusFragment.initBundle(BasicMsgHelper.getChatTarget(message).userId, message, null)
            fileStatusFragment.show((context as FragmentActivity).supportFragmentManager, "FILE_DIALOG")
        }
    }

}
