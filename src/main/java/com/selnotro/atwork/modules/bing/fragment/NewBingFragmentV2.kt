/*
 * Builds the screen for composing a new bing or editing a cached one, then sends it through
 * NewBingVM as a PostBingRequest or an EditBingRequest. After the view is created, setup runs in a
 * fixed order: views, then data from the arguments and the bing cache, then listeners, then the
 * time picker. Pickers return through onActivityResult, which turns contacts, photos, files and
 * docs into entries in the shared lists selectedContacts, editSelectedContacts and bingMedias. The
 * send button checks those lists and the voice and time state before building the request. Edit
 * mode is set once in initData, and most listeners then return early, so only some fields can
 * still change.
 */
package com.selnotro.atwork.modules.bing.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.velbevan.pickerview.builder.TimePickerBuilder
import com.velbevan.workplus.module.docs_center.activity.DocOpsActivity
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.AtworkToast
import com.velbevan.workplus.ui.component.dialogFragment.AtworkAlertDialog
import com.velbevan.workplus.ui.component.dialogFragment.W6sAtworkAlertDialog
import com.velbevan.workplus.ui.component.dialogFragment.WorkplusBottomPopDialog
import com.velbevan.workplus.ui.component.loading.ProgressDialogHelper
import com.selnotro.atwork.api.sdk.bing.requestJson.EditBingRequest
import com.selnotro.atwork.api.sdk.bing.requestJson.PostBingBody
import com.selnotro.atwork.api.sdk.bing.requestJson.PostBingRequest
import com.selnotro.atwork.api.sdk.message.MessageAsyncNetService
import com.selnotro.atwork.cordova.plugin.model.ChooseMediasRequest
import com.selnotro.atwork.databinding.FragmentNewBingV2Binding
import com.selnotro.atwork.infrastructure.manager.DomainSettingsManager
import com.selnotro.atwork.infrastructure.model.ShowListItem
import com.selnotro.atwork.infrastructure.model.SourceType
import com.selnotro.atwork.infrastructure.model.bing.BingSourceInfo
import com.selnotro.atwork.infrastructure.model.file.FileData
import com.selnotro.atwork.infrastructure.model.file.ImageItem
import com.selnotro.atwork.infrastructure.model.file.MediaItem
import com.selnotro.atwork.infrastructure.model.user.SelectedContactList
import com.selnotro.atwork.infrastructure.model.user.User
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ArticleItem
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileStatus
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileTransferChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.VoiceChatMessage
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.support.AtworkConfig
import com.selnotro.atwork.infrastructure.support.ChooseFilesRequest
import com.selnotro.atwork.infrastructure.utils.CommonUtil
import com.selnotro.atwork.infrastructure.utils.ContactHelper
import com.selnotro.atwork.infrastructure.utils.CustomerHelper
import com.selnotro.atwork.infrastructure.utils.FileUtil
import com.selnotro.atwork.infrastructure.utils.ListUtil
import com.selnotro.atwork.infrastructure.utils.PatternUtils
import com.selnotro.atwork.infrastructure.utils.StringUtils
import com.selnotro.atwork.infrastructure.utils.TimeUtil
import com.selnotro.atwork.infrastructure.utils.encryption.EncryptCacheDisk
import com.selnotro.atwork.infrastructure.utils.extension.appContext
import com.selnotro.atwork.manager.BingManager
import com.selnotro.atwork.manager.BingManagerV2
import com.selnotro.atwork.modules.bing.component.BingAttachmentView
import com.selnotro.atwork.modules.bing.component.BingNewVoiceRecordView
import com.selnotro.atwork.modules.bing.component.NewBingSendAtTimePopupWindow
import com.selnotro.atwork.modules.bing.component.NewBingSendOtherPopupWindow
import com.selnotro.atwork.modules.bing.listener.OnAddAttachmentPermissionListener
import com.selnotro.atwork.modules.bing.listener.OnBingAttachmentActionListener
import com.selnotro.atwork.modules.bing.listener.OnBingSendAtTimePopupActionListener
import com.selnotro.atwork.modules.bing.listener.OnBingSendOtherActionListener
import com.selnotro.atwork.modules.bing.util.createAddAttachmentPopup
import com.selnotro.atwork.modules.bing.util.createBingRemindPopup
import com.selnotro.atwork.modules.bing.util.handleAddAttachmentPermission
import com.selnotro.atwork.modules.bing.util.alarmAgain
import com.selnotro.atwork.modules.bing.util.isAlsoSendBingToIm
import com.selnotro.atwork.modules.bing.util.onChangeToSendOther
import com.selnotro.atwork.modules.bing.util.onChangeToSendVoiceMode
import com.selnotro.atwork.modules.bing.util.onNewBingTypeStatusChange
import com.selnotro.atwork.modules.bing.util.startRecordBingAudio
import com.selnotro.atwork.modules.bing.vm.NewBingVM
import com.selnotro.atwork.modules.biometricAuthentication.route.BiometricAuthenticationRouter
import com.selnotro.atwork.modules.chat.util.ApplicationHelper
import com.selnotro.atwork.modules.chat.util.AudioRecord
import com.selnotro.atwork.modules.discussion.activity.DiscussionMemberSelectActivity
import com.selnotro.atwork.modules.discussion.manager.DiscussionManager
import com.selnotro.atwork.modules.discussion.model.DiscussionMemberSelectControlAction
import com.selnotro.atwork.modules.file.activity.FileSelectActivity
import com.selnotro.atwork.modules.group.activity.UserSelectActivity
import com.selnotro.atwork.modules.group.module.UserSelectControlAction
import com.selnotro.atwork.modules.image.activity.MediaPreviewActivity
import com.selnotro.atwork.modules.image.activity.MediaSelectActivity
import com.selnotro.atwork.modules.voip.utils.VoipHelper
import com.selnotro.atwork.utils.AtworkUtil
import com.selnotro.atwork.utils.IntentUtil
import com.w6s.ctxApp
import com.w6s.model.bing.Bing
import com.w6s.model.bing.BingAttachment
import com.w6s.model.bing.BingHyperlink
import com.w6s.model.bing.BingMediaFollow
import com.prirator.SendDocsManager
import com.yanzhenjie.permission.AndPermission
import java.io.Serializable
import java.util.Calendar
import kotlinx.coroutines.launch

/**
 * Also acts as the OnAddAttachmentPermissionListener for the add-attachment popup, so its
 * clickCamera, clickFile, clickImage and clickDoc overrides are how that popup's choices start a
 * picker.
 */
