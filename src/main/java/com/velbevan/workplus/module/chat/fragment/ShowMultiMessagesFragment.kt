/*
 * Shows a read-only list of chat messages loaded for a message id taken from the fragment
 * arguments, with a fixed title and the time range the messages cover. Each tapped item is routed
 * by its message type to a viewer: link, invite and location shares, files, images and videos,
 * voice playback, nested multipart messages, or the message a reference quotes. onViewCreated
 * creates the progress dialog, starts the asynchronous load, then builds the adapter and wires the
 * back button. The load callback and the adapter share one list, and voice playback state lives in
 * each message's playing flag plus the global AudioRecord player. Image viewing rebuilds the
 * static list ImageSwitchInChatActivity.sImageChatMessageList from that shared list before each
 * launch.
 */
package com.velbevan.workplus.module.chat.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.velbevan.workplus.module.chat.activity.ShowLocationActivity
import com.velbevan.workplus.module.sticker.activity.StickerViewActivity
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.AtworkToast
import com.velbevan.workplus.ui.component.loading.ProgressDialogHelper
import com.selnotro.atwork.api.sdk.upload.MediaCenterNetManager
import com.selnotro.atwork.infrastructure.model.user.User
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileTransferChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ImageChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.MicroVideoChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.MultipartChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ShareChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.StickerChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.VoiceChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.VoiceMedia
import com.selnotro.atwork.infrastructure.newmessage.post.chat.anno.AnnoImageChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.reference.ReferenceMessage
import com.selnotro.atwork.infrastructure.utils.StringUtils
import com.selnotro.atwork.infrastructure.utils.chat.BasicMsgHelper
import com.selnotro.atwork.manager.UserManager
import com.selnotro.atwork.modules.bing.listener.VoicePlayListener
import com.selnotro.atwork.modules.chat.activity.MultiPartDetailActivity
import com.selnotro.atwork.modules.chat.adapter.MultipartMessageAdapterV2
import com.selnotro.atwork.modules.chat.component.chat.presenter.VoiceChatViewRefreshUIPresenter
import com.selnotro.atwork.modules.chat.component.multipart.item.MultipartMessageDetailVoiceView
import com.selnotro.atwork.modules.chat.component.multipart.item.reference.MultipartMessageDetailReferenceVoiceView
import com.selnotro.atwork.modules.chat.fragment.FileStatusFragment
import com.selnotro.atwork.modules.chat.util.AudioRecord
import com.selnotro.atwork.modules.chat.util.MultipartMsgHelper
import com.selnotro.atwork.modules.chat.util.ShareMsgHelper
import com.selnotro.atwork.modules.contact.route.PersonalInfoRouter
import com.selnotro.atwork.modules.image.activity.ImageSwitchInChatActivity
import com.selnotro.atwork.modules.voip.utils.VoipHelper
import com.selnotro.atwork.support.BackHandledFragment
import com.w6s.ctxApp
import com.w6s.uiHandler

import java.util.Collections

/**
 * A back-aware fragment that needs a message id argument to show anything, and whose view fields
 * are lateinit and filled only by findViews.
 */
class ShowMultiMessagesFragment: BackHandledFragment() {

    private lateinit var llRoot: LinearLayout
    private lateinit var ivBack: ImageView
    private lateinit var tvTitle: TextView
    private lateinit var ivForward: ImageView
    private lateinit var tvTimeline: TextView
    private lateinit var rvList: RecyclerView
    private lateinit var rlTimeline: RelativeLayout

