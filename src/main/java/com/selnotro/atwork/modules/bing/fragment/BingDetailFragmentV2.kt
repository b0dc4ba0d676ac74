/*
 * Shows one bing in full and lets the user reply to it. The header holds the sender, content,
 * voice, attachments, receivers and read status, and a reply input area offers text, emoji, voice
 * recording and a "more" panel. The bing id comes from the fragment arguments. The cached bing is
 * read first, then BingDetailVM loads the full detail, and every LiveData emission re-renders the
 * title bar, header and reply tabs and confirms or reads the bing. Text replies go straight to the
 * view model. Photos, files, documents and voice recordings are added as attachments to the reply
 * pager adapter. The more, emoji and voice panels share one function area sized to the stored
 * keyboard height, while the window's soft-input mode is switched so the keyboard and panels can
 * swap places. A local broadcast keeps the screen in step with changes to the same bing.
 */
package com.selnotro.atwork.modules.bing.fragment

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.TranslateAnimation

import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.velbevan.workplus.module.docs_center.activity.DocOpsActivity
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.AtworkToast
import com.velbevan.workplus.ui.component.common.OnKeyboardStateChangeListener
import com.velbevan.workplus.ui.component.dialogFragment.AtworkAlertDialog
import com.selnotro.atwork.api.sdk.bing.requestJson.BingReplyTextReq
import com.selnotro.atwork.api.sdk.sticker.responseJson.StickerData
import com.selnotro.atwork.api.sdk.upload.MediaCenterNetManager
import com.selnotro.atwork.databinding.FragmentBingDetailV2Binding
import com.selnotro.atwork.infrastructure.model.bing.BingSourceInfo
import com.selnotro.atwork.infrastructure.model.file.FileData
import com.selnotro.atwork.infrastructure.model.file.ImageItem
import com.selnotro.atwork.infrastructure.model.file.MediaItem
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileStatus
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileTransferChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.VoiceChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.VoiceMedia
import com.selnotro.atwork.infrastructure.shared.CommonShareInfo
import com.selnotro.atwork.infrastructure.support.AtworkConfig
import com.selnotro.atwork.infrastructure.support.ChooseFilesRequest
import com.selnotro.atwork.infrastructure.utils.FileUtil
import com.selnotro.atwork.infrastructure.utils.ListUtil
import com.selnotro.atwork.infrastructure.utils.StringUtils
import com.selnotro.atwork.infrastructure.utils.TimeUtil
import com.selnotro.atwork.infrastructure.utils.encryption.EncryptCacheDisk
import com.selnotro.atwork.infrastructure.utils.extension.appContext
import com.selnotro.atwork.infrastructure.vm.shareViewModels
import com.selnotro.atwork.manager.BingManagerV2
import com.selnotro.atwork.manager.model.SetReadableNameParams
import com.selnotro.atwork.modules.androidPermission.AndroidPermission
import com.selnotro.atwork.modules.bing.activity.BingReadUnreadActivityV2
import com.selnotro.atwork.modules.bing.activity.NewBingActivityV2
import com.selnotro.atwork.modules.bing.adapter.BingDetailReplyPagerAdapter
import com.selnotro.atwork.modules.bing.component.BingAttachmentView
import com.selnotro.atwork.modules.bing.listener.OnBingAttachmentItemClickListener
import com.selnotro.atwork.modules.bing.listener.VoicePlayListener
import com.selnotro.atwork.modules.bing.util.createBingDetailMorePopup
import com.selnotro.atwork.modules.bing.util.showBingContent
import com.selnotro.atwork.modules.bing.util.showBingAttachments
import com.selnotro.atwork.modules.bing.util.showBingSource
import com.selnotro.atwork.modules.bing.util.getSourceName
import com.selnotro.atwork.modules.bing.util.showImageSwitchFragmentInAttach
import com.selnotro.atwork.modules.bing.util.showFileStatusFragmentInAttach
import com.selnotro.atwork.modules.bing.util.showHyperLink
import com.selnotro.atwork.modules.bing.util.tabSelected
import com.selnotro.atwork.modules.bing.util.tabUnSelect
import com.selnotro.atwork.modules.bing.vm.BingDetailVM
import com.selnotro.atwork.modules.biometricAuthentication.route.BiometricAuthenticationRouter
import com.selnotro.atwork.modules.chat.component.ChatMoreView
import com.selnotro.atwork.modules.chat.component.ChatVoiceView
import com.selnotro.atwork.modules.chat.inter.ChatDetailInputListener
import com.selnotro.atwork.modules.chat.util.ApplicationHelper
import com.selnotro.atwork.modules.chat.util.AudioRecord
import com.selnotro.atwork.modules.chat.util.KeyboardHeightHelper
import com.selnotro.atwork.modules.discussion.activity.DiscussionNoteActivity
import com.selnotro.atwork.modules.file.activity.FileSelectActivity
import com.selnotro.atwork.modules.image.activity.MediaPreviewActivity
import com.selnotro.atwork.modules.image.activity.MediaSelectActivity
import com.selnotro.atwork.modules.voip.utils.VoipHelper
import com.selnotro.atwork.support.BaseActivity
import com.selnotro.atwork.support.ResultApi
import com.selnotro.atwork.utils.AtworkUtil
import com.selnotro.atwork.utils.AvatarHelper
import com.selnotro.atwork.utils.IntentUtil
import com.selnotro.atwork.utils.TextViewHelper
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.rockerhieu.emojicon.EmojiconGridFragment
import com.rockerhieu.emojicon.EmojiconsFragment
import com.rockerhieu.emojicon.emoji.Emojicon
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.w6s.ctxApp
import com.w6s.model.bing.Bing
import com.w6s.model.bing.BingAttachment
import com.w6s.model.bing.BingHyperlink
import com.w6s.model.bing.BingMediaFollow
import com.w6s.model.bing.BingReply
import com.prirator.SendDocsManager
import com.yanzhenjie.permission.AndPermission
import com.yanzhenjie.permission.runtime.Permission

/**
 * Hosts the chat input, more-panel, attachment-click and pull-to-refresh callbacks for the detail
 * screen. onViewCreated must run its setup steps in order, because later steps use fields that
 * earlier steps assign.
 */