class NewBingFragmentV2 : BingBaseFragment(), OnAddAttachmentPermissionListener {

    /**
     * Set in onCreateView and set back to null in onDestroy.
     */
    private var _binding: FragmentNewBingV2Binding? = null
    /**
     * The !! means any access before onCreateView or after onDestroy throws a
     * NullPointerException, including from late callbacks.
     */
    val binding: FragmentNewBingV2Binding
        get() = _binding!!
    /**
     * Read from the arguments in initData; sendNewBing uses its id, source type, domain and
     * message id to address the request.
     */
    private var sourceInfo: BingSourceInfo? = null
    // 0: internal message, 1: sms, 2: voice call
    private var currentNewBingType = 0
    /**
     * Non-null only when the cache holds a bing for sourceInfo's mBingId; that is the only case
     * that turns on isEditMode.
     */
    private var bing: Bing? = null
    /**
     * Chosen in the send-other popup; sendNewBing turns true into reply policy "unicast" and false
     * into "broadcast".
     */
    private var isSendOtherActive = false
    private var remindDialog: WorkplusBottomPopDialog? = null
    private var addAttachmentDialog: WorkplusBottomPopDialog? = null
    /**
     * True while the body is a voice recording instead of text; it decides which fields the send
     * checks require and which body setters run.
     */
    private var isVoiceMode = false
    /**
     * Set once in initData; most listeners test it and do nothing in edit mode.
     */
    private var isEditMode = false
    /**
     * Receivers of a new bing, filled from the arguments, from the contact picker, or in edit mode
     * from the bing's members; the send button refuses to send while it is empty.
     */
    private val selectedContacts = arrayListOf<ShowListItem>()
    /**
     * Holds both BingAttachment and BingHyperlink entries; the limit checks count each kind
     * separately, and removeAttachmentView matches entries by id against the view's bingViewId.
     */
    private val bingMedias = ArrayList<BingMediaFollow>()
    /**
     * In edit mode the contact picker result goes here instead of selectedContacts, and editBing
     * sends only this list as the members.
     */
    private val editSelectedContacts = arrayListOf<ShowListItem>()
    /**
     * File of the latest finished recording; onDeleteAudioRecord deletes the file and resets this
     * to empty.
     */
    private var audioRecordPath = ""
    private var audioRecord: AudioRecord? = null

    /**
     * Length of the recorded voice; 0 means there is no recording, and in voice mode the send
     * button refuses to send.
     */
    private var audioDuration = 0

    /**
     * Where the camera intent writes the photo; it is used for the preview and as a fallback when
     * the edit screen returns no path.
     */
    private var photoPath = ""
    private var pvTime: TimePickerBuilder? = null
    /**
     * Epoch millis for delayed sending; 0 means send now. It also selects which tap action the
     * send-time view runs.
     */
    private var sendTriggerTime = 0L
    /**
     * Minutes until the second reminder, one of 5, 10 or 15; the default matches the "5" shown in
     * initView.
     */
    private var sendAgainRemindTime = 5
    private val newBingVM by viewModels<NewBingVM>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentNewBingV2Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The calls after this line depend on each other's order: initData's edit-mode setup
        // writes to views that initView has already set, and setupTimePicker must run before
        // popupSelectTime is used.
        super.onViewCreated(view, savedInstanceState)

