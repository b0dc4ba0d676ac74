/*
 * Lists one chat's messages of a single kind, chosen by the INTENT_SEARCH_TYPE argument: images
 * and videos, files, or shared links. SessionMessagesFragment loads the messages and keeps those
 * accept passes; this class only supplies the layout, the title for the kind, and the test. A
 * missing or unknown kind acts as media, both in the title and in accept.
 */
package com.selnotro.atwork.modules.chat.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.selnotro.atwork.databinding.FragmentSearchChatMediaBinding
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileTransferChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ImageChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.MicroVideoChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ShareChatMessage
import com.velbevan.workplus.nanxing.R

/**
 * The images and videos, the files or the shared links (INTENT_SEARCH_TYPE: MEDIA, FILE, LINK) of
 * one chat (INTENT_SESSION_ID), newest first.
 */
class SearchChatMediaFragment : SessionMessagesFragment() {

    /**
     * The getter reads the arguments on every access; "FILE" selects files, "LINK" links, anything
     * else media.
     */
    private val type get() = arguments?.getString(INTENT_SEARCH_TYPE) ?: TYPE_MEDIA

    override fun createContent(inflater: LayoutInflater, container: ViewGroup?): Pair<View, RecyclerView> {
        val binding = FragmentSearchChatMediaBinding.bind(inflater.inflate(R.layout.fragment_search_chat_media, container, false))
        binding.titleBar.titleBarCommonTitle.setText(when (type) {
            TYPE_FILE -> R.string.chatscreen_search_type_file
            TYPE_LINK -> R.string.chatscreen_search_type_link
            else -> R.string.chatscreen_search_type_media
        })
        binding.titleBar.titleBarCommonBack.setOnClickListener { finish() }
        // The function group is hidden on this screen.
        binding.viewFunctionGroup.visibility = View.GONE
        return binding.root to binding.rvMediaList
    }

    override fun accept(message: ChatPostMessage): Boolean = when (type) {
        TYPE_FILE -> message is FileTransferChatMessage
        // Share messages count only when isShareLinkType is true; other shares are left out.
        TYPE_LINK -> message is ShareChatMessage && message.isShareLinkType
        else -> message is ImageChatMessage || message is MicroVideoChatMessage
    }

    companion object {
        /**
         * The argument key; SearchChatContentFragment uses it for the extra when it opens this
         * screen.
         */
        const val INTENT_SEARCH_TYPE = "INTENT_SEARCH_TYPE"
        const val TYPE_MEDIA = "MEDIA"
        const val TYPE_FILE = "FILE"
        const val TYPE_LINK = "LINK"
    }
}
