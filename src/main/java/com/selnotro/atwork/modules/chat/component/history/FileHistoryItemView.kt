/*
 * Builds the history row for a file-transfer message: after the base class fills in the time, it
 * shows an icon for the file type and the file name. Tapping the row opens a FileStatusFragment
 * dialog for that message. Other message types only get the time.
 */
package com.selnotro.atwork.modules.chat.component.history

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.velbevan.ktx.viewbinding.nonreflection.inflate
import com.velbevan.workplus.utils.FileMediaTypeUtil
import com.selnotro.atwork.databinding.ItemMessageHistoryFileViewBinding
import com.selnotro.atwork.infrastructure.model.app.AppBundles
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileTransferChatMessage
import com.selnotro.atwork.modules.chat.fragment.FileStatusFragment
import com.selnotro.atwork.modules.chat.util.AudioRecord

class FileHistoryItemView : BasicHistoryItemView {

    val binding = inflate(ItemMessageHistoryFileViewBinding::inflate)

    override fun getTimeView(): TextView = binding.tvTime


    constructor(context: Context) : super(context) {}


    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}


    override fun refreshView(fragment: Fragment, message: ChatPostMessage, bundles: AppBundles?) {
        super.refreshView(fragment, message, bundles)

        when(message) {
            is FileTransferChatMessage -> {
                binding.ivCover.setImageResource(FileMediaTypeUtil.getFileTypeIcon(message))
                binding.tvTitle.text = message.name

                // The listener captures the fragment and bundles from this call, so a rebind
                // replaces it with the current ones.
                binding.vRoot.setOnClickListener {
                    showFile(
                        fragment, bundles, message
                    )
                }
            }
        }
    }

    private fun showFile(fragment: Fragment, bundles: AppBundles?, message: FileTransferChatMessage) {
        val df = FileStatusFragment()
        // appId is null when bundles is null.
        df.initBundle(bundles?.appId, message, null)
        // With no fragment manager the dialog is not shown, yet playback is still stopped below.
        fragment.fragmentManager?.let { df.show(it, "FILE_DIALOG") }
        AudioRecord.stopPlaying()
    }

    companion object {

    }


}
