/*
 * Binds each reply of a bing into a RecyclerView row: convert passes the reply to setReplyData,
 * which fills the header (time, avatar, name) and then rebuilds the content area according to
 * replyBingType. The stored JSON in bingReplyRaw is parsed again with Gson on every bind, into the
 * request class that matches the type. File and image replies get a BingAttachment the first time
 * they are bound, and it is stored back on the BingReply so later binds reuse it. Deleting or
 * cancelling a file reply removes it from bingReplyList, passes the list to the pager adapter and
 * redraws every row.
 */
package com.selnotro.atwork.modules.bing.adapter

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.api.sdk.bing.requestJson.BasicBingReplyReq
import com.selnotro.atwork.api.sdk.bing.requestJson.BingOptReq
import com.selnotro.atwork.api.sdk.bing.requestJson.BingReplyFileReq
import com.selnotro.atwork.api.sdk.bing.requestJson.BingReplyImageReq
import com.selnotro.atwork.api.sdk.bing.requestJson.BingReplyTextReq
import com.selnotro.atwork.api.sdk.bing.requestJson.BingReplyVoiceReq
import com.selnotro.atwork.component.recyclerview.BaseQuickAdapter
import com.selnotro.atwork.infrastructure.newmessage.model.BodyType
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileStatus
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ImageChatMessage
import com.selnotro.atwork.infrastructure.support.AtworkConfig
import com.selnotro.atwork.infrastructure.utils.AtWorkDirUtils
import com.selnotro.atwork.infrastructure.utils.TimeUtil
import com.selnotro.atwork.infrastructure.utils.extension.appContext
import com.selnotro.atwork.manager.BingManagerV2
import com.selnotro.atwork.manager.UserManager
import com.selnotro.atwork.manager.model.SetReadableNameParams
import com.selnotro.atwork.modules.bing.component.BingAttachmentView
import com.selnotro.atwork.modules.bing.component.BingTextItem
import com.selnotro.atwork.modules.bing.component.BingVoiceItemView
import com.selnotro.atwork.modules.bing.listener.OnBingAttachmentActionListener
import com.selnotro.atwork.modules.bing.listener.OnBingAttachmentItemClickListener
import com.selnotro.atwork.modules.bing.util.showFileAttachments
import com.selnotro.atwork.modules.bing.util.showOneImageAttachments
import com.selnotro.atwork.modules.contact.activity.PersonalInfoActivity
import com.selnotro.atwork.modules.file.fragement.CommonFileStatusFragment
import com.selnotro.atwork.modules.image.activity.ImageSwitchInChatActivity
import com.selnotro.atwork.utils.ImageCacheHelper
import com.google.gson.Gson
import com.w6s.ctxApp
import com.w6s.model.bing.BingAttachment
import com.w6s.model.bing.BingMediaFollow
import com.w6s.model.bing.BingReply
import java.io.File

/**
 * bingReplyList goes to the base adapter and is also the list that the file-reply delete and
 * cancel handlers remove from before they call notifyDataSetChanged.
 */
