/*
 * A full-screen translucent dialog that previews chat messages about to be forwarded to a chosen
 * contact list, then sends them. The constructor sets up the window, the contact adapters and the
 * click listeners. The caller must then call showPreviewMessageUI, which stores the
 * TransferMessageControlAction that the send button and the multipart upload both read later. One
 * message gets a preview view for its type, and tapping it opens a matching detail screen. Several
 * messages become one summary line; tapping it packs them into a multipart message, uploads it,
 * and then opens the multipart detail screen.
 */
package com.selnotro.atwork.component.forwardDialog

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.velbevan.ktx.viewbinding.nonreflection.binding
import com.velbevan.workplus.module.chat.activity.ShowLocationActivity
import com.velbevan.workplus.module.contact.adapter.CheckSelectedContactAdapter
import com.velbevan.workplus.module.contact.component.SelectedContactAdapter
import com.velbevan.workplus.module.sticker.activity.StickerViewActivity
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.AtworkToast
import com.selnotro.atwork.databinding.DialogForwardMessageBinding
import com.selnotro.atwork.infrastructure.model.ShowListItem
import com.selnotro.atwork.infrastructure.model.file.FileData
import com.selnotro.atwork.infrastructure.model.user.User
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileTransferChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ImageChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.MicroVideoChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.MultipartChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.RichTextChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ShareChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.StickerChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.TextChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.anno.AnnoImageChatMessage
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.utils.CommonUtil
import com.selnotro.atwork.infrastructure.utils.statusbar.StatusBarUtil
import com.selnotro.atwork.manager.UserManager
import com.selnotro.atwork.modules.androidPermission.AndroidPermission
import com.selnotro.atwork.modules.chat.activity.MsgContentDetailActivity
import com.selnotro.atwork.modules.chat.activity.MultiPartDetailActivity
import com.selnotro.atwork.modules.chat.fragment.FileStatusFragment
import com.selnotro.atwork.modules.chat.util.MultipartMsgHelper
import com.selnotro.atwork.modules.chat.util.ShareMsgHelper
import com.selnotro.atwork.modules.contact.activity.PersonalInfoActivity
import com.selnotro.atwork.modules.group.module.TransferMessageControlAction
import com.selnotro.atwork.modules.group.service.SelectToHandleActionService
import com.selnotro.atwork.modules.image.activity.ImageSwitchInChatActivity
import com.w6s.ctxApp
import java.util.UUID

class ForwardMessageDialog(val act: FragmentActivity, private val contactList: List<ShowListItem>) : Dialog(act, android.R.style.Theme_Translucent_NoTitleBar) {

    private val binding: DialogForwardMessageBinding by binding(DialogForwardMessageBinding::inflate)

    /**
     * Assigned only in showForwardMessage. The send listener and uploadMultiMessage read it, so
     * showPreviewMessageUI must run before either is triggered.
     */
    private lateinit var transferMessageAction: TransferMessageControlAction

    init {
        // Puts the window at the top, gives it a full-screen layout and a transparent background,
        // and adjusts the system bars before the lists are wired.
        setDialogTheme(binding.root)

        binding.rvSelectContacts.adapter = SelectedContactAdapter(act, contactList).apply {
            // Tapping any selected contact opens the full avatar list only when there is more than
            // one contact. With 1 contact nothing happens; with 3 the list becomes visible. This
            // is the same rule the header click uses.
            setOnItemClickListener { _, _, _ ->
                val canShowContactList = !contactList.isNullOrEmpty() && contactList.size != 1
                if (canShowContactList) {
                    val showContactListVisibility = View.VISIBLE
                    binding.rlAvatarListView.visibility = showContactListVisibility
                }
            }
        }
        binding.rlContacts.adapter = CheckSelectedContactAdapter(act, contactList, null)
        registerListener()
    }

    private fun showPreviewHeader(){
        // For a non-empty list, size > 1 matches the != 1 test used by the click handlers, so the
        // arrow appears exactly when the header can expand.
        val canShowContactList = !contactList.isNullOrEmpty() && contactList.size > 1
        binding.ivArrow.visibility = if(canShowContactList) View.VISIBLE else View.GONE
        binding.tvContactName.text = getShowName()
    }

