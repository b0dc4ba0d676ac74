package com.selnotro.atwork.modules.bing.component

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import com.velbevan.ktx.viewbinding.nonreflection.inflate
import com.selnotro.atwork.api.sdk.bing.requestJson.BasicBingReplyReq
import com.selnotro.atwork.api.sdk.bing.requestJson.BingReplyFileReq
import com.selnotro.atwork.api.sdk.bing.requestJson.BingReplyImageReq
import com.selnotro.atwork.api.sdk.bing.requestJson.BingReplyVoiceReq
import com.selnotro.atwork.databinding.ViewBingReplyContentPagerBinding
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileStatus
import com.selnotro.atwork.modules.bing.adapter.BingDetailReplyPagerAdapter
import com.selnotro.atwork.modules.bing.adapter.BingReplyItemAdapter
import com.selnotro.atwork.modules.bing.vm.BingDetailVM
import com.google.gson.Gson
import com.w6s.model.bing.Bing
import com.w6s.model.bing.BingAttachment
import com.w6s.model.bing.BingReply

/**
 * One page of the bing detail's replies: position 0 shows all replies (with operations), any
 * other position only the replies. New attachments and voices are replied from page 0.
 */
class BingReplyContentPagerView(context: Context,
                                private val fragmentManager: FragmentManager,
                                private val bing: Bing?,
                                private val pagerAdapter: BingDetailReplyPagerAdapter,
                                private val replyVM: BingDetailVM,
                                private val lifecycleOwner: LifecycleOwner,
                                private val position: Int) : LinearLayout(context) {

    private val binding = inflate(ViewBingReplyContentPagerBinding::inflate)

    private val replyList = arrayListOf<BingReply>()

    private val replyAdapter = BingReplyItemAdapter(context, fragmentManager, pagerAdapter, replyList)

    init {
        binding.rvBingReplyContent.layoutManager = LinearLayoutManager(context)
        binding.rvBingReplyContent.adapter = replyAdapter

        val source = if (0 == position) replyVM.allReplyList else replyVM.onlyReplyList
        source.observe(lifecycleOwner) { list ->
            replyList.clear()
            replyList.addAll(list)
            refreshUI()
            pagerAdapter.onDataObserved(list, position)
        }
        // the first page asks for the replies (the stored ones, then the server's) once for both pages
        if (0 == position) replyVM.queryLocalBingReply(bing)
    }

    private fun refreshUI() {
        binding.vNotReplyData.visibility = if (replyList.isEmpty()) View.VISIBLE else View.GONE
        binding.rvBingReplyContent.visibility = if (replyList.isEmpty()) View.GONE else View.VISIBLE
        replyAdapter.notifyDataSetChanged()
    }

    /**
     * Replies with a picked image or file: the reply shows at once and is sent after the upload.
     */
    fun addReplyAttachment(attachment: BingAttachment) {
        val type = if (attachment.isImgType()) "image" else "file"
        val req: BasicBingReplyReq = if ("image" == type) {
            BingReplyImageReq().apply {
                size = attachment.attachmentSize
                isGif = attachment.isGifType()
            }
        } else {
            BingReplyFileReq().apply {
                size = attachment.attachmentSize
                name = attachment.attachmentName
            }
        }
        req.mediaId = attachment.attachmentMediaId
        replyWithAttachment(type, req, attachment)
    }

    /**
     * Replies with a recorded voice of the given duration (seconds).
     */
    fun addReplyVoice(duration: Int, attachment: BingAttachment) {
        val req = BingReplyVoiceReq().apply {
            this.duration = duration
            mediaId = attachment.attachmentMediaId
        }
        replyWithAttachment("voice", req, attachment)
    }

    private fun replyWithAttachment(type: String, req: BasicBingReplyReq, attachment: BingAttachment) {
        val bingReply = BingReply(
            bingId = bing?.bingId ?: "",
            replyBingType = type,
            bingReplyRaw = Gson().toJson(req),
            bingAttachment = attachment
        )

        // An attachment that is already stored remotely (it has a media id) is replied at once.
        if (attachment.attachmentMediaId.isNotEmpty() && FileStatus.SENDING != attachment.attachmentFileStatus) {
            replyVM.replyBing(context, bingReply, false)
            return
        }

        attachment.attachmentFileStatus = FileStatus.SENDING
        replyVM.replyBingFileAttachment(context, bingReply, MutableLiveData(attachment))
    }
}
