/*
 * Shows the pinned messages of one chat session in a RecyclerView and handles the actions offered
 * on each of them. Binding fills in the sender name and the pinner name with the pin time. Where
 * the message has a delivery id, it also fills in the message time and avatar, and setContentType
 * fills the content frame with a Pin view chosen from the message's chat type. Tapping the more
 * icon launches a coroutine that builds the menu in pinListItems, then shows a bottom dialog whose
 * chosen label goes to chatItemClickEvent. A successful unpin there removes the row from the
 * shared items list and refreshes the whole list.
 */
package com.selnotro.atwork.modules.pin.adapter

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.velbevan.db.service.repository.MessageRepository
import com.velbevan.ktx.coroutine.getCoroutineScope
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.AtworkToast
import com.velbevan.workplus.ui.component.dialogFragment.AtworkAlertDialog
import com.selnotro.atwork.component.WorkplusBottomPopDialog
import com.selnotro.atwork.infrastructure.model.Session
import com.selnotro.atwork.infrastructure.model.file.OpenFileAction
import com.selnotro.atwork.infrastructure.model.pin.PinMessageData
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileTransferChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ImageChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.MicroVideoChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.MultipartChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.RichTextChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ShareChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.StickerChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.TextChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.VoiceChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.anno.AnnoFileTransferChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.anno.AnnoImageChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.reference.ReferenceMessage
import com.selnotro.atwork.infrastructure.utils.ListUtil
import com.selnotro.atwork.infrastructure.utils.TimeUtil
import com.selnotro.atwork.infrastructure.utils.encryption.EncryptCacheDisk
import com.selnotro.atwork.manager.model.SetReadableNameParams
import com.selnotro.atwork.modules.chat.activity.ChatDetailActivity
import com.selnotro.atwork.modules.chat.activity.MultiPartDetailActivity
import com.selnotro.atwork.modules.chat.fragment.FileStatusFragment
import com.selnotro.atwork.modules.chat.util.MessageItemPopUpHelp
import com.selnotro.atwork.modules.chat.util.ShareMsgHelper
import com.selnotro.atwork.modules.chat.util.TextMsgHelper
import com.selnotro.atwork.modules.discussion.manager.DiscussionManager
import com.selnotro.atwork.modules.discussion.manager.extension.isDiscussionChatBanSuspend
import com.selnotro.atwork.modules.file.FileOpenRouter
import com.selnotro.atwork.modules.file.util.OfficeHelper
import com.selnotro.atwork.modules.group.activity.TransferMessageActivity
import com.selnotro.atwork.modules.group.module.TransferMessageControlAction
import com.selnotro.atwork.modules.pin.component.PinAnnoFileChatView
import com.selnotro.atwork.modules.pin.component.PinAnnoImageChatView
import com.selnotro.atwork.modules.pin.component.PinBusinessCardShareChatView
import com.selnotro.atwork.modules.pin.component.PinFileChatView
import com.selnotro.atwork.modules.pin.component.PinImageChatView
import com.selnotro.atwork.modules.pin.component.PinLinkShareChatView
import com.selnotro.atwork.modules.pin.component.PinMicroVideoChatView
import com.selnotro.atwork.modules.pin.component.PinMultipartChatView
import com.selnotro.atwork.modules.pin.component.PinOrgInviteChatView
import com.selnotro.atwork.modules.pin.component.PinReferencedAnnoFileChatView
import com.selnotro.atwork.modules.pin.component.PinReferencedAnnoImageChatView
import com.selnotro.atwork.modules.pin.component.PinReferencedFileChatView
import com.selnotro.atwork.modules.pin.component.PinReferencedGifChatView
import com.selnotro.atwork.modules.pin.component.PinReferencedImageChatView
import com.selnotro.atwork.modules.pin.component.PinReferencedMicroVideoChatView
import com.selnotro.atwork.modules.pin.component.PinReferencedMultipartChatView
import com.selnotro.atwork.modules.pin.component.PinReferencedRichTextChatView
import com.selnotro.atwork.modules.pin.component.PinReferencedShareBusinessCardChatView
import com.selnotro.atwork.modules.pin.component.PinReferencedShareLinkChatView
import com.selnotro.atwork.modules.pin.component.PinReferencedShareLocChatView
import com.selnotro.atwork.modules.pin.component.PinReferencedStickerChatView
import com.selnotro.atwork.modules.pin.component.PinReferencedTextChatView
import com.selnotro.atwork.modules.pin.component.PinReferencedVoiceChatView
import com.selnotro.atwork.modules.pin.component.PinRichTextChatView
import com.selnotro.atwork.modules.pin.component.PinScheduleShareChatView
import com.selnotro.atwork.modules.pin.component.PinShareLocationChatView
import com.selnotro.atwork.modules.pin.component.PinStickerChatView
import com.selnotro.atwork.modules.pin.component.PinTextChatView
import com.selnotro.atwork.modules.pin.component.PinVoiceChatView
import com.selnotro.atwork.modules.pin.manager.PinMessageManagerV2
import com.selnotro.atwork.utils.ContactShowNameHelper
import com.selnotro.atwork.utils.ImageCacheHelper
import com.selnotro.atwork.utils.animation.startActivityByNoAnimation
import com.w6s.ctxApp

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The context is used for more than inflation: the more menu runs only when it is a
 * FragmentActivity, and the file status dialog in jumpToChat casts it to FragmentActivity, which
 * throws if it is any other kind of context.
 */
