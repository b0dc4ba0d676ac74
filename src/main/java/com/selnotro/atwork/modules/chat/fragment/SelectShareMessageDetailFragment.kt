/*
 * Shows the chat messages packed inside one merged message as a read-only list, and opens a
 * matching viewer when the user taps an item. onViewCreated reads the fragment arguments into
 * fields, builds the adapter over chatPostMessageList, then asks MultipartMsgHelper to load the
 * messages. The success callback appends them to that same list and notifies the adapter, so the
 * adapter and the field must keep sharing one list object. Taps are routed by message type, and
 * quoted messages are unwrapped to the message they reference. Voice playback uses the shared
 * AudioRecord player and a per-message playing flag, and the image viewer reads a static list that
 * is refilled here before each launch.
 */
package com.selnotro.atwork.modules.chat.fragment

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
import com.selnotro.atwork.infrastructure.model.Session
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
import com.selnotro.atwork.infrastructure.newmessage.post.event.UndoEventMessage
import com.selnotro.atwork.infrastructure.utils.LogUtil
import com.selnotro.atwork.infrastructure.utils.StringUtils
import com.selnotro.atwork.infrastructure.utils.ViewUtil
import com.selnotro.atwork.infrastructure.utils.chat.BasicMsgHelper
import com.selnotro.atwork.manager.UserManager
import com.selnotro.atwork.modules.bing.listener.VoicePlayListener
import com.selnotro.atwork.modules.chat.activity.MultiPartDetailActivity
import com.selnotro.atwork.modules.chat.adapter.MultipartMessageAdapterV2
import com.selnotro.atwork.modules.chat.component.chat.presenter.VoiceChatViewRefreshUIPresenter
import com.selnotro.atwork.modules.chat.component.multipart.item.MultipartMessageDetailVoiceView
import com.selnotro.atwork.modules.chat.component.multipart.item.reference.MultipartMessageDetailReferenceVoiceView
import com.selnotro.atwork.modules.chat.util.AudioRecord
import com.selnotro.atwork.modules.chat.util.MultipartMsgHelper
import com.selnotro.atwork.modules.chat.util.ShareMsgHelper
import com.selnotro.atwork.modules.contact.route.PersonalInfoRouter
import com.selnotro.atwork.modules.image.activity.ImageSwitchInChatActivity
import com.selnotro.atwork.modules.voip.utils.VoipHelper
import com.selnotro.atwork.support.BackHandledFragment
import com.w6s.ctxApp
import com.w6s.uiHandler

import java.util.ArrayList
import java.util.Collections

/**
 * Detail screen for a merged message chosen for sharing; the forward button stays hidden both
 * before and after loading.
 */
class SelectShareMessageDetailFragment: BackHandledFragment() {
    //要展现聊天记录的session
    private var session: Session? = null
    /**
     * Media id read from the "MERGE_MESSAGE_ID" argument and passed unchanged to
     * MultipartMsgHelper.loadData.
     */
    private var mergeMessageMediaId: String? = null
    private var progressDialogHelper: ProgressDialogHelper? = null
    private lateinit var ivBack: ImageView

    /**
     * Replaced in initData by the "DATA_TRANSLATE_LANGUAGE" argument, which may be null, and then
     * handed to the adapter.
     */
    private var strTranslationShortName: String? = ""

    private lateinit var tvTitle: TextView
    private lateinit var tvTimeline: TextView
    private lateinit var ivForwards: ImageView
    private lateinit var llRoot: LinearLayout
    private lateinit var rlTimeline: RelativeLayout

    /**
     * The only list the adapter shows; it is filled only in the load success callback and is also
     * the source for refreshImageChatMessageList.
     */
    private val chatPostMessageList: MutableList<ChatPostMessage> = ArrayList()
    private lateinit var rvList: RecyclerView
    private var multipartMessageAdapter: MultipartMessageAdapterV2? = null