    /**
     * Returns a header title only for a single recipient. If that recipient is the logged-in user,
     * it returns the file_transfer string; otherwise it returns the contact's title. For zero or
     * several contacts it returns "", leaving the arrow and avatar list to show the recipients.
     */
    private fun getShowName():String{
        return if(1 == contactList.size){
            if(LoginUserInfo.getInstance().getLoginUserId(ctxApp) == contactList[0].id){
                return ctxApp.getString(R.string.file_transfer)
            }else{
                return contactList[0].title
            }
        }else{
            ""
        }
    }

    /**
     * Public entry point after construction. It fills the header first, then adds the message
     * preview.
     */
    fun showPreviewMessageUI(handleAction: TransferMessageControlAction){
        showPreviewHeader()
        showForwardMessage(handleAction)
    }

    private fun showForwardMessage(transferMessageAction: TransferMessageControlAction) {
        this.transferMessageAction = transferMessageAction

        // Exactly one message gets a preview view for its type. An empty list, a null list (size
        // is then null, not 1) or several messages all go to the summary view.
        if(1 == transferMessageAction.sendMessageList?.size){
            showSingleForwardMsg(transferMessageAction.sendMessageList!![0])
        }else{
            showCompatMsgs(transferMessageAction.sendMessageList)
        }
    }

    private fun registerListener() {
        binding.rlHeaderView.setOnClickListener {
            val canShowContactList = !contactList.isNullOrEmpty() && contactList.size != 1
            if (canShowContactList) {
                val showContactListVisibility = View.VISIBLE
                binding.rlAvatarListView.visibility = showContactListVisibility
            }
        }
        binding.ivBack.setOnClickListener {
            val showContactListVisibility = View.GONE
            binding.rlAvatarListView.visibility = showContactListVisibility
        }
        binding.tvCancel.setOnClickListener {
            dismiss()
        }
        binding.tvSend.setOnClickListener {
            // Taps that CommonUtil.isFastTrigger(1500) reports as too close together are dropped,
            // so one press cannot send twice.
            if (CommonUtil.isFastTrigger(1500)) {
                return@setOnClickListener
            }
            // A discussion is created only when there is more than one recipient and the action
            // asks for one. The federation variant also requires federationSerialNo to be
            // non-null, because of the !!. Every path passes the same message list, the contacts
            // and the extra text typed in etAdditionMsg.
            if(1 < contactList.size && transferMessageAction.isNeedCreateDiscussion){
                if (transferMessageAction.isContextFederation) {
                    val federationSerialNo = transferMessageAction.federationSerialNo
                    SelectToHandleActionService.createFederationDiscussionOrSendMessage(
                        act,
                        federationSerialNo!!,
                        transferMessageAction.sendMessageList!!,
                        contactList,
                        binding.etAdditionMsg.text.toString()
                    )
                } else {
                    SelectToHandleActionService.createDiscussionOrSendMessage(
                        act,
                        transferMessageAction.sendMessageList!!,
                        contactList,
                        binding.etAdditionMsg.text.toString()
                    )
                }
            }else{
                SelectToHandleActionService.sendMessage(
                    act,
                    transferMessageAction.sendMessageList!!,
                    contactList,
                    binding.etAdditionMsg.text.toString()
                )
            }
        }
    }

    private fun showSingleForwardMsg(message: ChatPostMessage){
        // Each preview view class also implements IForwardMsg. Capturing it in msg inside apply
        // lets forwardMsg be called without a cast, and every branch assigns it before use.
        lateinit var msg: IForwardMsg
        // Images and stickers share ForwardImageView, and any type not listed falls back to
        // ForwardTextView.
        val msgView : LinearLayout = when (message) {
            is ImageChatMessage,
            is StickerChatMessage -> ForwardImageView(act).apply {
                msg = this
            }
            is MicroVideoChatMessage ->ForwardVideoView(act).apply {
                msg = this
            }
            is RichTextChatMessage -> ForwardRichTextView(act).apply {
                msg = this
            }
            else -> ForwardTextView(act).apply {
                msg = this
            }
        }
        msg.forwardMsg(message)
        msgView.setOnClickListener {
            onMessagePreview(message)
        }
        // Views are added rather than replaced, so each call appends another preview.
        binding.llMsgPreviewView.addView(msgView)
    }