class PinMessageAdapter(items: ArrayList<PinMessageData>, val context: Context, val session: Session) : RecyclerView.Adapter<PinMessageAdapter.ViewHolder>(){

    /**
     * Readable from outside but replaced only through updateData; unpinning removes entries from
     * this same list object in place, so a list handed in by the caller loses the entry too.
     */
    var items: ArrayList<PinMessageData> = items
        private set

    /**
     * Looks up every child of the item_pin_list_v2 row once per inflated view, so rebinding a
     * recycled holder does not repeat findViewById.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val flRoot: LinearLayout = itemView.findViewById(R.id.fl_root)
        val tvUsername: TextView = itemView.findViewById(R.id.tv_username)
        val tvMsgTime: TextView = itemView.findViewById(R.id.tv_msg_time)
        val ivMore: ImageView = itemView.findViewById(R.id.iv_more)
        val flContent: FrameLayout = itemView.findViewById(R.id.fl_content)
        val tvPinTime: TextView = itemView.findViewById(R.id.tv_pin_time)
        val ivAvatar: ImageView = itemView.findViewById(R.id.iv_avatar)
    }

    /**
     * Builds the menu labels in a fixed order: unpin when allowed, jump to chat only when the
     * message still exists locally, open in a new detail screen always, then copy and forward when
     * the helper allows them. It suspends twice: in unpinLegal and in the repository query, which
     * runs on the IO dispatcher. The caller has already checked that dataMessage is a
     * ChatPostMessage.
     */
    private suspend fun pinListItems(context: Context, data: PinMessageData) : Array<String> {
        val list = ArrayList<String>()
        //unpin
        if (unpinLegal()) {
            list.add(MessageItemPopUpHelp.UNPIN)
        }

        //获取当前消息
        var isExist = false
        // This cast relies on the ChatPostMessage guard in the more-icon click listener.
        var message = data.dataMessage as ChatPostMessage
        // Only whether the query returns a row matters; the message itself is not used, so a
        // message deleted locally simply hides the jump-to-chat entry.
        withContext(Dispatchers.IO) {
            val messageInside = MessageRepository.getInstance().queryMessage(context, data.chatId, message.deliveryId)
            if (messageInside != null) {
                isExist = true
            }
        }
        if (isExist) {
            list.add(MessageItemPopUpHelp.PIN_JUMP_TO_CHAT)
        }
        // Offered even when the message is gone locally, since it opens MultiPartDetailActivity
        // from the pin data rather than from the chat history.
        list.add(MessageItemPopUpHelp.PIN_JUMP_NEW_CHAT)
        if (MessageItemPopUpHelp.hasCopyItem(message)) {
            list.add(MessageItemPopUpHelp.COPY_ITEM)
        }
        if (MessageItemPopUpHelp.canForward(message, true, false)) {
            list.add(MessageItemPopUpHelp.FORWARDING_ITEM)
        }

        return list.toTypedArray()
    }

    /**
     * Swaps in the new list reference and redraws every row; no diffing is done, so any size
     * change is fine, including an empty list.
     */
    fun updateData(items: ArrayList<PinMessageData>) {
        this.items = items
        notifyDataSetChanged()
    }