    /**
     * initData must run before initUI, because the adapter reads strTranslationShortName and the
     * loader reads mergeMessageMediaId. initUI also touches the lateinit views, so findViews must
     * already have set them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        initUI()
        registerListener()
    }


    /**
     * Stops any voice clip from this list so it does not keep playing after the screen closes,
     * then finishes and returns false.
     */
    override fun onBackPressed(): Boolean {
        AudioRecord.stopPlaying()
        finish()
        return false
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_multipart_detail, container, false)
        return view
    }

    override fun findViews(view: View) {
        llRoot = view.findViewById(R.id.ll_root)
        ivBack = view.findViewById(R.id.iv_back)
        tvTitle = view.findViewById(R.id.tv_title)
        ivForwards = view.findViewById(R.id.iv_forward)
        tvTimeline = view.findViewById(R.id.tv_time_line)
        rvList = view.findViewById(R.id.rl_msg_list)
        rlTimeline = view.findViewById(R.id.rl_time_line)
    }

    /**
     * Undo events are ignored, so messages already in the list are not changed.
     */
    override fun onUndoMsgReceive(undoEventMessage: UndoEventMessage) {
    }

    private fun registerListener() {
        ivBack.setOnClickListener { v -> onBackPressed() }
    }


    /**
     * 初始化参数
     */
    private fun initData() {
        val args = arguments
        // The !! throws if the fragment was created without an arguments bundle.
        mergeMessageMediaId = args!!.getString("MERGE_MESSAGE_ID")
        strTranslationShortName = args.getString("DATA_TRANSLATE_LANGUAGE")
        // Session may stay null; showImageSwitchFragment only adds it to the intent when it is
        // present.
        session = args.getParcelable("session");
    }

    private fun initUI() {
        initMultipartDetailModeUI()
    }

    private fun initMultipartDetailModeUI() {
        ViewUtil.setVisible(ivForwards, false)
        progressDialogHelper = ProgressDialogHelper(activity)


        val title = context?.let {
            it.resources?.getString(R.string.discussion_select_share_message)
        }
        tvTitle.text = title
        // The adapter is built over the still-empty list before loading starts, so that onSuccess
        // only has to add items and notify.
        initRecycleView(chatPostMessageList)
        // The listener runs in a fixed pattern: onStart shows the progress dialog, and onSuccess
        // or onError dismisses it; onNetStart does nothing.
        MultipartMsgHelper.loadData(activity, mergeMessageMediaId, true, object : MultipartMsgHelper.OnLoadDataListener {
            override fun onError() {
                progressDialogHelper?.dismiss()
                toast(R.string.common)
            }

            override fun onSuccess(chatPostMessageList: MutableList<ChatPostMessage>) {

                progressDialogHelper?.dismiss()
                LogUtil.e("成功解析~~~~~~~~")
                // The timeline label is computed from the newly loaded messages, not from the
                // field list.
                val sbTimeRange = MultipartMsgHelper.getTimeRange(chatPostMessageList)
                tvTimeline.text = sbTimeRange
                // Items are appended rather than the list being replaced, because the adapter
                // keeps a reference to this list. A second success call would add the messages
                // again as duplicates.
                this@SelectShareMessageDetailFragment.chatPostMessageList.addAll(chatPostMessageList)
                multipartMessageAdapter?.notifyDataSetChanged()

                // The time-range row becomes visible only after a successful load.
                rlTimeline.visibility = View.VISIBLE
                ViewUtil.setVisible(ivForwards, false)
            }

            override fun onStart() {
                progressDialogHelper?.show()
            }

            override fun onNetStart() {
            }
        })

    }

    /**
     * 初始化聊天记录列表
     * @param list
     */
    private fun initRecycleView(list: List<ChatPostMessage>) {
        multipartMessageAdapter = MultipartMessageAdapterV2(list, strTranslationShortName)
        // If there is no context, the method returns here, after the adapter is created but before
        // the click listener, layout manager or adapter are attached.
        val myContext = context?:return;
        multipartMessageAdapter?.setOnItemClickListener { adapter, itemView, position ->
            val postMessage = list[position]
            if (postMessage is ShareChatMessage) {
                // shareType is compared without regard to case against the enum name; share types
                // other than Link, OrgInviteBody and Loc do nothing when tapped.
                if (ShareChatMessage.ShareType.Link.toString().equals(postMessage.shareType, ignoreCase = true)) {
                    ShareMsgHelper.jumpLinkShare(myContext, postMessage)
                } else if (ShareChatMessage.ShareType.OrgInviteBody.toString().equals(postMessage.shareType, ignoreCase = true)) {
                    ShareMsgHelper.jumpOrgInvite(myContext, postMessage)
                } else if (ShareChatMessage.ShareType.Loc.toString().equals(postMessage.shareType, ignoreCase = true)) {
                    routeLocationDetail(postMessage)
                }
            } else if (postMessage is FileTransferChatMessage) {
                showFile(postMessage)
            } else if (postMessage is ImageChatMessage) {
                showImageSwitchFragment(postMessage)
            } else if (postMessage is AnnoImageChatMessage) {
            } else if (postMessage is MicroVideoChatMessage) {
                showImageSwitchFragment(postMessage)
            } else if (postMessage is VoiceChatMessage) {
                handleVoicePlay(itemView, postMessage)
            } else if (postMessage is MultipartChatMessage) {
                startActivity(MultiPartDetailActivity.getIntent(myContext, postMessage))
            } else if (postMessage is ReferenceMessage) {
                // A quoted message is handled by the type of the message it references, with a
                // smaller set of cases than top-level messages (for example, no OrgInviteBody
                // branch).
                val refChatMessage = postMessage.referencingChatMessage
                if (refChatMessage is ImageChatMessage || refChatMessage is MicroVideoChatMessage) {
                    ImageSwitchInChatActivity.showImageSwitchView(myContext, refChatMessage, null)
                } else if (refChatMessage is StickerChatMessage) {
                    startActivity(StickerViewActivity.getIntent(mActivity, refChatMessage), false)
                } else if (refChatMessage is FileTransferChatMessage) {
                    showFile(refChatMessage)
                } else if (refChatMessage is VoiceChatMessage) {
                    handleVoicePlayWithReference(itemView, refChatMessage)
                } else if (refChatMessage is ShareChatMessage) {
                    if (equalsIgnoreCase(ShareChatMessage.ShareType.Link.toString(), refChatMessage.shareType)) {
                        ShareMsgHelper.jumpLinkShare(myContext,refChatMessage)
                    } else  if (equalsIgnoreCase(ShareChatMessage.ShareType.BusinessCard.toString(), refChatMessage.shareType)) {
                        // A business card without a user id ends the tap handling without opening
                        // anything.
                        if (StringUtils.isEmpty(refChatMessage.content.mShareUserId)) {
                            return@setOnItemClickListener
                        }

                        // The locally stored user is preferred; if none is found, a User is built
                        // only from the fields carried in the card.
                        var shareUser = UserManager.getInstance().queryLocalUser(refChatMessage.content.mShareUserId)
                        if (null == shareUser) {
                            shareUser = User()
                            shareUser.mUserId = refChatMessage.content.mShareUserId
                            shareUser.mAvatar = refChatMessage.content.mShareUserAvatar
                            shareUser.mName = refChatMessage.content.businessCardName
                            shareUser.mDomainId = refChatMessage.content.mShareDomainId
                        }
                        PersonalInfoRouter.routePersonalInfoFromUser(myContext, targetUser = shareUser)

                    } else if (equalsIgnoreCase(ShareChatMessage.ShareType.Loc.toString(), refChatMessage.shareType)) {
                        routeLocationDetail(refChatMessage)
                    }
                } else if (refChatMessage is MultipartChatMessage) {
                    startActivity(MultiPartDetailActivity.getIntent(myContext, refChatMessage))
                }
            }
        }

        val linearLayoutManager = LinearLayoutManager(myContext, LinearLayoutManager.VERTICAL, false)
        rvList.layoutManager = linearLayoutManager

        rvList.adapter = multipartMessageAdapter

    }

    /**
     * Returns false when s2 is null, so a share message without a type matches no branch.
     */
    private fun equalsIgnoreCase(s1: String, s2: String?): Boolean {
        return s1.equals(s2, ignoreCase = true)
    }

    private fun routeLocationDetail(postMessage: ShareChatMessage) {
        // The location is read from chatBody under "share_message"; any other kind of value there
        // is ignored.
        val shareMessage = postMessage.chatBody["share_message"]

        if (shareMessage is ShareChatMessage.LocationBody) {
            // The !! throws if the fragment is no longer attached to an activity.
            ShowLocationActivity.startActivity(activity!!, "", null, shareMessage)
        }
    }

    /**
     * Works as a toggle: a message already marked playing is stopped and its flag cleared.
     * Otherwise it plays only when the row view is a MultipartMessageDetailVoiceView.
     */
    private fun handleVoicePlay(itemView: View, postMessage: VoiceChatMessage) {
        if (postMessage.playing) {
            AudioRecord.stopPlaying()
            postMessage.playing = false
        } else if (itemView is MultipartMessageDetailVoiceView) {
            playAudio(itemView.contentView.tvMessageVoice, postMessage)
        }
    }

    /**
     * Same toggle for quoted voice messages, but here the row's presenter drives the playing
     * animation instead of an icon change.
     */
    private fun handleVoicePlayWithReference(itemView: View, refVoiceChatMessage: VoiceChatMessage) {
        if (itemView is MultipartMessageDetailReferenceVoiceView) {
            val voiceRefreshUIPresenter = itemView.multipartMessageDetailReferenceVoiceContentView.presenter
            if (refVoiceChatMessage.playing) {
                AudioRecord.stopPlaying()
                refVoiceChatMessage.playing = false
                voiceRefreshUIPresenter.stopPlayingAnimation()
            } else {
                playAudioWithReference(voiceRefreshUIPresenter, refVoiceChatMessage)
            }
        }
    }

    private fun showFile(message: FileTransferChatMessage) {

        // GIF and static image files open in the image viewer; all other files open the
        // FileStatusFragment dialog.
        if (message.isGifType || message.isStaticImgType) {
            showImageSwitchFragment(message)
            return
        }

        showFileStatusFragment(message)
    }

    fun playAudio(tvVoiceMessage: TextView, voiceChatMessage: VoiceChatMessage) {
        // Playback is refused with a toast while a VoIP call is being handled.
        if (VoipHelper.isHandlingVoipCall()) {
            AtworkToast.showResToast(R.string.alert_is_handling_voip_meeting_click_voip)
            return
        }

        // Returns silently while the clip's media is still downloading, leaving the playing flag
        // unchanged.
        if (MediaCenterNetManager.isDownloading(voiceChatMessage.mediaId)) {
            return
        }

        // The flag is set before playback starts, so a second tap takes the stop branch of
        // handleVoicePlay.
        voiceChatMessage.playing = true
        AudioRecord.playAudio(ctxApp, voiceChatMessage, object : VoicePlayListener {
            override fun start() {
                // Posting to the view runs the icon change on the UI thread, whatever thread the
                // listener is called on.
                tvVoiceMessage.post {
                    val stopResId = R.mipmap.icon_bing_voice_stop
                    tvVoiceMessage.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(ctxApp, stopResId), null, null, null)
                }
            }

            // Clearing the flag here lets the next tap start playback again once the clip ends or
            // is stopped.
            override fun stop(voiceMedia: VoiceMedia) {
                voiceChatMessage.playing = false
                tvVoiceMessage.post {
                    val playResId = R.mipmap.icon_bing_voice_play
                    val drawable = ContextCompat.getDrawable(ctxApp, playResId)
                    tvVoiceMessage.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
                }
            }
        })
    }

    fun playAudioWithReference(refreshUIPresenter: VoiceChatViewRefreshUIPresenter, voiceChatMessage: VoiceChatMessage) {
        if (VoipHelper.isHandlingVoipCall()) {
            AtworkToast.showResToast(R.string.alert_is_handling_voip_meeting_click_voip)
            return
        }

        if (MediaCenterNetManager.isDownloading(voiceChatMessage.mediaId)) {
            return
        }

        voiceChatMessage.playing = true
        AudioRecord.playAudio(ctxApp, voiceChatMessage, object : VoicePlayListener {
            override fun start() {
                // A zero delay still queues the animation on uiHandler, so it runs on that
                // handler's thread and not in the listener's own call.
                uiHandler.postDelayed({ refreshUIPresenter.playingAnimation() }, 0)
            }

            override fun stop(voiceMedia: VoiceMedia) {
                voiceChatMessage.playing = false

                uiHandler.postDelayed({ refreshUIPresenter.stopPlayingAnimation() }, 0)
            }
        })
    }

    private fun showFileStatusFragment(message: FileTransferChatMessage) {
        val fragment = FileStatusFragment()
        // The dialog is given the user id of the message's chat target, as resolved by
        // BasicMsgHelper.
        val userId = BasicMsgHelper.getChatTarget(message).userId
        fragment.initBundle(userId, message, null)
        fragment.show(childFragmentManager, "FILE_DIALOG")
    }

    private fun showImageSwitchFragment(chatMessage: ChatPostMessage) {
        // The shared list is rebuilt first so that the index below refers to this screen's
        // messages.
        refreshImageChatMessageList()
        // indexOf gives -1 when the message is not in the rebuilt list. For example, a burn or
        // undo image is skipped by the refresh, so tapping it passes -1 as "image_count".
        val count = ImageSwitchInChatActivity.sImageChatMessageList.indexOf(chatMessage)
        val intent = Intent()
        intent.putExtra("image_count", count)
        intent.setClass(ctxApp, ImageSwitchInChatActivity::class.java)
        // Session is put in as a Parcelable extra only when the arguments supplied one.
        session?.let { intent.putExtra("session", it as android.os.Parcelable) }
        startActivity(intent, false)
    }

    private fun refreshImageChatMessageList() {
        // The list is static and shared with the viewer, so it is cleared before every rebuild to
        // drop entries from earlier screens.
        ImageSwitchInChatActivity.sImageChatMessageList.clear()

        for (msg in chatPostMessageList) {
            // Burn and undo messages are never offered to the image viewer.
            if (msg.isBurn || msg.isUndo) {
                continue
            }

            if (msg is ImageChatMessage || msg is MicroVideoChatMessage
                    || msg is FileTransferChatMessage || msg is AnnoImageChatMessage) {

                if (msg is FileTransferChatMessage) {
                    // Files count as images only when they are GIF or static images; other file
                    // types are skipped.
                    if (!msg.isGifType && !msg.isStaticImgType) {
                        continue
                    }

                    ImageSwitchInChatActivity.sImageChatMessageList.add(msg)

                    continue
                }

                if (msg is AnnoImageChatMessage) {
                    // An AnnoImageChatMessage adds its inner image messages instead of itself, so
                    // one item can add several viewer entries.
                    ImageSwitchInChatActivity.sImageChatMessageList.addAll(msg.imageContentInfoMessages)

                    continue
                }


                ImageSwitchInChatActivity.sImageChatMessageList.add(msg)
            }
        }

        // Sorting uses ChatPostMessage's own natural ordering, so the viewer's order and the index
        // found above follow that ordering, not the list order.
        Collections.sort(ImageSwitchInChatActivity.sImageChatMessageList)
    }

}