    fun showCompatMsgs(list: List<ChatPostMessage>?) {
        val forwardTextView = ForwardTextView(act)
        // Shows the message count, or 1 when the list is null.
        forwardTextView.showCompatMessages(list?.size ?: 1)
        forwardTextView.setOnClickListener {
            // A fresh MultipartChatMessage is built from the list on every tap, so each tap starts
            // its own upload.
            val multipartMessage = MultipartChatMessage.Builder()
                .setContext(ctxApp)
                .apply {
                    setMsgList(list)
                }
                .build()

            uploadMultiMessage(multipartMessage)
        }
        binding.llMsgPreviewView.addView(forwardTextView)
    }

    private fun uploadMultiMessage(multipartMessage: MultipartChatMessage) {
        // The upload is tied to the action's sourceSession. On success, showMultipart opens the
        // detail screen, or uploads again if mFileId is still empty.
        MultipartMsgHelper.doUploadMultiPartFile(
            act, multipartMessage,transferMessageAction.sourceSession,
            object : MultipartMsgHelper.OnMessageFileUploadedListener {
                override fun onSuccess(msg: MultipartChatMessage) {
                    showMultipart(msg)
                }

                override fun onError(code: Int, errorMsg: String) {
                    // Every error code except -99 shows the favorite_fail toast; -99 fails
                    // silently.
                    if (-99 != code) {
                        AtworkToast.sendToastDependOnActivity(R.string.favorite_fail)
                    }
                }
            }
        )
    }

    private fun setDialogTheme(view: View) {
        window?.setGravity(Gravity.TOP)
        // A ColorDrawable built with no color is transparent, so the dialog's translucent theme
        // shows through.
        window?.setBackgroundDrawable(ColorDrawable())
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        changeStatusBar(view)
        changeNavigationBarColor()
    }

    private fun changeStatusBar(view: View) {
        // This starts from the dialog's own decor flags. Because act is a FragmentActivity and
        // therefore always an Activity, the activity's flags replace them, so the dialog copies
        // the activity's system UI flags when going full-screen transparent.
        var uiOptionsAfter = window?.decorView?.systemUiVisibility
        val context = act
        if (context is Activity) {
            uiOptionsAfter = context.window.decorView.systemUiVisibility
        }
        uiOptionsAfter?.let { StatusBarUtil.setFullScreenTransparent(window, it) }
    }

    private fun changeNavigationBarColor(){
        // Sets the navigation bar to the transparent_70 color resource, so it matches the dimmed
        // overlay.
        StatusBarUtil.setNavigationBarColor(window, ContextCompat.getColor(act,R.color.transparent_70))
    }

    private fun onMessagePreview(message:ChatPostMessage){
        // Dispatches on the runtime type; types not listed, such as RichTextChatMessage, open
        // nothing when tapped.
        when(message){
            is TextChatMessage -> act.startActivity(MsgContentDetailActivity.getIntent(act, message))
            is ImageChatMessage, is MicroVideoChatMessage, is AnnoImageChatMessage -> showImageOrVideo(message)
            is StickerChatMessage -> showSticker(message)
            is FileTransferChatMessage -> showFile(message)
            is MultipartChatMessage -> showMultipart(message)
            is ShareChatMessage -> showShareMessage(message)
        }
    }