    /**
     * The id is the pinId hash code widened to Long, so it only ever takes values in the Int
     * range.
     */
    override fun getItemId(position: Int): Long {
        return items[position].pinId.hashCode().toLong()
    }

    /**
     * Routes by message kind. A file is previewed locally when it is an Office-supported type
     * present on disk; otherwise it opens the FileStatusFragment dialog. A link share opens
     * through ShareMsgHelper. Every other message, including non-link shares, opens
     * ChatDetailActivity positioned at its deliveryId.
     */
    private fun jumpToChat(message: ChatPostMessage) {
        if (message is FileTransferChatMessage) {
            if (shouldPreviewLocal(message)) {
                previewLocal(message, 0)
            } else {
                val fileStatusFragment = FileStatusFragment()
                fileStatusFragment.initBundle(session.identifier, message, null, 1)
                fileStatusFragment.show((context as FragmentActivity).supportFragmentManager, "FILE_DIALOG")
            }
            return
        } else if (message is ShareChatMessage) {
            // Only link shares short-circuit here; business cards, locations and other share types
            // fall through to the chat screen.
            if (message.shareType == ShareChatMessage.ShareType.Link.toString()) {
                ShareMsgHelper.jumpLinkShare(context,message)
                return
            }
        }
        var intent = ChatDetailActivity.getIntentStandard(context, session.identifier, message.deliveryId);
        // NEW_TASK lets the start work from a non-activity context, and CLEAR_TOP brings back an
        // existing instance of the activity in the task instead of stacking another one.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        context.startActivityByNoAnimation( intent)
        (context as? Activity)?.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Both name views go through ContactShowNameHelper with a fallback name: the author of the
     * pinned message for the username, and the person who pinned it for the pin-time line.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = items[position]

        ContactShowNameHelper.setReadableNames(SetReadableNameParams.newSetReadableNameParams()
            .setTextView(holder.tvUsername)
            .setDiscussionId(data.dataMessage.getDiscussionId())
            .setUserId(data.sourceId)
            .setDomainId(data.sourceDomain)
            .setFailName(data.sourceName))

        // The first %s of list_pin_time is filled with a literal "%s", so a placeholder is left in
        // the text for the operator name while the second slot gets the formatted pin time. This
        // relies on the string resource holding two placeholders in that order.
        ContactShowNameHelper.setReadableNames(SetReadableNameParams.newSetReadableNameParams()
            .setTextView(holder.tvPinTime)
            .setDiscussionId(data.dataMessage.getDiscussionId())
            .setUserId(data.operatorId)
            .setDomainId(data.operatorDomain)
            .setFailName(data.operatorName)
            .setTitleHolder(String.format(context.getString(R.string.list_pin_time), "%s", TimeUtil.getStringForMillis(data.pinTime, TimeUtil.getTimeFormat8(ctxApp)))))

        val dataMessage = data.dataMessage
        // Holders are recycled, so a row without a message or with an empty deliveryId must clear
        // its time, avatar and content explicitly. Otherwise it would keep showing the previous
        // row's values.
        if (dataMessage != null && !TextUtils.isEmpty(dataMessage.deliveryId)) {

            holder.tvMsgTime.text = String.format(context.getString(R.string.list_pin_message_time), TimeUtil.getStringForMillis(dataMessage.deliveryTime, TimeUtil.getTimeFormat8(ctxApp)))
            // The avatar is loaded from the media id of the message's source, using the
            // account-avatar display options.
            ImageCacheHelper.displayImageByMediaId(data.sourceAvatar, holder.ivAvatar, ImageCacheHelper.getMyAccountAvatarOptions())

            if (dataMessage is ChatPostMessage) {
                setContentType(holder.flContent, dataMessage)
            } else {
                // A message that is not a ChatPostMessage has no Pin view, so the frame is emptied
                // rather than left with stale content.
                holder.flContent.removeAllViews()
            }
        } else {
            holder.tvMsgTime.text = ""
            holder.ivAvatar.setImageDrawable(null)
            holder.flContent.removeAllViews()
        }
        // Setting the listener on every bind replaces the previous one, so the click always acts
        // on this position's data rather than on a recycled row's data.
        holder.ivMore.setOnClickListener {
            // A FragmentActivity is needed both for the coroutine scope taken from the context and
            // for the fragment manager that shows the dialog; any other context makes the tap do
            // nothing.
            if (context is FragmentActivity) {
                val dataMessage = data.dataMessage
                if (dataMessage == null || TextUtils.isEmpty(dataMessage.deliveryId)) {
                    return@setOnClickListener
                }

                // This guard makes the ChatPostMessage casts in pinListItems and
                // chatItemClickEvent hold.
                if (data.dataMessage as? ChatPostMessage == null) {
                    return@setOnClickListener
                }

                context.getCoroutineScope().launch {
                    val menuItems = pinListItems(context, data)
                    val dialog = WorkplusBottomPopDialog()
                    dialog.refreshData(menuItems)
                    // The dialog is dismissed before the action runs, and the selected label
                    // string is matched in chatItemClickEvent.
                    dialog.setItemOnListener {
                        dialog.dismiss()
                        chatItemClickEvent(it, data)
                    }
                    dialog.show(context.supportFragmentManager, "meetingActionDialog")
                }

            }
        }

    }