class BingDetailFragmentV2 : BingBaseFragment(), ChatDetailInputListener,
    ChatMoreView.ChatMoreViewListener, OnBingAttachmentItemClickListener,
    OnRefreshListener {

    /**
     * Backing field for the view binding. It is set in onCreateView and cleared in onDestroy, so
     * the binding getter throws outside that window.
     */
    private var _binding: FragmentBingDetailV2Binding? = null
    private val binding: FragmentBingDetailV2Binding
        get() {
            return _binding!!
        }

    /**
     * Looked up in onViewCreated before any other setup. The panel-height and panel-switching
     * methods touch it unconditionally.
     */
    private lateinit var vRecodeView: ChatVoiceView
    /**
     * Two entries handed to the reply pager adapter each time the reply view is rebuilt.
     */
    private val bingReplyList = arrayListOf(0, 1)
    /**
     * The bing currently shown. It starts from the cache and is replaced by each view-model
     * emission and by status-1 broadcasts. Many members null-check it, but several use `!!`.
     */
    internal var bing: Bing? = null
    private var bingId: String? = ""
    /**
     * True from the moment playback is requested until the user taps again or playback stops.
     * playAudio uses it to toggle between starting and stopping.
     */
    private var isBingVoicePlaying = false
    /**
     * Only assigned when mBaseActivity is non-null in onCreateView. discussionNote relies on it
     * being initialised.
     */
    private lateinit var resultApi: ResultApi<BaseActivity>
    private lateinit var emojiconsFragment : EmojiconsFragment
    private var bingReplyAdapter: BingDetailReplyPagerAdapter? = null

    /**
     * Shared under the "bingDetail" key, so other components using that key see the same bing
     * LiveData and reply data.
     */
    internal val bingDetailVM: BingDetailVM by shareViewModels("bingDetail")

    /**
     * Prepares resultApi before inflating. The activity-result helper has to exist before any
     * screen opened through it can return.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        this.mBaseActivity?.let {
            resultApi = ResultApi(it)
            resultApi.initial()
        }

        _binding = FragmentBingDetailV2Binding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The order matters. initData may render at once if the shared LiveData already holds a value.
     * initChatArea must create emojiconsFragment before registerListener attaches its click
     * listener.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        vRecodeView = view.findViewById(R.id.vBingChatVoiceView)
        initData()
        initTitleBar()
        initChatArea()
        registerListener()
        registerBroadcast()
    }

    private fun initData() {
        // A missing or empty id shows a parameter-error toast and finishes the activity. Nothing
        // else is initialised in that case.
        bingId = arguments?.getString("DATA_BING_ROOM_ID")
        if (TextUtils.isEmpty(bingId)) {
            AtworkToast.showResToast(R.string.params_error)
            mActivity.finish()
            return
        }

        // The cached copy lets the title bar be drawn right away, before the network load
        // completes.
        bing = BingManagerV2.INSTANCE.getBingInCache(bingId)
        // Each emission replaces the bing, rebuilds the header and reply tabs, and re-runs
        // confirm/read. A refresh therefore also re-checks those flags.
        bingDetailVM.bing.observe(viewLifecycleOwner) {
            bing = it
            setupBingDataToView()
            confirmOrReadThisBing()
        }
        // The initial load passes true. Refreshes and broadcasts pass false.
        bingDetailVM.loadBingDetail(requireActivity(), bingId!!, true)
    }

    private fun confirmOrReadThisBing() {
        // Comparing with false means a null bing or a null flag triggers neither call. Only an
        // explicit false confirms or reads.
        if (bing?.isConfirmed == false) {
            bingDetailVM.confirmBing(requireContext(), bing?.bingId)
        }
        if (bing?.isRead == false) {
            bingDetailVM.readBing(requireContext(), bing?.bingId)
        }
    }

    private fun setupBingDataToView() {
        // The title bar is redrawn on every emission because both its label and its star icon
        // depend on the loaded bing.
        initTitleBar()
        initBingHeader()
        initReplyView()
    }

    private fun initTitleBar() {
        binding.vBingDetailTitle.apply {
            titleBarCommonRightImg.visibility = View.VISIBLE
            // The label comes from the bing's channel and is empty for unknown channels.
            titleBarCommonTitle.text = getTitleLabel()
            titleBarCommonRightImg2.visibility = View.VISIBLE
            // The star icon reflects isStarred. Tapping it calls starBing, and the icon changes
            // only when a new bing emission redraws the title bar.
            titleBarCommonRightImg2.setImageResource(if (bing?.isStarred == true) R.mipmap.icon_bing_flag else R.mipmap.icon_bing_unflag)
        }
    }

    private fun initBingHeader() {
        // Avatar, name and date are set even when bing is null. The rest of the header needs a
        // non-null bing.
        refreshTitleAndAvatar()
        bing?.let { bing ->
            showBingContent(binding.vHeader.tvBingTitle, binding.vHeader.vBingDetailVoice.root, binding.vHeader.vBingDetailVoice.tvVoiceDuration, bing)
            // Claims the gesture from the parent on down and move, and releases it on up. This
            // lets the title text handle its own scrolling inside the refresh layout. Returning
            // false keeps the TextView's own touch handling.
            binding.vHeader.tvBingTitle.setOnTouchListener { v, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        v.parent.requestDisallowInterceptTouchEvent(true)
                    }
                    MotionEvent.ACTION_UP -> {
                        v.parent.requestDisallowInterceptTouchEvent(false)
                    }
                    MotionEvent.ACTION_MOVE -> {
                        v.parent.requestDisallowInterceptTouchEvent(true)
                    }

                }
                false
            }
            // Passes this fragment as the click listener, so attachment taps come back through
            // onItemClick.
            showBingAttachments(mActivity, binding.vHeader.vAttachmentLayout, bing, this)
            showBingSource(mActivity, binding.vHeader.tvBingDetailSource, bing)
            // Colours the source name inside the source line using the shared highlight colour.
            TextViewHelper.highlightKey(binding.vHeader.tvBingDetailSource, bing!!.getSourceName(), R.color.skin_color_3366ff)
            showAdditionalIfNecessary()
            showBingReceivers()
        }
    }

    private fun hideFunctionArea() {
        // Hides the shared container and all three panels. It does not touch the keyboard or the
        // soft-input mode.
        binding.flBingFunctionArea.visibility = View.GONE
        binding.vBingChatMoreView.visibility = View.GONE
        binding.vBingChatEmoji.visibility = View.GONE
        vRecodeView.visibility = View.GONE
    }

    private fun hideInputNothingMode() {
        // ADJUST_NOTHING keeps the window from resizing when the keyboard goes away. The function
        // area is sized and shown first, so it takes the keyboard's place without the layout
        // jumping.
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        handleFunctionAreaHeight()
        binding.flBingFunctionArea.visibility = View.VISIBLE
        hideInput()
    }

    private fun initChatArea() {
        // Stickers are turned off through the SHOW_STICKER argument, so only emoji are offered.
        // The fragment is added into the emoji container and starts hidden.
        emojiconsFragment = EmojiconsFragment()
        emojiconsFragment.arguments = Bundle().apply {
            putBoolean("SHOW_STICKER", false)
        }
        childFragmentManager.beginTransaction().add(R.id.vBingChatEmoji, emojiconsFragment).commit()
        // Gives the input view this fragment as its host. Input events arrive through the
        // ChatDetailInputListener callbacks below.
        binding.vBingChatDetailInputView.setFragment(this)
        binding.vBingChatMoreView.configBingMoreItem()
        binding.vBingChatEmoji.visibility = View.GONE
    }

    private fun showAdditionalIfNecessary() {
        // For a unicast bing viewed by a non-creator, the additional line, divider, receiver and
        // unread rows are all hidden, and the method stops there.
        if ("unicast".equals(bing?.replyPolicy, true) && bing?.isBingCreator == false) {
            binding.vHeader.tvAdditional.visibility = View.GONE
            binding.vHeader.vDiver1.visibility = View.GONE
            binding.vHeader.tvReceiver.visibility = View.GONE
            binding.vHeader.tvUnread.visibility = View.GONE
            return
        }

        var drawableId = -1

        var text = ""
        // A delayTrigger of -1, or a null one that defaults to -1, means no scheduled send. A
        // trigger already in the past is also skipped. For example, with a trigger one hour ahead,
        // the clock icon and "send on time: <formatted time>" are shown.
        if ((-1L != (bing?.delayTrigger ?: -1L) && TimeUtil.getCurrentTimeInMillis() < (bing?.delayTrigger ?: -1L)) ) {
            drawableId = R.mipmap.icon_bing_detail_time
            text = "${getString(R.string.bing_send_on_time)}: ${TimeUtil.getStringForMillis(bing?.delayTrigger ?: -1L, TimeUtil.getTimeFormat8(context))}"
        }

        // When no case matched, the additional row keeps whatever visibility the layout gave it.
        if (-1 == drawableId) {
            return
        }

        binding.vHeader.tvAdditional.visibility = View.VISIBLE
        binding.vHeader.vDiver1.visibility = View.VISIBLE
        binding.vHeader.tvAdditional.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(requireContext(), drawableId), null, null, null)
        binding.vHeader.tvAdditional.text = text
    }

    private fun showInput() {
        // When a panel is open, the more and emoji views are hidden, but the function area stays
        // visible at keyboard height while the keyboard slides in.
        if (binding.flBingFunctionArea.isShown) {
            binding.vBingChatMoreView.visibility = View.GONE
            binding.vBingChatEmoji.visibility = View.GONE
            handleFunctionAreaHeight()
            binding.flBingFunctionArea.requestLayout()
        }
        AtworkUtil.showInput(activity, binding.vBingChatDetailInputView.emojiIconEditText)
        // After 300 ms, the window goes back to ADJUST_RESIZE and the placeholder area is removed.
        // The isAdded check stops this from touching a detached fragment.
        Handler().postDelayed({
            if (isAdded) {
                requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                binding.flBingFunctionArea.visibility = View.GONE
            }
        }, 300)
    }

    private fun refreshTitleAndAvatar() {
        AvatarHelper.setUserAvatarById(binding.vHeader.ivAvatar, bing?.ownerId, AtworkConfig.DOMAIN_ID, true,
            true)

        // The display name is resolved asynchronously by the manager into tvUserName. The
        // discussion id is passed along with the user and domain.
        val params = SetReadableNameParams.newSetReadableNameParams()
            .setTextView(binding.vHeader.tvUserName)
            .setUserId(bing?.ownerId)
            .setDomainId(AtworkConfig.DOMAIN_ID)
            .setDiscussionId(bing?.discussionId)

        BingManagerV2.INSTANCE.setReadableTitle(params)
        // A missing createTime falls back to 0 and is formatted like any other value.
        binding.vHeader.tvBingDate.text = TimeUtil.getStringForMillis(bing?.createTime ?: 0L, TimeUtil.getTimeFormat8(context))
    }

    private fun showBingReceivers() {
        // Null or empty members leave the receiver and unread rows unchanged.
        if (ListUtil.isEmpty(bing?.members)) {
            return
        }

        // With exactly two members, size-1 equals 1, so only the first member's title is shown.
        // With five members, the first title is followed by a suffix carrying "4".
        binding.vHeader.tvReceiver.text =
            if (1 == (bing?.members?.let { it.size - 1 } ?: false)) "${appContext.getString(R.string.bing_receiver)}: ${bing!!.members[0].participantTitle}"
            else "${appContext.getString(R.string.bing_receiver)}: ${bing!!.members[0].participantTitle} ${appContext.getString(R.string.bing_select_contact_suffix, (bing!!.members.size - 1).toString())}"

        // Highlights the first member's title inside the receiver line. This needs members to be
        // non-empty, which the early return guarantees.
        TextViewHelper.highlightKey(binding.vHeader.tvReceiver, bing!!.members[0].participantTitle, R.color.skin_color_3366ff)

        // The unread row compares size-1 with the list sizes. For example, 5 members with 4
        // unconfirmed gives "all unread". 4 confirmed gives "all read". 2 unconfirmed gives the
        // "someone unread" text with "2".
        binding.vHeader.tvUnread.text =
            if ((bing?.members?.let { it.size - 1 }) == bing?.unConfirmList?.size) {
                context?.getString(R.string.bing_all_unread)
            } else if ((bing?.members?.let { it.size - 1 }) == bing?.confirmList?.size) {
                context?.getString(R.string.bing_all_read)
            } else {
                context?.getString(R.string.bing_someone_unread, (bing?.unConfirmList?.size).toString())
            }
    }


    private fun initReplyView() {
        // A new adapter is created on every bing emission. Attachments added through
        // bingReplyAdapter go to the most recent one. When context is null, the adapter becomes
        // null.
        bingReplyAdapter = context?.let { BingDetailReplyPagerAdapter(it, childFragmentManager, bing, bingDetailVM, viewLifecycleOwner, binding.tlBingReply, bingReplyList) }
        binding.vpBingReply.adapter = bingReplyAdapter
        binding.tlBingReply.setupWithViewPager(binding.vpBingReply)
        // setupWithViewPager replaces the tabs, so the custom views and the selection styling are
        // applied again. The first tab starts selected and the others unselected.
        for (i in 0 until binding.tlBingReply.tabCount) {
            val tab: TabLayout.Tab? = binding.tlBingReply.getTabAt(i)
            tab?.customView = bingReplyAdapter?.getTabView(mActivity,i)
            if (i == 0) {
                tabSelected(tab!!)
            } else {
                tabUnSelect(tab!!)
            }
        }
    }

    private fun registerListener() {
        // Pull-to-refresh routes to onRefresh on this fragment.
        binding.swipeLayout.setOnRefreshListener(this)
        binding.vBingDetailTitle.apply {
            titleBarCommonBack.setOnClickListener {
                // The keyboard is hidden before finishing so it does not linger over the previous
                // screen.
                hideInput()
                mActivity.finish()
            }

            titleBarCommonRightImg2.setOnClickListener {
                bingDetailVM.starBing(requireActivity(), bing?.bingId)
            }

            titleBarCommonRightImg.setOnClickListener {
                // The creator flag decides which popup items are offered. The item clicks are
                // handled by BingDetailPopItemClickListener, which calls back into editBing and
                // deleteBing.
                createBingDetailMorePopup(it, bing?.isBingCreator == true).setPopItemOnClickListener(BingDetailPopItemClickListener(this@BingDetailFragmentV2))
            }
        }

        emojiconsFragment.setOnEmojiconClickedListener(object : EmojiconGridFragment.OnEmojiconClickedListener {

            override fun onEmojiconClicked(emojicon: Emojicon) {
                // Inserts the chosen emoji into the reply edit text. Sticker clicks are ignored
                // because stickers are turned off.
                EmojiconsFragment.input(binding.vBingChatDetailInputView.emojiIconEditText, emojicon)
            }

            override fun onStickerClicked(categoryId: String, stickerData: StickerData) {

            }
        })

        binding.root.setOnKeyboardStateListener(object : OnKeyboardStateChangeListener {

            override fun onKeyBoardShow(keyboardHeight: Int) {
                // Stores the measured keyboard height. Every panel height here is derived from
                // this stored value, so panels opened later match the keyboard.
                CommonShareInfo.setKeyBoardHeight(mActivity, keyboardHeight)

                // The flag limits showEdit to the first show event after a hide. Repeated height
                // callbacks while the keyboard stays up do not re-run it.
                if (!isKeyboardShowing) {
                    showEdit()
                    isKeyboardShowing = true
                }
            }

            override fun onKeyBoardHide() {
                isKeyboardShowing = false
            }

        })

        // Both the receiver row and the unread row open the read/unread list. A missing bing id is
        // passed as an empty string.
        binding.vHeader.tvReceiver.setOnClickListener {
            val bingId = bing?.bingId ?: ""
            BingReadUnreadActivityV2.startActivity(requireContext(), bingId)
        }

        binding.vHeader.tvUnread.setOnClickListener {
            val bingId = bing?.bingId ?: ""
            BingReadUnreadActivityV2.startActivity(requireContext(), bingId)
        }

        this.vRecodeView.setChatDetailInputListener(this)
        binding.vBingChatDetailInputView.setChatDetailInputListener(this)
        binding.vBingChatMoreView.setChatMoreViewListener(this)
        // Tapping the voice block toggles playback of the bing's own voice content.
        binding.vHeader.vBingDetailVoice.root.setOnClickListener {
            playAudio()
        }

        // Keeps the custom tab views styled as the selection moves. Reselecting a tab does
        // nothing. setupWithViewPager selects a tab before initReplyView gives the tabs their
        // custom views (and styles them itself), so tabs without one are skipped.
        binding.tlBingReply.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                if (null != tab.customView) tabSelected(tab)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                if (null != tab.customView) tabUnSelect(tab)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
    }

    internal fun editBing() {
        // Throws when bing is null. It builds the source info from the bing's source type and id,
        // the configured domain and three empty strings, and carries the bing id and discussion
        // scope. The edit screen then opens with the current members.
        bing!!.let { bing ->
            val sourceType = bing.sourceType
            val sourceId = bing.sourceId
            val domainId = AtworkConfig.DOMAIN_ID
            val mediaStarInfo = BingSourceInfo(sourceType, sourceId, domainId, "", "", "")
            mediaStarInfo.mBingId = bing.bingId
            mediaStarInfo.mDiscussionGlobalScope = bing.isDiscussionGlobalScope
            NewBingActivityV2.startActivity(requireContext(), mediaStarInfo,bing.members)
        }
    }


    internal fun deleteBing() {
        // Deletion runs only after the user confirms with the bright button. The dialog is
        // dismissed in the same click.
        AtworkAlertDialog(requireContext()).setContent(R.string.bing_delete_tip).setType(AtworkAlertDialog.Type.SIMPLE).setBrightBtnText(R.string.ok).setClickBrightColorListenerWithDismiss {_ ->
            val bingId = bing?.bingId ?: ""
            // A null bing id is sent as an empty string.
            bingDetailVM.deleteBing(mActivity, bingId)
        }.show()
    }

    private fun getTitleLabel(): String {
        // Maps "message", "sms" and "vms" channels to their labels. Any other or null channel
        // yields an empty title.
        return when (bing?.channel) {
            "message" -> {
                getString(R.string.bing_internal_notify)
            }
            "sms" -> {
                getString(R.string.bing_sms_notify)
            }
            "vms" -> {
                getString(R.string.bing_tel_notify)
            }
            else -> {
                return ""
            }
        }
    }

    private fun showChatMore() {
        // Acts as a toggle. If the more panel is visible, the icon returns to "more" and the
        // keyboard comes back. Otherwise the close icon is shown, the keyboard is swapped for the
        // function area and the more panel is brought in.
        if (binding.vBingChatMoreView.isShown) {
            binding.vBingChatDetailInputView.showMoreImage()
            showInput()
        } else {
            binding.vBingChatDetailInputView.showCloseImage()
            hideInputNothingMode()
            changeMenuView(binding.vBingChatMoreView)
        }
    }

    private fun hideInput() {
        AtworkUtil.hideInput(activity, binding.vBingChatDetailInputView.emojiIconEditText)
    }

    /**
     * 显示/隐藏 输入区域 相邻处理高度区域
     * 在聊天界面中,输入区域和软键盘共用一块区域
     * 将该区域的布局参数同步为逻辑区分处理展示
     */
    private fun handleFunctionAreaHeight() {
        // The stored keyboard height is converted into the panel height. The emoji panel is sized
        // separately in showEmoji.
        val alignKeyboardHeight = KeyboardHeightHelper.getFunctionAreaShowHeight(CommonShareInfo.getKeyBoardHeight(mActivity))
        binding.flBingFunctionArea.layoutParams.height = alignKeyboardHeight
        binding.vBingChatMoreView.layoutParams.height = alignKeyboardHeight
        vRecodeView.layoutParams.height = alignKeyboardHeight
    }

    /**
     * Set on the first keyboard-show callback and cleared on hide.
     */
    private var isKeyboardShowing: Boolean = false
    /**
     * Current playback second shown in the voice duration label. It is advanced by countDown and
     * set to the full duration when playback is stopped by a tap.
     */
    private var count = 0
    private var countTask: Runnable? = null

    private fun showEdit() {
        // Runs when the keyboard appears. It resizes the more panel, hides the function area and
        // panels, and restores the emoji switch icon.
        val alignKeyboardHeight =  KeyboardHeightHelper.getFunctionAreaShowHeight(CommonShareInfo.getKeyBoardHeight(mActivity))
        binding.vBingChatMoreView.layoutParams.height = alignKeyboardHeight

        if(!binding.vBingChatMoreView.isShown) {
            // Only applied when the more panel is not showing.
            requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        }

        hideFunctionArea()
        binding.vBingChatDetailInputView.showIvSwitchEmojiIcon()
    }

    private fun hideAll() {
        // Resets both input-view icons, then hides the keyboard and every panel. Every activity
        // result except the camera preview starts with this.
        binding.vBingChatDetailInputView.showIvSwitchEmojiIcon()
        binding.vBingChatDetailInputView.showMoreImage()
        hideInput()
        hideFunctionArea()
    }

    private fun showEmoji() {
        // The height is refreshed before the visibility check. An already open emoji panel still
        // picks up a changed keyboard height, but is not re-animated.
        binding.vBingChatEmoji.layoutParams.height = KeyboardHeightHelper.getFunctionAreaShowHeight(CommonShareInfo.getKeyBoardHeight(mActivity))
        if (binding.vBingChatEmoji.isShown) {
            return
        }
        hideInputNothingMode()
        changeMenuView(binding.vBingChatEmoji)
    }

    private fun showVoice() {
        // Same pattern as showEmoji, for the voice recording panel.
        vRecodeView.layoutParams.height = KeyboardHeightHelper.getFunctionAreaShowHeight(CommonShareInfo.getKeyBoardHeight(mActivity))
        if (vRecodeView.isShown) {
            return
        }
        hideInputNothingMode()
        changeMenuView(vRecodeView)
    }

    /**
     * 正在显示的view
     * 将正在显示的view向下传递消失，view为对应要显示的view
     */
    private fun changeMenuView(view: View) {
        // The target view is removed from the list of the three panels, so only the other panels
        // are checked. When one is visible, the first one found slides down by its own height over
        // 100 ms before the target is shown. Otherwise the target is shown at once.
        val list = ArrayList<View>()
        list.add(binding.vBingChatMoreView)
        list.add(binding.vBingChatEmoji)
        list.add(vRecodeView)
        list.remove(view)
        val vis = ArrayList<View>()
        for (v in list) {
            if (v.isShown) {
                vis.add(v)
            }
        }
        if (ListUtil.isEmpty(vis)) {
            showMenuView(view)
        } else {
            val v = vis[0]
            val anim = TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f)
            anim.duration = 100

            // hide the currently shown view first, then show the requested one
            anim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                }

                override fun onAnimationEnd(animation: Animation?) {
                    // The old panel becomes GONE only after its slide ends, so the two panels
                    // never animate at the same time.
                    v.visibility = View.GONE
                    showMenuView(view)
                }

                override fun onAnimationRepeat(animation: Animation?) {
                }
            })
            v.startAnimation(anim)
        }
    }

    /**
     * 显示功能布局
     */
    internal fun showMenuView(view: View) {
        // Runs after 100 ms. The shared container and the panel are made visible, and a slide-up
        // animation from one panel height to zero is attached.
        view.postDelayed({
            binding.flBingFunctionArea.visibility = View.VISIBLE
            view.visibility = View.VISIBLE
            val anim = TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f)
            anim.duration = 100
            view.animation = anim
        },100)
    }

    override fun onDestroy() {
        // Stops any voice playback and removes the broadcast receiver before the binding is
        // released.
        AudioRecord.stopPlaying()
        unRegisterBroadcast()
        _binding = null
        super.onDestroy()
    }

    override fun moreFunctionShow() {
        // Delayed by 100 ms and skipped when the fragment has lost its activity by then.
        Handler().postDelayed({
            if (activity == null) {
                return@postDelayed
            }
            showChatMore()
        }, 100)
    }

    override fun voiceShow() {
        showVoice()
    }

    override fun emoticonsShow() {
        showEmoji()
    }

    override fun inputShow() {
        showInput()
    }

    private var audioRecord: AudioRecord? = null
    private var photoPath = ""
    private var audioRecordPath = ""
    private var audioDuration = 0

    override fun onSystemCancel() {
        // Dismissal is posted, so it runs even if no recorder exists. Cancelling also stops the
        // recorder's permission-check schedule.
        Handler().post { vRecodeView.dismissRecordingDialog() }

        audioRecord ?: return

        audioRecord!!.cancelRecord()
        audioRecord!!.cancelAuthCheckSchedule()
    }

    override fun record() {
        // Each press creates a fresh recorder and stops any playback first, so recording and
        // playback never overlap.
        audioRecord = AudioRecord()
        AudioRecord.stopPlaying()
        this.audioRecord!!.setRecordListener(object : AudioRecord.RecordListener {
            // Recorder callbacks can arrive off the main thread, so UI work is moved onto it.
            override fun timeout() {
                mActivity.runOnUiThread {
                    vRecodeView.dismissRecordingDialog()
                    AtworkToast.showToast(resources.getString(R.string.recored_timeout))
                }
            }

            // Keeps the duration and the resolved audio path in fields, then hands them to
            // replyVoice as a voice reply attachment.
            override fun recordFinished(id: String, time: Int) {
                mActivity.runOnUiThread {
                    audioDuration = time
                    audioRecordPath = VoiceChatMessage.getAudioPath(ctxApp, id)
                    replyVoice()
                }
            }

            override fun tooShort() {
                toastOver(R.string.recording_voice_too_short)
            }

            // A failed recording is treated as a missing recording permission. Recording stops,
            // the dialog closes, and an alert naming the app is shown.
            override fun recordFail() {
                audioRecord?.cancelAuthCheckSchedule()
                activity!!.runOnUiThread {
                    val appName = getString(R.string.app_name)
                    vRecodeView.dismissRecordingDialog()
                    audioRecord?.cancelRecord()
                    AtworkAlertDialog(activity, AtworkAlertDialog.Type.SIMPLE).setContent(getString(R.string.tip_record_fail_no_auth, appName)).hideBrightBtn().setDeadBtnText(R.string.i_known).show()
                }
            }

        })
        audioRecord!!.startRecord()
    }

    override fun recordEnd() {
        // The stop is delayed by 200 ms. A null recorder makes this a no-op.
        Handler().postDelayed({
            audioRecord?.apply {
                this.stopRecord()
                vRecodeView.dismissRecordingDialog()
            }
        }, 200)
    }

    override fun recordCancel() {
        // Without an active recorder, nothing is cancelled and the dialog is left as it is.
        audioRecord ?: return

        audioRecord!!.cancelRecord()
        audioRecord!!.cancelAuthCheckSchedule()

        Handler().postDelayed({ vRecodeView.dismissRecordingDialog() }, 200)
    }

    override fun sendText(text: String) {
        // The reply body is the JSON of BingReplyTextReq. For a unicast bing read by a
        // non-creator, the owner's id is set as seenBy, so the reply is addressed to the owner.
        val bingId = bing?.bingId ?: ""
        val replyJson = Gson().toJson(BingReplyTextReq(text).apply {
            if (bing?.isUnicast == true && bing?.isBingCreator == false) {
                this.seenBy = bing!!.owner.id
            }
        })
        // Sent as a "text" reply with no attachments. The input is cleared right after the call
        // without waiting for the result.
        bingDetailVM.replyBing(mActivity,BingReply(bingId,"","text", replyJson,0, 0, null), false)
        binding.vBingChatDetailInputView.emojiIconEditText.setText("")
        hideInput()
    }

    override fun shouldForcedShowSend(): Boolean {
        return false
    }

    override fun handleForcedSend() {

    }

    override fun inputAt() {

    }

    override fun inputBotCommandSlash() {

    }

    override fun inputBotCommandClear() {

    }

    override fun cameraClick() {
        // Blocked with a toast while a VoIP call is being handled, because the camera would
        // compete with the call.
        if (VoipHelper.isHandlingVoipCall()) {
            AtworkToast.showResToast(R.string.alert_is_handling_voip_meeting_click_voip)
            return
        }

        AndPermission.with(mActivity).runtime().permission(Permission.CAMERA).onGranted {
            // Permission may be granted on a device without a camera, so the hardware feature is
            // checked separately.
            if (!ctxApp.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
                AtworkToast.showToast(resources.getString(R.string.CAN_NOT_FOUND_CAMERA))
                return@onGranted
            }

            // Refreshed before leaving for the camera app. Returning from it then does not trigger
            // the biometric re-check.
            BiometricAuthenticationRouter.refreshTempOverProtectTime()
            // The returned path is kept in photoPath. The request-code-1 and code-5 results read
            // the captured file from there.
            photoPath = IntentUtil.camera(this, 1)
            requireActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left)
        }.onDenied { list: MutableList<String?>? ->
            AtworkUtil.popAuthSettingAlert(mActivity, Permission.CAMERA)
        }.start()
    }

    override fun photoClick() {
        // Runs only once storage permission is granted. The picker is limited to a single item and
        // opened with request code 2.
        AndroidPermission.checkRequestStoragePermissions(mActivity) {
            val intent = MediaSelectActivity.getIntent(ctxApp)
            intent.putExtra("DATA_OPEN_FULL_MODE_SELECT", true)
            intent.type = "is_gif"
            val request = ChooseFilesRequest()
            val limit = ChooseFilesRequest.FileLimit()
            request.mFileLimit = limit
            limit.mMaxSelectCount = 1
            request.mMultiple = false
            intent.putExtra("data_choose_files_request", request)
            startActivityForResult(intent, 2)
        }
    }

    override fun docCenterClick() {
        // Result code 12 is routed to onActivityResultForDocs. The selected documents are then
        // read from SendDocsManager.
        DocOpsActivity.startActivityForResult(this, 12, 4)
    }

    override fun locationClick() {

    }

    override fun giveRedEnvelope() {

    }

    override fun discussionNote() {
        // Registers an empty observer on resultApi's result before launching the note screen. The
        // bing's discussion id, or an empty string, is passed as fileList.
        resultApi.activityResultData.observe(viewLifecycleOwner) { }
        val fileList = bing?.discussionId ?: ""
        DiscussionNoteActivity.startActivity(mActivity, resultApi, 0, null, fileList, ApplicationHelper.getLoginUserSync(), null)
    }

    override fun voteClick() {

    }

    override fun voipConfClick() {

    }

    override fun fileClick() {
        // Same single-selection setup as photoClick, for the file picker on request code 3.
        AndroidPermission.checkRequestStoragePermissions(mActivity) {
            val intent = FileSelectActivity.getIntent(ctxApp, FileSelectActivity.SelectMode.SEND, true,false)
            val request = ChooseFilesRequest()
            val limit = ChooseFilesRequest.FileLimit()
            request.mFileLimit = limit
            limit.mMaxSelectCount = 1
            request.mMultiple = false
            intent.putExtra("data_choose_files_request", request)
            startActivityForResult(intent, 3)
        }
    }

    override fun meetingClick() {

    }

    override fun meetingImmediatelyClick() {

    }

    override fun meetingReservationClick() {

    }

    override fun meetMeetingClick() {

    }

    override fun meetVoiceClick() {

    }

    override fun meetVideoClick() {

    }

    override fun taskClick() {

    }

    override fun bingClick() {

    }

    override fun microVideoClick() {

    }

    override fun cardClick() {

    }

    override fun dropboxClick() {

    }

    override fun showDiscussionNote(visibility: Boolean) {

    }

    override fun clickLeftConnerFunView() {

    }

    override fun recordCoverAreaHeight(): Int {
        // Returns -1 as the cover-area height to the recording view.
        return -1
    }

    override fun recordNotCancel() {

    }

    override fun recordKill() {

    }

    override fun recordReadyCancel() {

    }

    override fun onTyping() {

    }

    override fun getRecordViewStatus(): Boolean = true

    override fun onEditTextEmpty() {

    }

    override fun onItemClick(attachment: BingMediaFollow, position: Int, attachmentView: BingAttachmentView?) {
        // Image attachments open the image switcher. Other attachments open the file-status view.
        // Hyperlinks open their link. Any other follow type is ignored.
        if(attachment is BingAttachment) {
            if (attachment.isImgType) {
                showImageSwitchFragmentInAttach(requireActivity(), bing, attachment)
            } else {
                showFileStatusFragmentInAttach(requireActivity(), childFragmentManager, "", attachment, attachmentView)
            }
        } else if(attachment is BingHyperlink) {
            showHyperLink(requireActivity(), attachment)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Dispatches by request code. The camera flow goes 1 to preview, which starts 5 for the
        // edited image. Codes 2, 3 and 12 are the photo, file and document pickers.
        when (requestCode) {
            1 -> onActivityResultForCameraPreview(resultCode, data)
            5 -> onActivityResultForCameraEdit(resultCode, data)
            2 -> onActivityResultForPhoto(resultCode, data)
            3 -> onActivityResultForFile(resultCode, data)
            12 -> onActivityResultForDocs(resultCode, data)
        }
    }

    private fun onActivityResultForCameraPreview(resultCode: Int, data: Intent?) {
        // A cancelled capture, or a detached fragment, ends the camera flow here.
        if (resultCode == Activity.RESULT_CANCELED || !isAdded) {
            return
        }

        // The captured photo at photoPath is wrapped as a single ImageItem and shown in the camera
        // preview, which returns on code 5.
        val items: ArrayList<MediaItem> = ArrayList()
        val item: MediaItem = ImageItem()
        item.filePath = photoPath
        items.add(item)

        val intent = MediaPreviewActivity.getImagePreviewIntent(activity, MediaPreviewActivity.FromAction.CAMERA)
        intent.putExtra("image_select_list", items)
        startActivityForResult(intent, 5)
    }

    private fun onActivityResultForCameraEdit(resultCode: Int, data: Intent?) {
        hideAll()
        if (resultCode == Activity.RESULT_CANCELED) {
            return
        }

        // The preview can return an edited image path. When it returns none, the original capture
        // at photoPath is used.
        val path = data?.getStringExtra("data_img_path") ?: ""
        val imagePath = if (StringUtils.isEmpty(path)) photoPath else path

        // A missing or zero-size file adds no attachment.
        if (FileUtil.isEmptySize(imagePath)) {
            return
        }

        replyAttachmentFromPath(imagePath)
    }

    private fun onActivityResultForPhoto(resultCode: Int, data: Intent?) {
        hideAll()

        if (resultCode == Activity.RESULT_CANCELED) {
            return
        }

        data ?: return

        // The picker returns its selection as a serialized list under "GET_IMAGE_LIST_FLAG". The
        // cast assumes that shape.
        @Suppress("UNCHECKED_CAST")
        val list: List<MediaItem> = data.getSerializableExtra("GET_IMAGE_LIST_FLAG") as List<MediaItem>

        data.getBooleanExtra("DATA_SELECT_FULL_MODE", false)
        // An empty selection adds nothing.
        if (list.isEmpty()) {
            return
        }

        for (mediaItem in list) {
            if (FileUtil.isEmptySize(mediaItem.filePath)) {
                continue
            }

            //处理加密
            val path = mediaItem.filePath
            // Resolves the stored path to the original file before it is uploaded as an
            // attachment.
            val originPathLocal = EncryptCacheDisk.getInstance().getOriginalFilePathAndCheck(path, false)

            replyAttachmentFromPath(originPathLocal!!)
        }
    }

    private fun onActivityResultForFile(resultCode: Int, data: Intent?) {
        hideAll()
        if (resultCode == Activity.RESULT_CANCELED) {
            return
        }

        // Each selected file becomes one reply attachment.
        @Suppress("UNCHECKED_CAST")
        val fileList = data?.getSerializableExtra("GET_FILE_LIST_FLAG") as ArrayList<FileData>
        for (fileSmartMedia in fileList) {
            replyAttachmentFromFileData(fileSmartMedia)
        }
    }

    private fun onActivityResultForDocs(resultCode: Int, data: Intent?) {
        hideAll()
        // The documents come from the shared SendDocsManager, not from the intent. The intent only
        // signals that a selection was made.
        if (data != null) {
            val list = SendDocsManager.getInstance().getSendMessages()
            if (ListUtil.isEmpty(list)) {
                return
            }
            for (message in list!!) {
                replyAttachmentFromMessage(message)
            }
        }

        // The manager is always cleared on the way out, so selections cannot carry over to a later
        // result.
        SendDocsManager.getInstance().clear()
    }

    private fun replyAttachmentFromPath(originPath: String) {
        // Attachments are added to the current reply adapter. If it is null because no bing has
        // loaded yet, nothing happens.
        val attachment = BingAttachment.createBingUploadAttachment(originPath)
        bingReplyAdapter?.addReplyAttachment(attachment)
    }

    private fun replyAttachmentFromMessage(message: ChatPostMessage?) {
        // The document is already stored remotely, so the attachment is built from its name, size
        // and media id. It is marked NOT_DOWNLOAD with 100 % upload progress instead of being
        // uploaded again.
        val fileTransferMessage = message as FileTransferChatMessage
        val attachment = BingAttachment()
        attachment.fileStatus = FileStatus.NOT_DOWNLOAD
        attachment.uploadProgress = 100
        attachment.attachmentName = fileTransferMessage.name
        attachment.attachmentSize = fileTransferMessage.size
        attachment.attachmentMediaId = fileTransferMessage.mediaId
        bingReplyAdapter?.addReplyAttachment(attachment)
    }

    private fun replyAttachmentFromFileData(fileData: FileData) {
        val attachment = BingAttachment.createBingUploadAttachment(fileData)
        attachment.attachmentMediaId = fileData.mediaId
        // A file without a media id is marked SENDING and still needs uploading. One with a media
        // id is marked NOT_DOWNLOAD.
        attachment.fileStatus = if (TextUtils.isEmpty(fileData.mediaId)) FileStatus.SENDING else FileStatus.NOT_DOWNLOAD
        bingReplyAdapter?.addReplyAttachment(attachment)
    }

    private fun replyVoice() {
        // Uses the path and duration stored by recordFinished, so it must run after that callback
        // sets them.
        val attachment = BingAttachment.createBingUploadAttachment(audioRecordPath)
        bingReplyAdapter?.addReplyVoice(audioDuration, attachment)
    }

    private val newBingReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Broadcasts for any other bing are ignored.
            val newBingId = intent?.getStringExtra("INTENT_NEW_BING_ID_KEY")
            val bingStatus = intent?.getIntExtra("INTENT_BING_STATUS", 0) ?: 0

            if(bing?.bingId != newBingId) {
                return
            }

            // Status 1 reloads the bing from cache and redraws only the header. Status 4
            // re-queries the locally stored replies. Status 5 reloads the full detail with the
            // false flag. Any other status is ignored.
            if(bingStatus == 1) {
                bing = BingManagerV2.INSTANCE.getBingInCache(newBingId)
                initBingHeader()
            } else if(bingStatus == 4) {
                bingDetailVM.queryLocalBingReply(bing)
            } else if(bingStatus == 5) {
                bingDetailVM.loadBingDetail(requireActivity(), newBingId, false)
            }
        }
    }

    private fun registerBroadcast() {
        // Registered in onViewCreated and removed in onDestroy.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(newBingReceiver, IntentFilter("ACTION_NEW_BING"))
    }

    private fun unRegisterBroadcast() {
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(newBingReceiver)
    }

    /**
     * Reads the root's current height through the binding, so it is only valid while the view
     * exists.
     */
    val rootHeight: Int
        get() = binding.bingDetailRoot.height

    private fun playAudio() {
        // When playback is already active, count is set to the full duration so the pending
        // countDown stops. Playback then stops and the label resets to the full length.
        if(isBingVoicePlaying) {
            count = bing?.content?.duration ?: 0
            isBingVoicePlaying = false
            AudioRecord.stopPlaying()
            binding.vHeader.vBingDetailVoice.tvVoiceDuration.text = "${bing?.content?.duration}\""
            return
        }

        startPlayAudio()
    }

    private fun startPlayAudio() {
        // Blocked while a VoIP call is handled, as in cameraClick.
        if (VoipHelper.isHandlingVoipCall()) {
            AtworkToast.showResToast(R.string.alert_is_handling_voip_meeting_click_voip)
            return
        }

        // Gives the player the bing's content media id and uses the bing id as the key. Either one
        // falls back to an empty string when missing.
        val voiceMedia: VoiceMedia = object : VoiceMedia {
            override fun getMediaId(): String {
                return bing?.content?.let {
                    it.mediaId ?: ""
                } ?: ""
            }

            override fun getKeyId(): String {
                return bing?.bingId ?: ""
            }
        }
        // A tap during an ongoing download of this media is ignored.
        if (MediaCenterNetManager.isDownloading(voiceMedia.mediaId)) {
            return
        }

        isBingVoicePlaying = true
        AudioRecord.playAudio(activity, voiceMedia, object : VoicePlayListener {
            override fun start() {
                // Starts the per-second label update from 0.
                setCount(0)
                countDown()
            }

            override fun stop(voiceMedia: VoiceMedia) {
                // Once the activity is finishing, the label is left alone. Otherwise the full
                // duration is restored after playback ends.
                isBingVoicePlaying = false
                if (mActivity.isFinishing) {
                    return
                }

                val tvAudioDuration = binding.vHeader.vBingDetailVoice.tvVoiceDuration
                tvAudioDuration.post {
                    tvAudioDuration.text = "${bing?.content?.duration}\""
                }
            }
        })
    }

    fun setCount(count: Int) {
        this.count = count
    }

    /**
     * Shows the current second, then after one second increments and re-schedules while count is
     * below the duration, or below 1 when the duration is missing. With a duration of 3, the label
     * goes 0", 1", 2", 3" and then stops.
     */
    private fun countDown() {
        if (mActivity.isFinishing) {
            return
        }

        val tvVoiceDuration = binding.vHeader.vBingDetailVoice.tvVoiceDuration
        tvVoiceDuration.post { tvVoiceDuration.text = "$count\"" }
        countTask?.let { tvVoiceDuration.removeCallbacks(it) }
        val task = Runnable {
            if (count < (bing?.content?.duration ?: 1)) {
                count++
                countDown()
            }
        }
        countTask = task
        tvVoiceDuration.postDelayed(task, 1000)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Reloads the detail with the false flag. The indicator is closed after 1 ms, without
        // waiting for the load, and the new data arrives through the bing observer.
        bingDetailVM.loadBingDetail(requireActivity(), bingId, false)
        refreshLayout.finishRefresh(1)
    }
}