class BingReplyItemAdapter(
    private val context: Context,
    private val fragmentManager: FragmentManager,
    val pagerAdapter: BingDetailReplyPagerAdapter?,
    val bingReplyList: ArrayList<BingReply>
) :
    BaseQuickAdapter<BingReply, BingReplyItemVH>(bingReplyList) {

    override fun convert(holder: BingReplyItemVH?, item: BingReply?) {
        setReplyData(holder, item)
    }

    /**
     * viewType is ignored, so every reply type uses the same item_bing_reply_v2 layout and rows
     * differ only in what showReplyContent adds.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BingReplyItemVH {
        return BingReplyItemVH(
            LayoutInflater.from(context).inflate(R.layout.item_bing_reply_v2, parent, false)
        )
    }

    /**
     * The header is filled before the content, and each step parses bingReplyRaw on its own; a
     * null item skips both.
     */
    private fun setReplyData(holder: BingReplyItemVH?, item: BingReply?) {
        item?.let {
            refreshTitleAndAvatar(holder, it)
            showReplyContent(holder, it)
        }
    }


    /**
     * "opsRead" rows show a fixed icon and the name of optUserId, looked up in
     * AtworkConfig.DOMAIN_ID; the avatar click is cleared because a recycled row may still hold
     * the profile listener from an earlier bind.
     */
    private fun refreshTitleAndAvatar(holder: BingReplyItemVH?, item: BingReply) {
        holder?.tvReplyTime?.text = TimeUtil.getStringForMillis(item.timestamp, TimeUtil.getTimeFormat8(context))

        if (item.replyBingType == "opsRead") {
            val optReq = Gson().fromJson<BingOptReq>(item.bingReplyRaw, BingOptReq::class.java)
            holder?.ivReplyAvatar?.setImageResource(R.mipmap.icon_bing_reply_ops)
            holder?.ivReplyAvatar?.setOnClickListener(null)

            val setReadableNameParams =
                SetReadableNameParams.newSetReadableNameParams()
                    .setTextView(holder?.tvReplyTitle)
                    .setUserId(optReq.optUserId)
                    .setDomainId(AtworkConfig.DOMAIN_ID)

            BingManagerV2.INSTANCE.setReadableTitle(setReadableNameParams)
        } else {
            val replyReq =
                Gson().fromJson<BasicBingReplyReq>(
                    item.bingReplyRaw,
                    BasicBingReplyReq::class.java
                )

            // metadata is force-unwrapped, so reply JSON without metadata throws here; a missing
            // user_id or domain_id becomes "".
            val replyUserId = replyReq.metadata!!["user_id"] as String? ?: ""
            val replyDomainId = replyReq.metadata!!["domain_id"] as String? ?: ""
            val replyUserName = getUserName(replyReq)
            val userAvatar = getUserAvatar(replyReq)

            ImageCacheHelper.displayImageByMediaId(
                userAvatar,
                holder?.ivReplyAvatar,
                ImageCacheHelper.getMyAccountAvatarOptions()
            )

            // The name taken from the metadata is passed as the fail name next to the user id and
            // domain used for the lookup.
            val setReadableNameParams =
                SetReadableNameParams.newSetReadableNameParams()
                    .setTextView(holder?.tvReplyTitle)
                    .setUserId(replyUserId)
                    .setDomainId(replyDomainId)
                    .setFailName(replyUserName)

            BingManagerV2.INSTANCE.setReadableTitle(setReadableNameParams)

            // The user is looked up by id and domain when the avatar is tapped, not when the row
            // is bound; an unknown user opens nothing.
            holder?.ivReplyAvatar?.setOnClickListener {
                UserManager.getInstance().queryUserInSyncByUserId(context, replyUserId, replyDomainId)?.let {
                    context.startActivity(PersonalInfoActivity.getIntent(context, it))
                }
            }
        }
    }

    /**
     * Prefers "username", and falls back to "my_name" when that is null or empty, then to "".
     * Example: username "" and my_name "A" gives "A".
     */
    private fun getUserName(replyReq: BasicBingReplyReq): String {
        return if (!TextUtils.isEmpty(replyReq.metadata!!["username"] as String?)) {
            replyReq.metadata!!["username"] as String
        } else replyReq.metadata!!["my_name"] as String? ?: ""
    }

    /**
     * Same fallback as getUserName, using "avatar" and then "my_avatar"; the result is used as a
     * media id by displayImageByMediaId.
     */
    private fun getUserAvatar(replyReq: BasicBingReplyReq): String {
        return if (!TextUtils.isEmpty(replyReq.metadata!!["avatar"] as String?)) {
            replyReq.metadata!!["avatar"] as String
        } else replyReq.metadata!!["my_avatar"] as String? ?: ""
    }

    private fun showReplyContent(holder: BingReplyItemVH?, bingReply: BingReply) {
        // Rows are recycled, so views added for the previous reply must be removed first or
        // content from several replies would pile up.
        holder?.vReplyContent?.removeAllViews()

        // Read receipts show only the fixed read text and return before the type switch.
        if (bingReply.replyBingType == "opsRead") {
            holder?.vReplyContent?.let {
                val tvReadedView =
                    BingTextItem(context)
                tvReadedView.setTextContent(ctxApp.getString(R.string.bing_readed))
                it.addView(tvReadedView)
            }

            return
        }

        // A type outside these four leaves the content area empty.
        when (bingReply.replyBingType) {
            "text" -> {
                holder?.vReplyContent?.addView(getReplyTextContent(bingReply))
            }
            "image" -> showImageContent(holder, bingReply)
            "voice" -> showVoiceContent(holder, bingReply)
            "file" -> showFileContent(holder, bingReply, object : OnBingAttachmentActionListener {
                // Delete and cancel do the same thing: drop this reply, pass the shortened list to
                // the pager adapter with 0 and redraw all rows; reUpload does nothing.
                override fun onDelete(bingAttachmentView: BingAttachmentView) {
                    bingReplyList.remove(bingReply)
                    pagerAdapter?.onDataObserved(bingReplyList, 0)
                    notifyDataSetChanged()
                }

                override fun reUpload(
                    bingAttachmentView: BingAttachmentView,
                    bingAttachment: BingAttachment
                ) {
                }

                override fun onCancel(bingAttachmentView: BingAttachmentView) {
                    bingReplyList.remove(bingReply)
                    pagerAdapter?.onDataObserved(bingReplyList, 0)
                    notifyDataSetChanged()
                }
            })
        }
    }

    /**
     * Builds a new text view on each bind from the content field of the parsed text request.
     */
    private fun getReplyTextContent(reply: BingReply): BingTextItem {
        val replyTextReq =
            Gson().fromJson<BingReplyTextReq>(reply.bingReplyRaw, BingReplyTextReq::class.java)
        return BingTextItem(context).apply {
            setTextContent(replyTextReq.content)
        }
    }

    private fun showFileContent(
        holder: BingReplyItemVH?,
        reply: BingReply,
        listener : OnBingAttachmentActionListener
    ) {
        val gson = Gson()
        val fileReq = gson.fromJson(reply.bingReplyRaw, BingReplyFileReq::class.java)

        // The attachment is built only once, from the media id, name and size in the file request,
        // and starts as NOT_DOWNLOAD; later binds reuse the stored one with whatever status it has
        // reached.
        if (reply.bingAttachment == null) {
            val bingAttachment = BingAttachment().apply {
                fileStatus = FileStatus.NOT_DOWNLOAD
                attachmentMediaId = fileReq.mediaId
                attachmentName = fileReq.name
                attachmentSize = fileReq.size
            }

            reply.bingAttachment = bingAttachment
        }
        // One file per reply, so the attachment list always has exactly one element.
        showFileAttachments(context, holder?.vReplyContent, arrayListOf(reply.bingAttachment!!),
            listener,
            object : OnBingAttachmentItemClickListener {
                override fun onItemClick(
                    bingMediaFollow: BingMediaFollow,
                    index: Int,
                    item: BingAttachmentView?
                ) {
                    if (bingMediaFollow is BingAttachment) {
                        // The local path is the files directory joined with the attachment title;
                        // if that file is already on disk, the attachment is marked DOWNLOADED
                        // with that path before the status dialog opens. An empty domain id is
                        // passed to the dialog.
                        val filePath = AtWorkDirUtils.getInstance().getFiles(appContext) + bingMediaFollow.title
                        val file = File(filePath)
                        if (file.exists()) {
                            bingMediaFollow.attachmentFileStatus = FileStatus.DOWNLOADED
                            bingMediaFollow.attachmentLocalPath = filePath
                        }
                        showFileStatusFragmentInAttach("", bingMediaFollow, item)
                    }
                }
            })
    }

    private fun showImageSwitchFragmentInAttach(attachment: BingAttachment) {
        refreshImageAttachList(attachment)
        var index = 0
        // refreshImageAttachList has just put in a single message whose deliveryId is this keyId,
        // so the loop stops at the first element and index is 0.
        for (message in ImageSwitchInChatActivity.sImageChatMessageList) {
            if (attachment.keyId == message.deliveryId) {
                break
            }
            index++
        }

        // "image_count" carries the position found above, and "DATA_BING_ID" carries the
        // attachment id.
        val data = Intent()
        data.putExtra("image_count", index)
        data.setClass(context, ImageSwitchInChatActivity::class.java)
        data.putExtra("DATA_BING_ID", attachment.attachmentId)
            context.startActivity(data)
    }

    /**
     * Replaces the contents of the viewer's static list with one message built from this
     * attachment, so the viewer is given only this image.
     */
    private fun refreshImageAttachList(attachment: BingAttachment) {
        ImageSwitchInChatActivity.sImageChatMessageList.clear()
        val message = ImageChatMessage()
        message.mBodyType = BodyType.Image
        message.deliveryId = attachment.keyId
        message.mediaId = attachment.attachmentMediaId
        message.isGif = attachment.isGifType

        ImageSwitchInChatActivity.sImageChatMessageList.add(message)
    }

    private fun showFileStatusFragmentInAttach(
        domainId: String,
        attachment: BingAttachment?,
        item: BingAttachmentView?
    ) {
        val bingFileStatusFragment = CommonFileStatusFragment()
        bingFileStatusFragment.initBundle(domainId, attachment!!)
        // When the dialog reports file data, the row view is switched to downloaded only if the
        // reported path exists on disk.
        bingFileStatusFragment.setUpdateFileDataListener { info ->
            val file = File(info.path)
            if (file.exists()) {
                item?.setAsDownloaded()
            }
        }
        bingFileStatusFragment.show(fragmentManager, "FILE_DIALOG")
    }

    /**
     * Only mediaId is read from the image request, so the attachment created here has no name or
     * size.
     */
    private fun showImageContent(holder: BingReplyItemVH?, reply: BingReply) {
        val gson = Gson()
        val fileReq: BasicBingReplyReq =
            gson.fromJson(reply.bingReplyRaw, BingReplyImageReq::class.java)

        if (reply.bingAttachment == null) {
            val bingAttachment = BingAttachment().apply {
                fileStatus = FileStatus.NOT_DOWNLOAD
                attachmentMediaId = fileReq.mediaId
            }

            reply.bingAttachment = bingAttachment
        }

        // Tapping the image opens the full-screen viewer through showImageSwitchFragmentInAttach.
        showOneImageAttachments(context,
            holder?.vReplyContent,
            reply.bingAttachment!!,
            object : OnBingAttachmentItemClickListener {
                override fun onItemClick(
                    bingMediaFollow: BingMediaFollow,
                    index: Int,
                    item: BingAttachmentView?
                ) {
                    if (bingMediaFollow is BingAttachment)
                        showImageSwitchFragmentInAttach(bingMediaFollow)
                }
            })
    }

    /**
     * Creates a new voice view on each bind from the duration and media id; a null replyId is
     * passed as "".
     */
    private fun showVoiceContent(holder: BingReplyItemVH?, reply: BingReply) {
        val replyVoiceReq =
            Gson().fromJson<BingReplyVoiceReq>(reply.bingReplyRaw, BingReplyVoiceReq::class.java)
        val voiceItem = BingVoiceItemView(context)
        voiceItem.setBingVoiceDuration((replyVoiceReq.duration), reply.replyId ?: "", replyVoiceReq.mediaId)
        holder?.vReplyContent?.addView(voiceItem)
    }
}