    /**
     * Non-discussion sessions may always unpin; discussion sessions may unpin only when the
     * suspend ban check for session.id returns false.
     */
    private suspend fun unpinLegal() : Boolean {
        return if (!session.isDiscussionType) {
            true
        } else !DiscussionManager.getInstance().isDiscussionChatBanSuspend(context, session.id)
    }

    /**
     * Dispatches on the label strings from MessageItemPopUpHelp; a label that matches none of them
     * does nothing.
     */
    private fun chatItemClickEvent(menuItem: String, data: PinMessageData) {
        if (menuItem == MessageItemPopUpHelp.UNPIN) {
            // Unpinning needs confirmation: the request runs only from the dialog's bright-button
            // listener, and dismissing the dialog leaves the pin in place.
            val dialog = AtworkAlertDialog(context, AtworkAlertDialog.Type.SIMPLE)
                .setContent(R.string.un_pin_tips)
                .setClickBrightColorListener {
                    context.getCoroutineScope().launch {
                        val message = data.dataMessage as ChatPostMessage
                        // A null result is treated like a failed request; both show the failure
                        // toast and leave the list unchanged.
                        val result = PinMessageManagerV2.doUnpin(context, session, message)
                        // Switches to the main thread before touching items and notifying the
                        // adapter, since RecyclerView updates must happen on the UI thread.
                        withContext(Dispatchers.Main) {
                            if (result?.isRequestSuccess == true) {
                                // The entry is removed by equality from the shared list, then
                                // every row is redrawn, because positions after it shift.
                                items.remove(data)
                                notifyDataSetChanged()
                                AtworkToast.showResToast(R.string.unpin_successfully)
                            } else {
                                AtworkToast.showResToast(R.string.unpin_unsuccessfully)
                            }
                        }
                    }
                }
            dialog.show()
        } else if (menuItem == MessageItemPopUpHelp.PIN_JUMP_TO_CHAT) {
            jumpToChat(data.dataMessage as ChatPostMessage)
        } else if (menuItem == MessageItemPopUpHelp.PIN_JUMP_NEW_CHAT) {
            context.startActivity(MultiPartDetailActivity.getIntent(context, data, session))
        } else if (menuItem == MessageItemPopUpHelp.COPY_ITEM) {
            // A null show text is replaced by an empty string, so the clip always holds text and
            // copying never fails on a message without any.
            val clipboard = ctxApp.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("newPlainTextLabel", TextMsgHelper.getShowText(data.dataMessage) ?: "")
            clipboard.setPrimaryClip(clip)
            AtworkToast.showToast(context.getString(R.string.copied))
        } else if (menuItem == MessageItemPopUpHelp.FORWARDING_ITEM) {
            // Forwarding takes a list, so the single pinned message is wrapped in a one-element
            // list.
            forwardMessage(ListUtil.makeSingleList(data.dataMessage as ChatPostMessage))
        }
    }