    /**
     * Nullable because it is created in initRecycleView, after the load has started. The load
     * callback reaches it only through a safe call, so a result that arrives before the adapter
     * exists still lands in the list.
     */
    private var multipartMessageAdapter: MultipartMessageAdapterV2? = null
    /**
     * The one backing list for the screen. The adapter receives this same instance and the load
     * callback appends to it. Click handling indexes into it by position, and
     * refreshImageChatMessageList scans it.
     */
    private val chatPostMessageList: MutableList<ChatPostMessage> = ArrayList()
    private var progress: ProgressDialogHelper? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_multipart_detail, container, false)
    }

    /**
     * initData runs before initUI, but both use chatPostMessageList. A success callback that runs
     * before the adapter is built still fills the list, and the adapter is then created over that
     * filled list.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        progress = ProgressDialogHelper(context)
        initData()
        initUI()
        registerListener()
    }

    /**
     * Any voice clip that is playing is stopped before the fragment finishes, so audio does not go
     * on after leaving this screen.
     */
    override fun onBackPressed(): Boolean {
        AudioRecord.stopPlaying()
        finish()
        return false
    }

    /**
     * Must run before initUI and registerListener. Reading any of these lateinit fields earlier
     * throws UninitializedPropertyAccessException.
     */
    override fun findViews(view: View) {
        llRoot = view.findViewById(R.id.ll_root)
        ivBack = view.findViewById(R.id.iv_back)
        tvTitle = view.findViewById(R.id.tv_title)
        ivForward = view.findViewById(R.id.iv_forward)
        tvTimeline = view.findViewById(R.id.tv_time_line)
        rvList = view.findViewById(R.id.rl_msg_list)
        rlTimeline = view.findViewById(R.id.rl_time_line)
    }

    private fun registerListener() {
        ivBack.setOnClickListener{
            onBackPressed()
        }
    }

    /**
     * Loads data only when the arguments contain DATA_MESSAGE_ACCUSATION_DETAIL. Otherwise the
     * list stays empty and the timeline row is never made visible. onStart shows the progress
     * dialog, and onSuccess and onError both dismiss it.
     */
    private fun initData() {
        val bundle = arguments
        if (bundle != null) {
            if (bundle["DATA_MESSAGE_ACCUSATION_DETAIL"] != null) {
                val messageId: String = bundle["DATA_MESSAGE_ACCUSATION_DETAIL"] as String
                MultipartMsgHelper.loadData(context, messageId, object : MultipartMsgHelper.OnLoadDataListener {
                    override fun onStart() {
                        progress?.show()
                    }

                    override fun onSuccess(covertMessages: MutableList<ChatPostMessage>) {
                        progress?.dismiss()
                        // The time range is computed from the freshly loaded batch before that
                        // batch is appended to the shared list.
                        tvTimeline.text = MultipartMsgHelper.getTimeRange(covertMessages);
                        // Appends in place to the list the adapter already reads, so a
                        // data-set-changed notification is enough to redraw.
                        chatPostMessageList.addAll(covertMessages)
                        multipartMessageAdapter?.notifyDataSetChanged()
                        rlTimeline.visibility = View.VISIBLE
                    }

                    override fun onError() {
                        progress?.dismiss()
                        // On failure the list stays empty and only a network error toast is shown.
                        toast(R.string.network_error)
                    }

                    // Has no effect on this screen.
                    override fun onNetStart() {
                    }

                })
            }
        }
    }

    private fun initUI() {
        // The forward action is hidden for this detail mode.
        ivForward.visibility = View.GONE
        initMultipartDetailModeUI()
    }

    private fun initMultipartDetailModeUI() {
        tvTitle.text = getString(R.string.chat_complain_detail_title)
        initRecycleView(chatPostMessageList)
    }

    /**
     * The click listener reads the tapped message from msgList by adapter position, which is the
     * same list the adapter draws. In the when below, the first matching type check wins, so a
     * message that matches an earlier branch never reaches a later one.
     */
    private fun initRecycleView(msgList: List<ChatPostMessage>) {
        multipartMessageAdapter = MultipartMessageAdapterV2(msgList, "")
        // If the fragment has no context, the adapter is created but gets no click listener, no
        // layout manager and is never attached to rvList.
        val context = context ?: return
        multipartMessageAdapter?.setOnItemClickListener {_, view, position ->
            val chatPostMessage = msgList[position]
            chatPostMessage.also {
                when {
                    chatPostMessage is ShareChatMessage -> {
                        // Share types are matched by comparing each enum constant's name with
                        // shareType, ignoring case, so "link" matches Link. Share types other than
                        // Link, OrgInviteBody and Loc do nothing on tap.
                        if (ShareChatMessage.ShareType.Link.toString().equals(chatPostMessage.shareType, ignoreCase = true)) {
                            ShareMsgHelper.jumpLinkShare(context, chatPostMessage)
                            return@setOnItemClickListener
                        }
                        if (ShareChatMessage.ShareType.OrgInviteBody.toString().equals(chatPostMessage.shareType, ignoreCase = true)) {
                            ShareMsgHelper.jumpOrgInvite(context, chatPostMessage)
                            return@setOnItemClickListener
                        }
                        if (ShareChatMessage.ShareType.Loc.toString().equals(chatPostMessage.shareType, ignoreCase = true)) {
                            routeLocationDetail(chatPostMessage)
                            return@setOnItemClickListener
                        }
                        return@setOnItemClickListener
                    }
                    chatPostMessage is FileTransferChatMessage -> {
                        showFile(chatPostMessage)
                        return@setOnItemClickListener
                    }
                    chatPostMessage is ImageChatMessage -> {
                        showImageSwitchFragment(chatPostMessage)
                        return@setOnItemClickListener
                    }
                    // Taps on this type are ignored here, although its images are still collected
                    // for the image viewer.
                    chatPostMessage is AnnoImageChatMessage -> {
                        return@setOnItemClickListener
                    }
                    chatPostMessage is MicroVideoChatMessage -> {
                        showImageSwitchFragment(chatPostMessage)
                        return@setOnItemClickListener
                    }
                    chatPostMessage is VoiceChatMessage -> {
                        // The view passed on is the tapped item view, and handleVoicePlay acts
                        // only when it is the multipart voice item type.
                        handleVoicePlay(view, chatPostMessage)
                        return@setOnItemClickListener
                    }
                    chatPostMessage is MultipartChatMessage -> {
                        startActivity(MultiPartDetailActivity.getIntent(context, chatPostMessage))
                        return@setOnItemClickListener
                    }
                    // A reference is dispatched on the message it quotes, not on itself. Only this
                    // branch handles stickers and business cards; the top-level share branch has
                    // no business card case.
                    chatPostMessage is ReferenceMessage -> {
                        when (val message = (chatPostMessage as ReferenceMessage).referencingChatMessage) {
                            is ImageChatMessage -> {
                                ImageSwitchInChatActivity.showImageSwitchView(context, message, null)
                            }
                            is MicroVideoChatMessage -> {
                                ImageSwitchInChatActivity.showImageSwitchView(context, message, null)
                            }
                            is StickerChatMessage -> {
                                // The sticker viewer is started with mActivity as its context,
                                // unlike the other branches, which use the local context.
                                startActivity(StickerViewActivity.getIntent(mActivity, chatPostMessage.referencingChatMessage as StickerChatMessage), false)
                            }
                            is FileTransferChatMessage -> {
                                showFile(message)
                            }
                            is VoiceChatMessage -> {
                                handleVoicePlayWithReference(view, message)
                            }
                            is ShareChatMessage -> {
                                if (ShareChatMessage.ShareType.Link.toString().equals(message.shareType, ignoreCase = true)) {
                                    ShareMsgHelper.jumpLinkShare(context, message)
                                    return@setOnItemClickListener
                                }
                                if (ShareChatMessage.ShareType.BusinessCard.toString().equals(message.shareType, ignoreCase = true)) {
                                    // A business card with an empty user id does nothing.
                                    if (StringUtils.isEmpty(message.content.mShareUserId)) {
                                        return@setOnItemClickListener
                                    }
                                    // A locally cached user is preferred. Otherwise a User is
                                    // assembled from the card's id, avatar, name and domain so the
                                    // profile page can still open.
                                    var user = UserManager.getInstance().queryLocalUser(message.content.mShareUserId)
                                    if (user == null) {
                                        user = User().apply {
                                            mUserId = message.content.mShareUserId
                                            mAvatar = message.content.mShareUserAvatar
                                            mName = message.content.businessCardName
                                            mDomainId = message.content.mShareDomainId
                                        }
                                    }
                                    PersonalInfoRouter.routePersonalInfoFromUser(context, targetUser = user)
                                    return@setOnItemClickListener
                                }
                                if (ShareChatMessage.ShareType.Loc.toString().equals(message.shareType, ignoreCase = true)) {
                                    routeLocationDetail(message)
                                    return@setOnItemClickListener
                                }
                                return@setOnItemClickListener
                            }
                            is MultipartChatMessage -> {
                                startActivity(MultiPartDetailActivity.getIntent(context, message))
                            }
                            else -> {
                            }
                        }
                    }
                    else -> {
                    }
                }
            }
        }
        // Vertical and not reversed, so items appear in the order they were loaded.
        val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        rvList.layoutManager = linearLayoutManager
        rvList.adapter = multipartMessageAdapter
    }

    /**
     * Looks up the "share_message" entry in the message body and opens the map only when it is a
     * LocationBody. Any other value returns silently. activity!! throws if the fragment is
     * detached at tap time.
     */
    private fun routeLocationDetail(share: ShareChatMessage) {
        val shareMessage = share.chatBody.get("share_message")
        val locationBody = if (shareMessage is ShareChatMessage.LocationBody) shareMessage else null
        if (locationBody == null) {
            return
        }
        ShowLocationActivity.startActivity(activity!!, "", null, locationBody)
    }

    /**
     * Toggles playback using the message's playing flag. If it is playing, the global player is
     * stopped and the flag cleared. If not, playback starts only when the tapped view is a
     * MultipartMessageDetailVoiceView, and any other view type is ignored.
     */
    private fun handleVoicePlay(view: View, voiceMessage: VoiceChatMessage) {
        if (voiceMessage.playing) {
            AudioRecord.stopPlaying()
            voiceMessage.playing = false
        } else {
            if (view is MultipartMessageDetailVoiceView) {
                playAudio(view.contentView.tvMessageVoice, voiceMessage)
            }
        }
    }

    /**
     * The reference variant acts only on the reference voice item view. When stopping, it also
     * ends the presenter's playing animation right away instead of waiting for the player's stop
     * callback.
     */
    private fun handleVoicePlayWithReference(view: View, voiceMessage: VoiceChatMessage) {
        if (view is MultipartMessageDetailReferenceVoiceView) {
            val voicePresenter = view.multipartMessageDetailReferenceVoiceContentView.presenter
            if (voiceMessage.playing) {
                AudioRecord.stopPlaying()
                voiceMessage.playing = false
                voicePresenter.stopPlayingAnimation()
            } else {
                playAudioWithReference(voicePresenter, voiceMessage)
            }
        }
    }

    /**
     * GIF and static-image files open in the image viewer, so they can be paged alongside images
     * and videos. All other files open the file status dialog.
     */
    private fun showFile(fileTransfer: FileTransferChatMessage) {
        if (fileTransfer.isGifType || fileTransfer.isStaticImgType) {
            showImageSwitchFragment(fileTransfer)
        } else {
            showFileStatusFragment(fileTransfer)
        }
    }

    /**
     * Two guards run first: during a VoIP call a toast is shown and nothing plays, and while the
     * media is still downloading the tap is silently dropped. The playing flag is set before
     * playback, so a second tap goes to the stop branch of handleVoicePlay.
     */
    fun playAudio(tvVoiceMessage: TextView, voiceChatMessage: VoiceChatMessage) {
        if (VoipHelper.isHandlingVoipCall()) {
            AtworkToast.showResToast(R.string.alert_is_handling_voip_meeting_click_voip)
            return
        }
        if (MediaCenterNetManager.isDownloading(voiceChatMessage.getMediaId())) {
            return
        }
        voiceChatMessage.playing = true
        AudioRecord.playAudio(ctxApp, voiceChatMessage, object : VoicePlayListener {
            override fun start() {
                // Icon changes are queued with post on the text view instead of being applied
                // directly inside the listener callback.
                tvVoiceMessage.post(Runnable {
                    tvVoiceMessage.setCompoundDrawablesWithIntrinsicBounds(
                        ContextCompat.getDrawable(ctxApp, R.mipmap.icon_bing_voice_stop),
                        null, null, null
                    )
                })
            }

            override fun stop(voiceMedia: VoiceMedia) {
                // Clearing the flag on stop lets the next tap start playback again, and the icon
                // goes back to the play image.
                voiceChatMessage.playing = false
                tvVoiceMessage.post(Runnable {
                    tvVoiceMessage.setCompoundDrawablesWithIntrinsicBounds(
                        ContextCompat.getDrawable(ctxApp, R.mipmap.icon_bing_voice_play),
                        null, null, null
                    )
                })
            }
        })
    }

    /**
     * Uses the same guards as playAudio, but drives a presenter animation instead of swapping an
     * icon. Posting with zero delay queues the UI change on uiHandler rather than running it
     * inside the listener.
     */
    fun playAudioWithReference(refreshUIPresenter: VoiceChatViewRefreshUIPresenter, voiceChatMessage: VoiceChatMessage) {
        if (VoipHelper.isHandlingVoipCall()) {
            AtworkToast.showResToast(R.string.alert_is_handling_voip_meeting_click_voip)
            return
        }
        if (MediaCenterNetManager.isDownloading(voiceChatMessage.getMediaId())) {
            return
        }
        voiceChatMessage.playing = true
        AudioRecord.playAudio(ctxApp, voiceChatMessage, object : VoicePlayListener {
            override fun start() {
                uiHandler.postDelayed({ refreshUIPresenter.playingAnimation() }, 0)
            }

            override fun stop(voiceMedia: VoiceMedia) {
                voiceChatMessage.playing = false
                uiHandler.postDelayed({ refreshUIPresenter.stopPlayingAnimation() }, 0)
            }
        })
    }

    /**
     * The dialog gets the user id of the message's chat target, is shown through the child
     * fragment manager and is tagged "FILE_DIALOG".
     */
    private fun showFileStatusFragment(fileTransfer: FileTransferChatMessage) {
        val dialog = FileStatusFragment()
        dialog.initBundle(BasicMsgHelper.getChatTarget(fileTransfer).userId, fileTransfer, null)
        dialog.show(childFragmentManager, "FILE_DIALOG")
    }

    /**
     * The shared static list is rebuilt first, then the tapped message's index in it is passed as
     * "image_count" so the viewer opens on that item. For example, if the sorted list is [photo A,
     * video B], tapping B passes 1.
     */
    private fun showImageSwitchFragment(chatMessage: ChatPostMessage) {
        refreshImageChatMessageList()
        val position: Int = ImageSwitchInChatActivity.sImageChatMessageList.indexOf(chatMessage)
        val intent = Intent()
        intent.putExtra("image_count", position)
        intent.setClass(ctxApp, ImageSwitchInChatActivity::class.java)
        startActivity(intent,false)
    }

    /**
     * The static list is cleared first, so entries from an earlier screen are dropped. Burned and
     * undone messages are skipped, and text, voice, share and non-image files are never added.
     */
    private fun refreshImageChatMessageList() {
        ImageSwitchInChatActivity.sImageChatMessageList.clear()
        for (chatMessage in chatPostMessageList) {
            if (!chatMessage.isBurn() && !chatMessage.isUndo()) {
                if (chatMessage is ImageChatMessage || chatMessage is MicroVideoChatMessage
                    || chatMessage is FileTransferChatMessage
                    || chatMessage is AnnoImageChatMessage
                ) {
                    if (chatMessage is FileTransferChatMessage) {
                        if (chatMessage.isGifType || chatMessage.isStaticImgType) {
                            ImageSwitchInChatActivity.sImageChatMessageList.add(chatMessage)
                        } else {
                            // Non-image files are left out, so the viewer pages only through
                            // media.
                            continue
                        }
                    } else if (chatMessage is AnnoImageChatMessage) {
                        // An anno image contributes each of its per-image messages rather than
                        // itself.
                        ImageSwitchInChatActivity.sImageChatMessageList.addAll((chatMessage as AnnoImageChatMessage).getImageContentInfoMessages())
                    } else {
                        ImageSwitchInChatActivity.sImageChatMessageList.add(chatMessage)
                    }
                }
            }
        }
        // Sorted by ChatPostMessage's natural ordering. The index computed in
        // showImageSwitchFragment therefore follows this sorted order, not the adapter's order.
        Collections.sort(ImageSwitchInChatActivity.sImageChatMessageList)
    }

    companion object

}