        initView()
        initData()
        registerListener()
        setupTimePicker()

    }

    private fun initView() {
        binding.vNewBingTitle.titleBarCommonTitle.text = getString(R.string.new_bing)
        binding.vNewBingTitle.titleBarCommonRightText.visibility = View.VISIBLE
        binding.vNewBingTitle.titleBarCommonRightText.text = getString(R.string.common_send_action)
        binding.tvRemindTip.text = getString(R.string.bing_notify_again_label, "5")
        remindDialog = WorkplusBottomPopDialog()
        addAttachmentDialog = WorkplusBottomPopDialog()
        // The view model's UI state shows the SMS and phone choices that the domain's settings allow.
        lifecycleScope.launch {
            newBingVM.newBingUIState.collect(InitViewStateCollector(this@NewBingFragmentV2))
        }
    }

    private fun initData() {
        // Both argument keys may be missing; then sourceInfo stays null and no contacts are
        // preselected.
        sourceInfo = arguments?.getParcelable<BingSourceInfo>("DATA_BING_SOURCE_INFO")
        val contactItemList = arguments?.getParcelableArrayList<ShowListItem>("DATA_BING_SELECT_MEMBERS")
        contactItemList?.let {
            selectedContacts.addAll(it)
        }
        // Called again after every change to either contact list so the view reflects the current
        // receivers.
        binding.isAlsoSendBingToIm(selectedContacts, editSelectedContacts)
        // A cache hit switches to edit mode, and the early return skips the type setup below
        // because initEditModeView does its own.
        bing = BingManagerV2.INSTANCE.getBingInCache(sourceInfo?.mBingId)
        binding.etNewBingContent.setText(sourceInfo?.mContent)
        bing?.let {
            isEditMode = true
            initEditModeView()
            return
        }
        val bingType = when (bing?.channel) {
            "sms" -> 1
            "vms" -> 2
            else -> 0
        }
        onNewBingTypeStatusChange(bingType, isEditMode, binding)
    }

    private fun initEditModeView() {
        binding.vNewBingTitle.titleBarCommonTitle.text = getString(R.string.bing_edit_bing_title)
        selectedContacts.clear()
        // Edit mode shows the bing's own receivers (its members less the sender) instead of the ones passed in the arguments.
        selectedContacts.addAll(bing?.members?.filter { it.id != bing?.ownerId } ?: arrayListOf())
        binding.isAlsoSendBingToIm(selectedContacts, editSelectedContacts)
        // Maps the bing's channel to the type index: "sms" to 1, "vms" to 2, anything else
        // including null to 0; sendNewBing does the reverse mapping.
        val bingType = when (bing?.channel) {
            "sms" -> 1
            "vms" -> 2
            else -> 0
        }
        onNewBingTypeStatusChange(bingType, isEditMode, binding)
        // Edit mode dims the remind, send-time and send-other rows; their click listeners already
        // return early in edit mode.
        binding.vRemainLayout.alpha = 0.5f
        binding.vRemainLayout.setBackgroundColor(ContextCompat.getColor(appContext, R.color.skin_ff_white))
        // A remindTrigger that is missing or not positive leaves the switch off and the default
        // label unchanged.
        if ((bing?.remindTrigger ?: -1L) > 0L) {
            binding.notifyAgainSwitcher.isChecked = true
            // remind interval in minutes, snapped to 5 / 10 / 15
            var r = (bing?.remindTrigger!! - bing?.bingTime!!) / (1000 * 60)
            r = if (r < 5L) 5 else r
            r = if (r in 6..10) 10 else r
            r = if (r > 10) 15 else r
            binding.tvRemindTip.text = getString(R.string.bing_notify_again_label, "$r ")
            binding.tvRemindTip.visibility = View.VISIBLE
            binding.vSplit.visibility = View.VISIBLE
        }
        // A positive delayTrigger is shown as the formatted scheduled time; otherwise the label
        // shows the plain send-now text.
        val sendAtTimeHintTitle = if ((bing?.delayTrigger ?: -1L) > 0) {
            TimeUtil.getStringForMillis(bing?.delayTrigger!!, TimeUtil.getTimeFormat6(mActivity))
        } else {
            getString(R.string.bing_send_on_time)
        }
        changSendOnTimeStatus(sendAtTimeHintTitle, R.color.skin_ff444444, R.mipmap.icon_new_bing_send_at_time_disable)
        binding.tvSendOnTime.alpha = 0.5f
        binding.tvSendOnTime.setBackgroundColor(ContextCompat.getColor(appContext, R.color.skin_ff_white))

        binding.textSendBy?.let {
            // Only a "unicast" reply policy changes the label; any other policy keeps the layout's
            // text.
            if ("unicast" == bing?.replyPolicy) {
                it.text = appContext.getString(R.string.bing_switch_on)
            }
            it.alpha = 0.5f
            it.setBackgroundColor(ContextCompat.getColor(appContext, R.color.skin_ff_white))
            it.setTextColor(ContextCompat.getColor(appContext, R.color.skin_ff444444))
            it.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(appContext, R.mipmap.icon_new_bing_send_other), null, null, null)
        }

        // Existing attachments and links are marked as already sent, so the uploading check in the
        // send listener does not block on them, and their views are built without a new upload.
        bing?.attachments?.forEach { attachment ->
            attachment.attachmentFileStatus = FileStatus.SENDED
            addAttachmentView(attachment)
        }
        bing?.hyperlinks?.forEach {
            it.linkFileStatus = FileStatus.SENDED
            addAttachmentView(it)
        }
        // Added to bingMedias after the views are built, so the limit counts and the send request
        // include the existing media.
        bing?.attachments?.let {
            this.bingMedias.addAll(it)
        }
        bing?.hyperlinks?.let {
            this.bingMedias.addAll(it)
        }
        // A voice bing restores its duration so the empty-voice check in the send listener passes
        // without a new recording, and the old mediaId stays on the content for editBing.
        if (bing?.isTextBing == true) {
            binding.etNewBingContent.setText(bing!!.content.content)
        } else {
            isVoiceMode = true
            binding.onChangeToSendVoiceMode(isVoiceMode)
            audioDuration = bing!!.content.duration
            binding.ivAddVoice.stopRecord(audioDuration)
        }
    }

    /**
     * Builds a row for a media that is already present; unlike addNewAttachment it neither adds to
     * bingMedias nor starts an upload, so each caller must add to bingMedias itself.
     */
    private fun addAttachmentView(follow: BingMediaFollow) {
        val listener = object : OnBingAttachmentActionListener {
            override fun onCancel(view: BingAttachmentView) {
                // Stops the view model's upload job for this row before removing the row and its
                // bingMedias entry.
                newBingVM.stopAttachmentJob(view.bingViewId)
                removeAttachmentView(view)
            }

            override fun onDelete(view: BingAttachmentView) = removeAttachmentView(view)

            override fun reUpload(view: BingAttachmentView, bingUploadAttachment: BingAttachment) {
                // Marks the attachment as sending again, which blocks the send button until the
                // view model's LiveData reports a new status.
                bingUploadAttachment.fileStatus = FileStatus.SENDING
                newBingVM.addNewBingAttachment(requireContext(), MutableLiveData<BingAttachment>(bingUploadAttachment).apply {
                    // Observing with viewLifecycleOwner ties the row updates to the view's
                    // lifecycle, so progress from a finished upload cannot reach a destroyed view.
                    observe(viewLifecycleOwner) { view.setBingAttachmentView(it, arrayOf(), false) }
                })
            }

        }
        val attachmentView = BingAttachmentView(mActivity, listener, null)
        binding.vAttachmentLayout.visibility = View.VISIBLE
        binding.vAttachmentLayout.addView(attachmentView, RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        attachmentView.setBingAttachmentView(follow, arrayOf(), false)
    }

    /**
     * Adds the attachment to bingMedias first, so the limit and uploading checks include it at
     * once, then builds its row and starts the upload through the view model.
     */
    private fun addNewAttachment(attachment: BingAttachment) {
        bingMedias.add(attachment)

        val listener = object : OnBingAttachmentActionListener {
            override fun onCancel(view: BingAttachmentView) {
                newBingVM.stopAttachmentJob(view.bingViewId)
                removeAttachmentView(view)
            }

            override fun onDelete(view: BingAttachmentView) = removeAttachmentView(view)

            override fun reUpload(view: BingAttachmentView, bingUploadAttachment: BingAttachment) {
                bingUploadAttachment.fileStatus = FileStatus.SENDING
                newBingVM.addNewBingAttachment(requireContext(), MutableLiveData<BingAttachment>(bingUploadAttachment).apply {
                    observe(viewLifecycleOwner) { view.setBingAttachmentView(it, arrayOf(), false) }
                })
            }

        }
        val attachmentView = BingAttachmentView(mActivity, listener, null)
        binding.vAttachmentLayout.visibility = View.VISIBLE
        binding.vAttachmentLayout.addView(attachmentView, RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        // The view model gets a LiveData seeded with the attachment, and each value it posts
        // redraws the row.
        newBingVM.addNewBingAttachment(mActivity, MutableLiveData<BingAttachment>(attachment).apply {
            observe(viewLifecycleOwner) { attachmentView.setBingAttachmentView(it, arrayOf(), false) }
        })
    }

    private fun onPrepareAddLink() {
        // Reads the text before the popup is hidden, so the input is still available to check.
        val linkStr = binding.etAddLink.text.toString()
        AtworkUtil.hideInput(activity, binding.etAddLink)
        binding.vAddLinkPop.visibility = View.GONE
        // Only a string that PatternUtils accepts as a URL is parsed; anything else shows a toast
        // and adds nothing.
        if (PatternUtils.isUrlLink(linkStr)) {
            val progressDialogHelper = ProgressDialogHelper(activity)
            progressDialogHelper.show()
            // The URL is parsed on the network; on success the result becomes a hyperlink row and
            // the input is cleared, while on network failure only the progress dialog is closed
            // and the text is kept.
            MessageAsyncNetService.parseUrlForShare(ctxApp, linkStr, object : MessageAsyncNetService.OnParseUrlForShareListener {
                override fun onParseSuccess(articleItem: ArticleItem) {
                    NewBingFragment.refreshLink(BingHyperlink.getBingHyperlink(articleItem))
                    addHyperLink(BingHyperlink.getBingHyperlink(articleItem))
                    progressDialogHelper.dismiss()
                    binding.etAddLink.setText("")
                }

                override fun networkFail(errorCode: Int, errorMsg: String) {
                    progressDialogHelper.dismiss()
                }

            })
        } else {
            AtworkToast.showResToast(R.string.please_input_legal_url)
        }
    }

    private fun popupAddLinkAttachment() {
        // Refuses to open the popup once the link count has reached the domain's maximum, for
        // example 3 existing links with a limit of 3.
        if (DomainSettingsManager.getInstance().bingMaxHyperlinks <= getLinkCount()) {
            AtworkToast.showResToast(R.string.bing_link_max_tip, DomainSettingsManager.getInstance().bingMaxHyperlinks)
            return
        }

        binding.vAddLinkPop.visibility = View.VISIBLE
        AtworkUtil.showInput(requireActivity(), binding.etAddLink)
    }

    private fun removeAttachmentView(view: BingAttachmentView) {
        // Removes the first entry whose id matches the view; a view with no matching entry only
        // loses its row.
        bingMedias.firstOrNull { it.id == view.bingViewId }?.let {
            bingMedias.remove(it)
        }
        binding.vAttachmentLayout.removeView(view)
        // Visibility follows bingMedias rather than the child count, so the area is hidden once
        // the list is empty.
        binding.vAttachmentLayout.visibility = if (bingMedias.isNotEmpty()) View.VISIBLE else View.GONE
    }

    private fun registerListener() {
        binding.vNewBingTitle.titleBarCommonBack.setOnClickListener { onBackPressed() }
        binding.tvSendTo.setOnClickListener { selectSendTarget() }

        (binding.tvAddAttachment).setOnClickListener {

            // Refuses to open the popup once the attachment count has reached the domain's
            // maximum.
            if (DomainSettingsManager.getInstance().getBingMaxAttachments() <= getAttachmentCount()) {
                AtworkToast.showResToast(R.string.bing_attachment_max_tip, DomainSettingsManager.getInstance().getBingMaxAttachments())
                return@setOnClickListener
            }
            // Prevents the same dialog instance from being shown twice when the button is tapped
            // quickly.
            if (addAttachmentDialog?.isAdded == true) {
                return@setOnClickListener
            }

            addAttachmentDialog?.let {
                it.setOnItemClickListener { _, flag ->
                    addAttachmentDialog?.dismiss()
                    // Passes this fragment as the permission listener, so the chosen item reaches
                    // the click overrides further down.
                    handleAddAttachmentPermission(it.requireActivity(), flag!!, this)
                }
            }
            createAddAttachmentPopup(this, addAttachmentDialog)
        }
        binding.tvAddLink.setOnClickListener {
            popupAddLinkAttachment()
        }
        binding.tvRemindTip.setOnClickListener {
            if (isEditMode) {
                return@setOnClickListener
            }
            popupRemind()
        }

        binding.tvSendOnTime.setOnClickListener {
            if (isEditMode) {
                return@setOnClickListener
            }
            // The first tap opens the time picker; once a time is set, a tap opens the dialog that
            // deletes or changes it.
            if (sendTriggerTime == 0L) {
                popupSelectTime()
            } else {
                popupSendAtTimeConfirmDialog()
            }
        }

        binding.textSendBy.setOnClickListener {
            if (isEditMode) {
                return@setOnClickListener
            }
            popupSendOtherDialog()
        }

        binding.vNewBingInternal.setOnClickListener {
            if (isEditMode) {
                return@setOnClickListener
            }
            currentNewBingType = 0
            onNewBingTypeStatusChange(currentNewBingType, isEditMode, binding)
        }

        binding.vNewBingSms.setOnClickListener {
            if (isEditMode) {
                return@setOnClickListener
            }
            isVoiceMode = false
            binding.onChangeToSendVoiceMode(isVoiceMode)
            currentNewBingType = 1
            onNewBingTypeStatusChange(currentNewBingType, isEditMode, binding)
        }

        binding.vNewBingTel.setOnClickListener {
            if (isEditMode) {
                return@setOnClickListener
            }
            isVoiceMode = false
            binding.onChangeToSendVoiceMode(isVoiceMode)
            currentNewBingType = 2
            onNewBingTypeStatusChange(currentNewBingType, isEditMode, binding)
        }

        // The switch does not toggle on its own, so it is flipped by hand only outside edit mode
        // and stays fixed when editing.
        binding.sendToImSwitcher.setOnClickNotPerformToggle {
            if (isEditMode) {
                return@setOnClickNotPerformToggle
            }
            binding.sendToImSwitcher.toggle()
        }
        // No edit-mode check here, so an edited bing can still switch between text and voice.
        binding.tvAddVoice.setOnClickListener {
            isVoiceMode = !isVoiceMode
            binding.onChangeToSendVoiceMode(isVoiceMode)
        }
        binding.ivAddVoice.setMainClickListener { initAudioPermission() }
        binding.ivAddVoice.setDeleteClickListener { onDeleteAudioRecord() }
        // Outside edit mode the switch is flipped by hand and then alarmAgain updates the row for
        // the new state.
        binding.notifyAgainSwitcher.setOnClickNotPerformToggle {
            if (isEditMode) {
                return@setOnClickNotPerformToggle
            }
            binding.notifyAgainSwitcher.toggle()
            binding.alarmAgain()
        }
        binding.vNewBingTitle.titleBarCommonRightText.setOnClickListener { _ ->
            if (selectedContacts.isEmpty()) {
                AtworkToast.showResToast(R.string.bing_member_cannot_be_empty)
                return@setOnClickListener
            }
            if (isVoiceMode && audioDuration == 0) {
                AtworkToast.showResToast(R.string.bing_voice_not_empty)
                return@setOnClickListener
            }
            if (!isVoiceMode && binding.etNewBingContent.text.toString().isEmpty()) {
                AtworkToast.showResToast(R.string.bing_content_not_empty)
                return@setOnClickListener
            }
            if (bingMedias.firstOrNull { it.status == FileStatus.SENDING } != null) {
                AtworkToast.showResToast(R.string.bing_attach_uploading_warning)
                return@setOnClickListener
            }
            // A scheduled time earlier than now gives a positive difference, for example now 10:06
            // against a 10:05 schedule, and the send is refused.
            if (sendTriggerTime != 0L && TimeUtil.getCurrentTimeInMillis() - sendTriggerTime > 0) {
                AtworkToast.showResToast(R.string.bing_send_overtime_tip)
                return@setOnClickListener
            }

            // Edit mode goes through editBing with the cached bing's id; otherwise a new bing is
            // posted.
            if (isEditMode) {
                editBing()
            } else {
                sendNewBing()
            }
        }
        binding.btnAddLink.setOnClickListener {
            onPrepareAddLink()
        }
        binding.ivCloseAddLink.setOnClickListener {
            binding.vAddLinkPop.visibility = View.GONE
            binding.etAddLink.setText("")
            AtworkUtil.hideInput(activity, binding.etAddLink)
        }
    }


    /**
     * Stops any voice playback when the screen leaves the foreground.
     */
    override fun onStop() {
        super.onStop()
        AudioRecord.stopPlaying()
    }

    override fun onDestroy() {
        // Clears the view model and cancels any recording in progress before the binding is
        // released.
        newBingVM.clear()
        audioRecord?.cancelRecord()
        _binding = null
        super.onDestroy()
        // The contact list is shared, so it is cleared here, after super.onDestroy, so the next
        // screen does not start with these selections.
        SelectedContactList.clear()
    }

    // request codes: 1 members, 2 camera, 3 camera edit, 4 images, 5 files, 12 docs; 272 is the image preview result
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Image picks are handled before the RESULT_OK check because a confirmed preview comes
        // back with its own result code rather than RESULT_OK.
        if (4 == requestCode && (resultCode == Activity.RESULT_OK || MediaSelectActivity.RESULT_PREVIEW_CONFIRMED == resultCode)) {
            onHandleGetPhotoResult(data)
            return
        }

        // Every other request code is ignored unless the result is RESULT_OK, so a cancelled
        // picker changes nothing.
        if (Activity.RESULT_OK != resultCode) {
            return
        }

        if (1 == requestCode) {
            onHandleSelectContactsResult()
        } else if (2 == requestCode) {
            onHandleGetCameraResult()
        } else if (3 == requestCode) {
            onHandleGetCameraEditResult(data)
        } else if (5 == requestCode) {
            onHandleGetFileResult(data)
        } else if (12 == requestCode) {
            onActivityResultForDocs(data)
        }
    }


    override fun clickCamera() {
        // No camera while a VoIP call is being handled.
        if (VoipHelper.isHandlingVoipCall()) {
            AtworkToast.showResToast(R.string.alert_is_handling_voip_meeting_click_voip)
            return
        }
        BiometricAuthenticationRouter.refreshTempOverProtectTime()

        // Keeps the output path that IntentUtil.camera returns, because onHandleGetCameraResult
        // reads it when request code 2 comes back.
        photoPath = IntentUtil.camera(this, 2)
        addAttachmentDialog?.dismiss()
    }

    override fun clickFile() {
        val fileLimit = ChooseFilesRequest.FileLimit()
        // Allows only as many files as there are free attachment slots; see
        // getAttachmentUploadLimit for the numbers.
        fileLimit.mMaxSelectCount = getAttachmentUploadLimit()

        val request = ChooseFilesRequest()
        request.mFileLimit = fileLimit
        // Multiple selection is offered only when more than one slot is free.
        request.mMultiple = fileLimit.mMaxSelectCount > 1

        val intent: Intent = FileSelectActivity.getIntent(ctxApp, FileSelectActivity.SelectMode.SEND, true, false)
        intent.putExtra("data_choose_files_request", request)
        // Started from the activity with request code 5, which onActivityResult routes to
        // onHandleGetFileResult.
        this@NewBingFragmentV2.mActivity.startActivityForResult(intent, 5)
    }

    override fun clickImage() {
        val intent = MediaSelectActivity.getIntent(ctxApp)
        intent.putExtra("DATA_OPEN_FULL_MODE_SELECT", false)
        intent.type = "is_gif"

        val fileLimit = ChooseFilesRequest.FileLimit()
        // Same slot count as for files, so images cannot go past the attachment limit either.
        fileLimit.mMaxSelectCount = getAttachmentUploadLimit()

        val chooseImageRequest = ChooseMediasRequest()
        chooseImageRequest.mFileLimit = fileLimit
        chooseImageRequest.mMultiple = fileLimit.mMaxSelectCount > 1

        intent.putExtra("data_choose_image_request", chooseImageRequest)

        // Request code 4 is the image branch, the only one in onActivityResult that also accepts
        // the preview result code.
        this@NewBingFragmentV2.mActivity.startActivityForResult(intent, 4)
    }

    override fun clickDoc() {
        // Request code 12 brings the result back to onActivityResultForDocs.
        DocOpsActivity.startActivityForResult(this, 12, 4, getAttachmentUploadLimit())
    }

    private fun onHandleSelectContactsResult() {
        // The pickers return their selection through the shared SelectedContactList rather than
        // through the result intent.
        val selectedList = SelectedContactList.getContactList()

        if (isEditMode) {
            editSelectedContacts.clear()
            // Copies the selection into editSelectedContacts and skips any contact whose id is
            // already there, so duplicates are dropped.
            selectedList.forEach {
                if (editSelectedContacts.firstOrNull { sc -> sc.id == it.id } == null) {
                    editSelectedContacts.add(it)
                }
            }
        } else {
            selectedContacts.clear()
            selectedContacts.addAll(selectedList)
        }

        // Empties the shared list after it has been read, so a later result cannot pick up these
        // entries again.
        SelectedContactList.getContactList().clear()
        binding.isAlsoSendBingToIm(selectedContacts, editSelectedContacts)
    }

    private fun getLinkCount(): Int {
        // Counts only BingHyperlink entries; attachments in the same list are not counted.
        var count = 0
        bingMedias.forEach {
            if (it is BingHyperlink) count += 1
        }
        return count
    }

    private fun getAttachmentCount(): Int {
        // Counts only BingAttachment entries, so links do not use up attachment slots.
        var count = 0
        bingMedias.forEach {
            if (it is BingAttachment) count += 1
        }
        return count
    }

    private fun selectSendTarget() {
        // Clears the shared list before the picker opens, so only this screen's selection is
        // passed to it.
        SelectedContactList.clear()
        // A discussion that is not globally scoped picks from its own members; every other source
        // uses the general user picker. Both cap the selection at 500.
        if (SourceType.DISCUSSION == sourceInfo?.mSourceType && !sourceInfo!!.mDiscussionGlobalScope) {
            val controlAction = DiscussionMemberSelectControlAction()
            controlAction.selectedContacts = controlAction.selectedContacts
            // In edit mode existing receivers cannot be removed in the discussion picker.
            controlAction.selectedAllowedRemove = !isEditMode
            controlAction.discussionId = sourceInfo?.mId
            controlAction.max = 500
            controlAction.selectMode = 3
            if (CustomerHelper.isRuYuan(ctxApp)) {
                controlAction.displayMode = 2
            }
            controlAction.selectSource = UserSelectActivity.SelectSource.BING

            // The current receivers reach the discussion picker through the shared list.
            SelectedContactList.setContactList(selectedContacts)

            val intent = DiscussionMemberSelectActivity.getIntent(requireContext(), controlAction)
            mActivity.startActivityForResult(intent, 1)
        } else {
            val action = UserSelectControlAction()
            action.selectedContacts = selectedContacts
            // Edit mode asks the user picker to set its not-allowed list.
            action.needSetNotAllowList = isEditMode
            action.max = 500
            action.suggestiveHideMe = true
            action.employeeViewType = "bing"
            action.filterChatSenior = true
            action.selectMode = UserSelectActivity.SelectMode.SELECT

            val intent = UserSelectActivity.getIntent(mActivity, action)
            mActivity.startActivityForResult(intent, 1)
        }
    }

    private fun popupRemind() {
        if (remindDialog?.isAdded == true) return
        remindDialog?.let {
            it.setOnItemClickListener { position, _ ->
                sendAgainRemindTime = when (position) {
                    0 -> 5
                    1 -> 10
                    else -> 15
                }
                // The trailing space after the number matches the label built in initEditModeView.
                binding.tvRemindTip.text = it.getString(R.string.bing_notify_again_label, "$sendAgainRemindTime ")
                remindDialog?.dismiss()
            }
        }
        createBingRemindPopup(this, remindDialog)
    }

    private fun popupSelectTime() {
        AtworkUtil.hideInput(mActivity)
        val selectedDate = Calendar.getInstance()

        // Does nothing if setupTimePicker has not run yet.
        pvTime?.let {
            it.setRangDate(null, selectedDate).setDate(selectedDate)
                .setCancelText(getString(com.velbevan.workplus.ui.component.R.string.cancel))
                .setSubmitText(getString(com.velbevan.workplus.ui.component.R.string.ok))
                .setOutSideCancelable(true).apply {
                    // The earliest time offered is five minutes from now, and the latest is the
                    // domain's maximum number of trigger days ahead.
                    val startDate = Calendar.getInstance()
                    startDate.add(Calendar.MINUTE, 5 * 1)

                    val endDate = Calendar.getInstance()
                    endDate.add(Calendar.DAY_OF_YEAR, DomainSettingsManager.getInstance().getBingMaxTriggerDay())

                    // The type flags turn on five columns and turn off the last one.
                    setRangDate(startDate, endDate).setType(booleanArrayOf(true, true, true, true, true, false)).build().show()
                }

        }
    }

    private fun popupSendAtTimeConfirmDialog() {
        val dialog = NewBingSendAtTimePopupWindow(sendTriggerTime, object : OnBingSendAtTimePopupActionListener {
            override fun onDelete() {
                // Deleting the schedule resets to send-now, so the next tap opens the picker
                // again.
                sendTriggerTime = 0
                binding.tvSendOnTime.text = getString(R.string.bing_send_on_time)
                changSendOnTimeStatus(getString(R.string.bing_send_on_time), R.color.skin_ff444444, R.mipmap.icon_new_bing_send_at_time)
            }

            override fun onChange() {
                popupSelectTime()
            }
        })
        // The dialog is shown only while the fragment is attached, since childFragmentManager
        // needs a host.
        if (isAdded) {
            dialog.show(childFragmentManager, "confirm_at_time")
        }
    }

    private fun popupSendOtherDialog() {
        val dialog = NewBingSendOtherPopupWindow(isSendOtherActive, object : OnBingSendOtherActionListener {
            override fun onToggle(isActive: Boolean) {
                // Stores the choice that sendNewBing turns into the reply policy, then updates the
                // row.
                isSendOtherActive = isActive
                binding.onChangeToSendOther(isActive)
            }

        })
        if (isAdded) {
            dialog.show(childFragmentManager, "send_other")
        }
    }

    private fun setupTimePicker() {
        pvTime = TimePickerBuilder(mActivity) { date, _ ->
            sendTriggerTime = date.time

            val sendAtTimeHintTitle = TimeUtil.getStringForMillis(date.time, TimeUtil.getTimeFormat6(mActivity))
            changSendOnTimeStatus(sendAtTimeHintTitle, R.color.skin_secondary, R.mipmap.icon_new_bing_send_at_time_active)
        }
    }

    /**
     * Sets the text, color and icon of the send-time row together, so callers pass all three for
     * each state.
     */
    private fun changSendOnTimeStatus(remindTimeStr: String, fontColor: Int, iconRes: Int) {
        binding.tvSendOnTime.text = remindTimeStr
        binding.tvSendOnTime.setTextColor(ContextCompat.getColor(appContext, fontColor))
        binding.tvSendOnTime.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(appContext, iconRes), null, null, null)

    }

    private fun initAudioPermission() {
        // Records only after the runtime audio permission is granted; a denial opens the prompt to
        // the app's settings instead.
        AndPermission.with(mActivity)
            .runtime()
            .permission("android.permission.RECORD_AUDIO")
            .onGranted{ onAudioRecord() }
            .onDenied{
                AtworkUtil.popAuthSettingAlert(mActivity, "android.permission.RECORD_AUDIO")
            }
            .start()
    }

    /**
     * Creates a new recorder and stores it in audioRecord, so onDestroy and recordFail can cancel
     * it.
     */
    private fun initAudio(): AudioRecord {
        val record = AudioRecord()

        record.setRecordListener(object : AudioRecord.RecordListener {
            override fun recordFinished(id: String, duration: Int) {
                // Saves the duration and the path for the sending methods, and updates the record
                // view on the UI thread.
                audioDuration = duration
                audioRecordPath = VoiceChatMessage.getAudioPath(ctxApp, id)
                mActivity.runOnUiThread { binding.ivAddVoice.stopRecord(duration) }
            }

            override fun tooShort() {
                binding.ivAddVoice.tooShortRecord()
                AtworkToast.showResToast(R.string.recored_too_short)
            }

            override fun timeout() {}
            // Cancels the scheduled auth check at once, then on the UI thread cancels the
            // recording, resets the view and shows a notice with the app name.
            override fun recordFail() {

                audioRecord?.cancelAuthCheckSchedule()

                activity?.runOnUiThread {
                    val appName = getString(R.string.app_name)
                    audioRecord?.cancelRecord()
                    binding.ivAddVoice.failRecord()
                    activity?.let {
                        AtworkAlertDialog(it, AtworkAlertDialog.Type.SIMPLE)
                            .setContent(getString(R.string.tip_record_fail_no_auth, appName))
                            .hideBrightBtn()
                            .setDeadBtnText(com.velbevan.workplus.ui.component.R.string.i_known)
                            .show()
                    }
                }
            }
        })
        audioRecord = record
        return record
    }

    private fun onAudioRecord() {
        // Ignores taps that come within 1000 ms of the last one.
        if (CommonUtil.isFastTrigger(1000)) {
            return
        }

        if (VoipHelper.isHandlingVoipCall()) {
            AtworkToast.showResToast(R.string.alert_is_handling_voip_meeting_click_voip)
            return
        }

        activity?.let {
            // A new recorder is made only when the record view is STILL; in any other state the
            // current recorder is passed on.
            val audio = if (BingNewVoiceRecordView.Status.STILL == binding.ivAddVoice.status) initAudio() else audioRecord
            startRecordBingAudio(it, binding, audio, audioRecordPath)
        }
    }

    private fun onDeleteAudioRecord() {
        // Deletes the file and resets the path and duration, so in voice mode the send listener
        // refuses to send until a new recording is made.
        FileUtil.delete(audioRecordPath)
        audioRecordPath = ""
        audioDuration = 0
        binding.ivAddVoice.clearRecord()
        AudioRecord.stopPlaying()
        if (isEditMode) {
            // In edit mode this also empties the old media id, so editBing passes an empty voice
            // media id.
            bing?.content?.mediaId = ""
        }
    }

    private fun onHandleGetCameraResult() {
        // Wraps the single camera photo in a list for the preview screen, whose result comes back
        // as request code 3.
        val photoList: MutableList<MediaItem> = ArrayList()
        val imageItem: MediaItem = ImageItem()
        imageItem.filePath = photoPath
        photoList.add(imageItem)

        val intent = MediaPreviewActivity.getImagePreviewIntent(activity, MediaPreviewActivity.FromAction.CAMERA)
        intent.putExtra("image_select_list", photoList as Serializable)
        mActivity.startActivityForResult(intent, 3)
    }

    private fun onHandleGetCameraEditResult(data: Intent?) {
        // Uses the edited image path when the preview returns one, or else the original camera
        // path; a file with empty size is skipped.
        var photoEditPath = data?.getStringExtra("data_img_path")
        if (StringUtils.isEmpty(photoEditPath)) {
            photoEditPath = photoPath
        }
        if (FileUtil.isEmptySize(photoEditPath)) {
            return
        }
        addNewAttachmentFromPath(photoEditPath!!)
    }

    private fun onActivityResultForDocs(data: Intent?) {
        if (null != data) {
            // The selected docs are read from the SendDocsManager singleton rather than from the
            // intent.
            val messages = SendDocsManager.getInstance().getSendMessages()
            if (ListUtil.isEmpty(messages)) {
                return
            }
            for (message in messages) {
                addNewAttachmentFromMessage(message)
            }
        }
        SendDocsManager.getInstance().clear()
    }

    private fun onHandleGetPhotoResult(data: Intent?) {
        // Items that are null or whose file has empty size are skipped; the others are mapped from
        // the encrypted cache path back to the original file path before upload.
        val selectPhotoList = data?.getSerializableExtra("GET_IMAGE_LIST_FLAG") as List<MediaItem?>
        if (ListUtil.isEmpty(selectPhotoList)) {
            return
        }

        for (photoData in selectPhotoList) {
            if (photoData == null || FileUtil.isEmptySize(photoData.filePath)) continue

            val photoPath = EncryptCacheDisk.getInstance().getOriginalFilePathAndCheck(photoData.filePath, false)
            this.addNewAttachmentFromPath(photoPath!!)
        }
    }

    /**
     * Every local path goes through addNewAttachment, so it is counted and uploaded.
     */
    private fun addNewAttachmentFromPath(path: String) {
        addNewAttachment(BingAttachment.createBingUploadAttachment(path))
    }

    private fun addNewAttachmentFromFileData(fileData: FileData) {
        val attachment = BingAttachment.createBingUploadAttachment(fileData)
        // A file without a media id is uploaded; a file that has one is marked as sent and only
        // shown, with no upload.
        if (TextUtils.isEmpty(fileData.mediaId)) {
            addNewAttachment(attachment)
        } else {
            attachment.attachmentMediaId = fileData.mediaId
            attachment.fileStatus = FileStatus.SENDED
            bingMedias.add(attachment)
            addNewAttachmentView(attachment)
        }
    }

    private fun addNewAttachmentFromMessage(message: ChatPostMessage?) {
        // Each doc message is turned into an attachment that already has its media id, marked as
        // sent at progress 100, so no upload runs.
        val tempMessage = message as FileTransferChatMessage
        val attachment = BingAttachment()
        attachment.fileStatus = FileStatus.SENDED
        attachment.uploadProgress = 100
        attachment.attachmentName = tempMessage.name
        attachment.attachmentSize = tempMessage.size
        attachment.attachmentMediaId = tempMessage.mediaId
        bingMedias.add(attachment)
        addNewAttachmentView(attachment)
    }

    /**
     * Free attachment slots: for example a domain maximum of 9 with 3 attachments already added
     * gives 6.
     */
    private fun getAttachmentUploadLimit(): Int {
        return DomainSettingsManager.getInstance().getBingMaxAttachments() - getAttachmentCount()
    }

    private fun onHandleGetFileResult(data: Intent?) {
        val files = data?.getSerializableExtra("GET_FILE_LIST_FLAG") as ArrayList<FileData>
        for (file in files) {
            addNewAttachmentFromFileData(file)
        }
    }

    private fun addNewAttachmentView(attachment: BingAttachment) {
        addAttachmentView(attachment)
    }

    fun addHyperLink(bingHyperLink: BingHyperlink) {
        // Links are marked as sent when added, so the uploading check never blocks on them.
        bingHyperLink.linkFileStatus = FileStatus.SENDED
        bingMedias.add(bingHyperLink)
        addAttachmentView(bingHyperLink)
    }

    private fun sendNewBing() {
        // Read synchronously; a null result or one that is not a User leaves the sender's name and
        // phone null.
        val loginUserResult = ApplicationHelper.getLoginUserResultSync()

        val request = PostBingRequest.newPostBingRequest()
            .setFromUserId(LoginUserInfo.getInstance().getLoginUserId(activity))
            .setFromDomainId(AtworkConfig.DOMAIN_ID)
            .setFromType("USER")
            .setFromName((loginUserResult?.localResult as? User)?.showName)
            .setBingMembers(ContactHelper.transferBingMemberList(selectedContacts))
            .setLinks(BingManager.getInstance().getLinks(bingMedias))
            .setAttachs(BingManager.getInstance().getAttachments(bingMedias))
            .setTextInputMode(!isVoiceMode)
            .setPhone((loginUserResult?.localResult as? User)?.mPhone)
            .setChannel((when (currentNewBingType) {
                1 -> "sms"
                2 -> "vms"
                else -> "message"
            }))

        // A delay trigger is sent only when a time was picked.
        if (sendTriggerTime != 0L) {
            request.setDelayTrigger(sendTriggerTime)
        }
        // The reminder is counted from the scheduled time, or from now when sending now: for
        // example a schedule at T with 10 minutes gives T + 600000 ms. It is set only when the
        // switch is on.
        val remindTime = (if (sendTriggerTime != 0L) sendTriggerTime else TimeUtil.getCurrentTimeInMillis()) + 60 * 1000 * sendAgainRemindTime
        if (binding.notifyAgainSwitcher.isChecked) request.setRemindTrigger(remindTime)
        request.replyPolicy = if (isSendOtherActive) "unicast" else "broadcast"

        val body = PostBingBody.newPostBingBody()
            .setMyName(LoginUserInfo.getInstance().getLoginUserName(activity))
            .setMyAvatar(LoginUserInfo.getInstance().getLoginUserAvatar(activity))

        // Voice mode sends the duration and the local path; text mode sends the typed content.
        if (isVoiceMode) {
            body.setVoiceDuration(audioDuration)
            body.setVoicePath(audioRecordPath)
            request.setBingType("BING_VOICE")
        } else {
            body.setTextContent(binding.etNewBingContent.text.toString())
            request.setBingType("BING_TEXT")
        }
        request.setBody(body)
        // A missing source gives an empty conversation id.
        request.bingConversation.id = sourceInfo?.mId ?: ""
        // Discussion sources go to the discussion and add its scope ("1" for global, "0"
        // otherwise) and its name; every other source is sent as type USER.
        if (SourceType.DISCUSSION == sourceInfo?.mSourceType) {
            request.bingConversation.type = "DISCUSSION"
            request.setToType("DISCUSSION")
                .setToId(sourceInfo?.mId)
                .setToDomainId(sourceInfo?.mDomainId)
            request.metadata.put("discussion_scope", if (sourceInfo?.mDiscussionGlobalScope == true) "1" else "0")
            request.metadata.put("discussion_name", DiscussionManager.getInstance().queryDiscussionSync(appContext, sourceInfo?.mId)?.mName ?: "")
        } else {
            request.bingConversation.type = "USER"
            request.setToType("USER")
        }

        // The message id is passed in metadata only when the source carries one.
        if (!TextUtils.isEmpty(sourceInfo?.mMessageId)) {
            request.metadata.put("message_id", sourceInfo?.mMessageId)
        }
        AtworkUtil.hideInput(activity)
        val progressDialogHelper = ProgressDialogHelper(activity)
        progressDialogHelper.show()
        // The progress dialog goes to the view model, so the view model closes it when the request
        // ends.
        newBingVM.newBing(requireActivity(), request, progressDialogHelper)
    }

    private fun editBing() {
        // The edit request carries only members, links, attachments, input mode, type and body;
        // the channel, times and reply policy are not part of it.
        val request = EditBingRequest.newPostBingRequest()
            .setBingMembers(ContactHelper.transferBingMemberList(editSelectedContacts))
            .setLinks(BingManager.getInstance().getLinks(bingMedias))
            .setAttachs(BingManager.getInstance().getAttachments(bingMedias))
            .setTextInputMode(!isVoiceMode)

        val body = PostBingBody.newPostBingBody()
            .setMyName(LoginUserInfo.getInstance().getLoginUserName(activity))
            .setMyAvatar(LoginUserInfo.getInstance().getLoginUserAvatar(activity))
        if (isVoiceMode) {
            body.setVoiceDuration(audioDuration)
            body.setVoicePath(audioRecordPath)
            // Passes the current media id of the voice content, which onDeleteAudioRecord empties
            // when the recording was deleted.
            body.setVoiceMediaId(bing?.content?.mediaId)
            request.setBingType("BING_VOICE")
        } else {
            body.setTextContent(binding.etNewBingContent.text.toString())
            request.setBingType("BING_TEXT")
        }

        request.setBody(body)

        AtworkUtil.hideInput(activity)
        val progressDialogHelper = ProgressDialogHelper(activity)
        progressDialogHelper.show()
        // Uses bing!!, which is non-null here because editBing is only called in edit mode, and
        // edit mode is set only when the cached bing was found.
        newBingVM.editBing(requireActivity(), bing!!.bingId, request, progressDialogHelper)
    }

    override fun onBackPressed(): Boolean {
        // Asks the user to confirm leaving; confirming finishes the whole host activity, and
        // cancelling keeps the screen open.
        val dialog = W6sAtworkAlertDialog(requireContext())
        dialog.setDialogCancelable(true)
        dialog.setType(W6sAtworkAlertDialog.Type.SIMPLE)
        dialog.setContent(R.string.bing_giveup_edit_tip)
        dialog.setBrightBtnText(R.string.ok)
        dialog.setClickBrightColorListener { dialog.dismiss();mActivity.finish() }
        dialog.setDeadBtnTextColor(ContextCompat.getColor(requireContext(), R.color.skin_secondary_text))
        dialog.show()
        // Always returns false whether or not the dialog is confirmed.
        return false
    }
}