    /**
     * Clears the frame first so a recycled row never stacks a second content view. Each branch
     * casts the message to the class that matches its chatType and adds one Pin view for it. Share
     * subtypes, quoted messages and chat types not listed here can leave the frame empty.
     */
    private fun setContentType(layout: FrameLayout, message: ChatPostMessage) {
        layout.removeAllViews()

        when (message.chatType) {
            ChatPostMessage.ChatType.Text -> {
                var view = PinTextChatView(context)
                view.setData(message as TextChatMessage)
                layout.addView(view)
            }

            ChatPostMessage.ChatType.Image -> {
                var view = PinImageChatView(context)
                view.setData(message as ImageChatMessage)
                layout.addView(view)
            }

            ChatPostMessage.ChatType.Voice -> {
                var view = PinVoiceChatView(context)
                view.setData(message as VoiceChatMessage)
                layout.addView(view)
            }

            ChatPostMessage.ChatType.File -> {
                var view = PinFileChatView(context)
                view.setData(message as FileTransferChatMessage)
                layout.addView(view)
            }

            ChatPostMessage.ChatType.MicroVideo -> {
                var view = PinMicroVideoChatView(context)
                view.setData(message as MicroVideoChatMessage)
                layout.addView(view)
            }

            ChatPostMessage.ChatType.Share -> {
                // A bare cast statement: it throws if the type does not match, and otherwise
                // smart-casts message for the apply block below.
                message as ShareChatMessage
                message.apply {
                    when (shareType) {
                        ShareChatMessage.ShareType.Link.toString() -> {
                            val view = PinLinkShareChatView(context)
                            view.setData(message)
                            layout.addView(view)
                        }

                        ShareChatMessage.ShareType.BusinessCard.toString() -> {
                            val view = PinBusinessCardShareChatView(context)
                            view.setData(message)
                            layout.addView(view)
                        }

                        ShareChatMessage.ShareType.OrgInviteBody.toString() -> {
                            val view = PinOrgInviteChatView(context)
                            view.setData(message)
                            layout.addView(view)
                        }

                        ShareChatMessage.ShareType.Loc.toString() -> {
                            // The location view is built only with an Activity context; with any
                            // other context the frame stays empty.
                            if (context is Activity) {
                                val view = PinShareLocationChatView(context)
                                view.setData(message, session)
                                layout.addView(view)
                            }
                        }

                        ShareChatMessage.ShareType.ScheduleInvite.toString() -> {
                            val view = PinScheduleShareChatView(context)
                            view.setData(message)
                            layout.addView(view)
                        }
                    }

                }
            }
            ChatPostMessage.ChatType.MULTIPART -> {
                var view = PinMultipartChatView(context)
                view.setData(message as MultipartChatMessage, session)
                layout.addView(view)
            }

            ChatPostMessage.ChatType.STICKER -> {
                var view = PinStickerChatView(context)
                view.setData(message as StickerChatMessage)
                layout.addView(view)
            }

            ChatPostMessage.ChatType.ANNO_FILE -> {
                var view = PinAnnoFileChatView(context)
                view.setData(message as AnnoFileTransferChatMessage)
                layout.addView(view)
            }

            ChatPostMessage.ChatType.ANNO_IMAGE -> {
                var view = PinAnnoImageChatView(context)
                view.setData(message as AnnoImageChatMessage)
                layout.addView(view)
            }

            // A quote is dispatched on the type of the message it references, and the first
            // matching branch wins. Most views receive the whole ReferenceMessage; a null
            // reference leaves the frame empty.
            ChatPostMessage.ChatType.QUOTED -> {
                message as ReferenceMessage
                val ref = message.referencingChatMessage
                if (ref != null) {
                    if (ref is TextChatMessage) {
                        val view = PinReferencedTextChatView(context)
                        view.setData(message)
                        layout.addView(view)
                    } else if (ref is ReferenceMessage) {
                        // A quote of a quote is shown with the same text view as a quoted text
                        // message.
                        val view = PinReferencedTextChatView(context)
                        view.setData(message)
                        layout.addView(view)
                    } else if (ref is ImageChatMessage) {
                        // Quoted images are split on isGif, so animated images get their own view
                        // and static ones the plain image view.
                        if (ref.isGif) {
                            val view = PinReferencedGifChatView(context)
                            view.setData(message)
                            layout.addView(view)
                        } else {
                            val view = PinReferencedImageChatView(context)
                            view.setData(message)
                            layout.addView(view)
                        }
                    } else if (ref is AnnoImageChatMessage) {
                        val view = PinReferencedAnnoImageChatView(context)
                        view.setData(message)
                        layout.addView(view)
                    } else if (ref is StickerChatMessage) {
                        val view = PinReferencedStickerChatView(context)
                        view.setData(message)
                        layout.addView(view)
                    } else if (ref is VoiceChatMessage) {
                        val view = PinReferencedVoiceChatView(context)
                        view.setData(message)
                        layout.addView(view)
                    } else if (ref is AnnoFileTransferChatMessage) {
                        val view = PinReferencedAnnoFileChatView(context)
                        view.setData(message)
                        layout.addView(view)
                    } else if (ref is FileTransferChatMessage) {
                        val view = PinReferencedFileChatView(context)
                        view.setData(message)
                        layout.addView(view)
                    } else if (ref is ShareChatMessage) {
                        // Share types are compared case-insensitively here, unlike the exact match
                        // in the Share branch. Only business cards, links, locations and schedule
                        // invites are drawn; any other type leaves the frame empty.
                        when {
                            ShareChatMessage.ShareType.BusinessCard.toString().equals(ref.shareType, true) -> {
                                val view = PinReferencedShareBusinessCardChatView(context)
                                view.setData(message)
                                layout.addView(view)
                            }

                            ShareChatMessage.ShareType.Link.toString().equals(ref.shareType, true) -> {
                                val view = PinReferencedShareLinkChatView(context)
                                view.setData(message)
                                layout.addView(view)
                            }

                            ShareChatMessage.ShareType.Loc.toString().equals(ref.shareType, true) -> {
                                val view = PinReferencedShareLocChatView(context)
                                view.setData(message)
                                layout.addView(view)
                            }

                            ShareChatMessage.ShareType.ScheduleInvite.toString().equals(ref.shareType, true) -> {
                                val view = PinScheduleShareChatView(context)
                                // Unlike the other quoted branches, this one passes the referenced
                                // share itself to the non-quoted schedule view, so the quote
                                // wrapper is not shown.
                                view.setData(ref)
                                layout.addView(view)
                            }
                        }
                    } else if (ref is MicroVideoChatMessage) {
                        val view = PinReferencedMicroVideoChatView(context)
                        view.setData(message)
                        layout.addView(view)
                    } else if (ref is MultipartChatMessage) {
                        val view = PinReferencedMultipartChatView(context)
                        view.setData(message, session)
                        layout.addView(view)
                    } else if (ref is RichTextChatMessage) {
                        val view = PinReferencedRichTextChatView(context)
                        view.setData(message)
                        layout.addView(view)
                    }

                }
            }

            ChatPostMessage.ChatType.RICH_TEXT -> {
                var view = PinRichTextChatView(context)
                view.setData(message as RichTextChatMessage)
                layout.addView(view)
            }

            else -> {

            }
        }
    }