    private fun showImageOrVideo(message: ChatPostMessage) {

        // The viewer reads its images from a shared static list, so the list is cleared first to
        // drop whatever the last viewer left there.
        ImageSwitchInChatActivity.sImageChatMessageList.clear()
        if(message is AnnoImageChatMessage){
            val annoImageChatMessage = message as AnnoImageChatMessage
            // An anno message contributes all of its embedded image messages; any other message
            // contributes only itself.
            ImageSwitchInChatActivity.sImageChatMessageList.addAll(annoImageChatMessage.imageContentInfoMessages)
            ImageSwitchInChatActivity.sImageChatMessageList.sort()
        }else{
            val messageList = ArrayList<ChatPostMessage>()
            messageList.add(message)
            ImageSwitchInChatActivity.sImageChatMessageList.addAll(messageList)
        }
        ImageSwitchInChatActivity.sImageChatMessageList.sort()
        val intent = Intent()
        // Opens the viewer with image_count 0 and DATA_HIDE_INDEX_POS_UI set to true. The intent's
        // class is set with ctxApp, but it is started from act.
        intent.putExtra("image_count", 0)
        intent.putExtra("DATA_HIDE_INDEX_POS_UI", true)
        intent.setClass(ctxApp, ImageSwitchInChatActivity::class.java)
        act.startActivity(intent)
    }

    private fun showSticker(message: StickerChatMessage) {
        val intent = StickerViewActivity.getIntent(act, message)
        act.startActivity(intent)
    }

    private fun showFile(message: FileTransferChatMessage) {

        // Image and GIF files open in the image viewer like image messages; every other file type
        // opens the file status dialog.
        if (FileData.FileType.File_Image == message.fileType || FileData.FileType.File_Gif == message.fileType) {
            showImageOrVideo(message)
            return
        }

        showFileFragment(message)
    }

    private fun showMultipart(message: MultipartChatMessage) {
        // An empty or null mFileId means the multipart content has not been uploaded yet. The
        // upload's success callback calls this method again with the uploaded message.
        if (TextUtils.isEmpty(message.mFileId)) {
            uploadMultiMessage(message)
        } else {
            val intent = MultiPartDetailActivity.getIntent(act, message, false)
            act.startActivity(intent)
        }
    }

    private fun showShareMessage(message: ShareChatMessage) {

        // The first matching flag wins, checked in the order location, business card, link, org
        // invite; a message matching none of them does nothing.
        if (message.isLocationType) {
            showLocation(message)

        } else if (message.isBusinessCardType) {
            showUserInfo(message)

        } else if (message.isShareLinkType) {
            showShareLink(message)

        } else if (message.isOrgInviteType) {
            showOrgInvite(message)

        }
    }

    private fun showFileFragment(message: FileTransferChatMessage) {
        val fileStatusFragment = FileStatusFragment()
        // Each display gets a new random UUID as its first argument. The fragment is shown on the
        // activity's fragment manager under the tag FILE_DIALOG.
        fileStatusFragment.initBundle(UUID.randomUUID().toString(), message, null, 1)
        fileStatusFragment.show(act.supportFragmentManager, "FILE_DIALOG")
    }

    private fun showLocation(message: ShareChatMessage) {

        // The map opens only from the permission callback. The body stored under share_message is
        // cast to LocationBody, so any other body type throws here.
        AndroidPermission.checkRequestLocationPermissions(act) {
            val id = UUID.randomUUID().toString()
            ShowLocationActivity.startActivity(act, id, message, message.chatBody["share_message"] as ShareChatMessage.LocationBody)
        }
    }

    private fun showUserInfo(message: ShareChatMessage) {
        // The locally stored user is preferred. Otherwise a minimal User is built from the card's
        // id, avatar, name and domain, so the profile screen always receives a non-null user.
        var user: User? = UserManager.getInstance().queryLocalUser(message.content.mShareUserId)
        if (null == user) {
            user = User()
            user.mUserId = message.content.mShareUserId
            user.mAvatar = message.content.mShareUserAvatar
            user.mName = message.content.businessCardName
            user.mDomainId = message.content.mShareDomainId
        }
        act.startActivity(PersonalInfoActivity.getIntent(act, user))
    }

    private fun showShareLink(message: ShareChatMessage) {
        // The link jump is delegated to ShareMsgHelper with the hosting activity.
        ShareMsgHelper.jumpLinkShare(act, message)
    }

    private fun showOrgInvite(message: ShareChatMessage) {
        // Org invites are handled the same way, through ShareMsgHelper.jumpOrgInvite.
        ShareMsgHelper.jumpOrgInvite(act, message)
    }
}