    /**
     * The intent is built from the application context but started from the adapter's context.
     */
    private fun forwardMessage(list: List<ChatPostMessage>) {
        val action = TransferMessageControlAction()
        action.sendMessageList = list
        val intent = TransferMessageActivity.getIntent(ctxApp, action)
        context.startActivity(intent)
    }

    /**
     * Resolves the original file path through EncryptCacheDisk, then opens the preview inside the
     * callback with the path it receives. viewSource is passed on unchanged; jumpToChat calls this
     * with 0.
     */
    fun previewLocal(fileTransferChatMessage: FileTransferChatMessage, viewSource: Int) {
        EncryptCacheDisk.getInstance().getOriginalFilePathAndCheck(fileTransferChatMessage.filePath, false) {
            FileOpenRouter.routePreviewLocal(context, OpenFileAction(it, viewSource, session.identifier, fileTransferChatMessage))
        }
    }

    /**
     * Both conditions are needed: an Office-supported file type and a file already on disk. An
     * unsupported type returns false without checking the file system.
     */
    private fun shouldPreviewLocal(fileTransferChatMessage: FileTransferChatMessage): Boolean {
        return if (!OfficeHelper.isSupportType(fileTransferChatMessage.filePath)) {
            false
        } else isFileExist(fileTransferChatMessage)
    }

    /**
     * A null or empty path returns false before any File is created.
     */
    private fun isFileExist(fileTransferChatMessage: FileTransferChatMessage): Boolean {
        return if (TextUtils.isEmpty(fileTransferChatMessage.filePath)) {
            false
        } else File(fileTransferChatMessage.filePath).exists()
    }

    /**
     * attachToRoot is false because RecyclerView adds the row itself. The cast requires
     * item_pin_list_v2 to have a LinearLayout root, or it throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = LayoutInflater.from(parent.context).inflate(R.layout.item_pin_list_v2, parent, false) as LinearLayout
        return ViewHolder(binding)
    }
}
