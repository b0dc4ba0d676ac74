/*
 * Drives a task-creation screen. Launch arguments (a chat partner, a group name with its source, a
 * conversation id, a topic) are read into fields and views. The user then picks executors, helpers
 * and followers, a deadline with a reminder offset, a priority, a visibility setting and up to
 * five attachments. sendNewTask assembles all of it into a PostTaskRequest for NewTaskVM. Member,
 * media, file and doc pickers run as separate activities, and onActivityResult routes their
 * results by request code to handlers that update the shared lists and views. The hasAdd* flags
 * mirror what has been added and are passed to updateBottomTagView to redraw the "add more" tags.
 * setupTimePicker must run before popupSelectTime can show anything, because pvTime starts null.
 */
package com.selnotro.atwork.modules.task.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData

import com.velbevan.pickerview.builder.TimePickerBuilder
import com.velbevan.workplus.module.docs_center.activity.DocOpsActivity
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.skin.theme.core.skin.extension.toSkinColor
import com.velbevan.workplus.ui.component.AtworkToast
import com.velbevan.workplus.ui.component.dialogFragment.W6sAtworkAlertDialog
import com.velbevan.workplus.ui.component.dialogFragment.WorkplusBottomPopDialog
import com.velbevan.workplus.ui.component.loading.ProgressDialogHelper
import com.selnotro.atwork.api.sdk.discussion.requestJson.TaskTodoSourceReq
import com.selnotro.atwork.api.sdk.task.requestJson.PostTaskRequest
import com.selnotro.atwork.cordova.plugin.model.ChooseMediasRequest
import com.selnotro.atwork.databinding.FragmentTaskCreateBinding
import com.selnotro.atwork.infrastructure.model.ShowListItem
import com.selnotro.atwork.infrastructure.model.file.FileData
import com.selnotro.atwork.infrastructure.model.file.FileStatusInfo
import com.selnotro.atwork.infrastructure.model.file.ImageItem
import com.selnotro.atwork.infrastructure.model.file.MediaItem
import com.selnotro.atwork.infrastructure.model.user.SelectedContactList
import com.selnotro.atwork.infrastructure.model.user.User
import com.selnotro.atwork.infrastructure.newmessage.model.BodyType
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileStatus
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileTransferChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ImageChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.task.TaskConversation
import com.selnotro.atwork.infrastructure.newmessage.post.task.TaskHyperLink
import com.selnotro.atwork.infrastructure.newmessage.post.task.TaskSelectMember
import com.selnotro.atwork.infrastructure.support.ChooseFilesRequest
import com.selnotro.atwork.infrastructure.utils.FileUtil
import com.selnotro.atwork.infrastructure.utils.ListUtil
import com.selnotro.atwork.infrastructure.utils.StringUtils
import com.selnotro.atwork.infrastructure.utils.encryption.EncryptCacheDisk
import com.selnotro.atwork.manager.BingManager
import com.selnotro.atwork.modules.bing.component.BingAttachmentView
import com.selnotro.atwork.modules.bing.listener.OnAddAttachmentPermissionListener
import com.selnotro.atwork.modules.bing.listener.OnBingAttachmentActionListener
import com.selnotro.atwork.modules.bing.listener.OnBingAttachmentItemClickListener
import com.selnotro.atwork.modules.bing.vm.NewBingVM
import com.selnotro.atwork.modules.biometricAuthentication.route.BiometricAuthenticationRouter
import com.selnotro.atwork.modules.discussion.activity.DiscussionMemberSelectActivity
import com.selnotro.atwork.modules.discussion.model.DiscussionMemberSelectControlAction
import com.selnotro.atwork.modules.file.activity.FileSelectActivity
import com.selnotro.atwork.modules.file.fragement.CommonFileStatusFragment
import com.selnotro.atwork.modules.group.activity.UserSelectActivity
import com.selnotro.atwork.modules.group.module.UserSelectControlAction
import com.selnotro.atwork.modules.image.activity.ImageSwitchInChatActivity
import com.selnotro.atwork.modules.image.activity.MediaPreviewActivity
import com.selnotro.atwork.modules.image.activity.MediaSelectActivity
import com.selnotro.atwork.modules.task.component.TaskBottomPopDialog
import com.selnotro.atwork.modules.task.model.TaskAddTagFlowBean
import com.selnotro.atwork.modules.task.util.handleAddAttachmentPermission
import com.selnotro.atwork.modules.task.util.createAddAttachmentPopup
import com.selnotro.atwork.modules.task.util.showExpireTimeView
import com.selnotro.atwork.modules.task.util.showMemberView2
import com.selnotro.atwork.modules.task.util.showPriorityView
import com.selnotro.atwork.modules.task.util.helper.initTaskCreateTagView
import com.selnotro.atwork.modules.task.util.helper.updateTaskCreateTagView
import com.selnotro.atwork.modules.task.vm.NewTaskVM
import com.selnotro.atwork.modules.voip.utils.VoipHelper
import com.selnotro.atwork.support.BackHandledFragment
import com.selnotro.atwork.utils.AtworkUtil
import com.selnotro.atwork.utils.IntentUtil
import com.w6s.base.BasicApplication
import com.w6s.model.bing.BingAttachment
import com.w6s.model.bing.BingMediaFollow
import com.prirator.SendDocsManager
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

import java.io.File
import java.util.Calendar
import java.util.Date

/**
 * Implements OnAddAttachmentPermissionListener so that, once permission handling is done, the
 * attachment popup's choice arrives as clickCamera, clickFile, clickImage or clickDoc. Back
 * navigation goes through onBackPressed, which asks for confirmation before finishing the host
 * activity.
 */
class TaskCreateFragment : BackHandledFragment(), OnAddAttachmentPermissionListener {

    /**
     * Holds the view binding only while a view exists and is cleared in onDestroy. Reading binding
     * while this is null throws, because of the !! below.
     */
    private var _binding: FragmentTaskCreateBinding? = null
    private val binding get() = _binding!!

    /**
     * Both view models are scoped to this fragment. newTaskVM submits the finished request.
     * newBingVM uploads attachments and can stop an upload by the view's bingViewId.
     */
    private val newTaskVM: NewTaskVM by viewModels()
    private val newBingVM: NewBingVM by viewModels()
    /**
     * Created once in initView and reused every time the attachment tag is tapped; its item
     * listener is re-set before each showing.
     */
    private var addAttachmentDialog: WorkplusBottomPopDialog?=null

    /**
     * A non-null groupName marks a launch from a group. It enables the in/out-of-discussion choice
     * in popSelectMember and decides whether source is sent. Tapping the cancel icon on the group
     * source row nulls it together with conversation.
     */
    private var groupName: String? = null
    private var conversation: TaskConversation? = null
    private var source: TaskTodoSourceReq? = null
    private var conversationId: String? = null
    private var userName: String? = null
    private var userId: String? = null
    private var userAvatar: String? = null
    private var topic: String? = null
    /**
     * Index of the chosen reminder option, from 0 to 5. 0 means no reminder. popupRemind uses it
     * directly as an index into a six-item list, so it must stay in that range.
     */
    private var remindDegree: Int = 0
    /**
     * Absolute reminder time in epoch milliseconds, where 0 means none. The deadline callback
     * shifts it by the same delta as the deadline, so the chosen offset is kept.
     */
    private var remindTriggerTime = 0L
    /**
     * Deadline in epoch milliseconds, where 0 means none. popupRemind refuses to open while it is
     * 0, because every reminder option is computed from it.
     */
    private var expireTime = 0L
    /**
     * These five flags are passed to updateTaskCreateTagView each time something is added or
     * removed, so the tag row reflects the current state.
     */
    private var hasAddRemind = false
    private var hasAddHelper = false
    private var hasAddFollower = false
    private var hasAddAttachmentFile = false
    private var hasAddSecret = false
    /**
     * Built in setupTimePicker with its select and clear callbacks. popupSelectTime only
     * configures and shows it, and does nothing while it is null.
     */
    private var pvTime: TimePickerBuilder? = null
    /**
     * Every attachment shown on screen, in the order added. Removal matches entries by id against
     * the view's bingViewId. Its size is compared with 5 to set hasAddAttachmentFile.
     */
    private val bingMedias = ArrayList<BingMediaFollow>()
    private var mTaskScopeDialog: WorkplusBottomPopDialog? = null
    /**
     * Filled by initTaskCreateTagView and backing the flAddMore adapter. Each entry's id selects
     * the action in the tag click listener.
     */
    private val taskFlowList = ArrayList<TaskAddTagFlowBean>()

    /**
     * Upper bound for the date picker, set to 1 February 2100 in setupTimePicker.
     */
    private val endDate: Calendar = Calendar.getInstance()
    /**
     * The date the picker opens on. It is set only by handleDefaultDateTime: 18:00 today, or 18:00
     * tomorrow once 18:00 has been reached.
     */
    private var deadLineDate: Calendar? = null
    /**
     * These ShowListItem lists are handed to the pickers as the current selection. The
     * TaskSelectMember lists below are what the request sends. handleSelectMemberV2 always
     * rebuilds one of each pair together, so the pairs stay in step.
     */
    private val selectedExecutorContacts: ArrayList<ShowListItem> = arrayListOf()
    private val selectedFollowerContacts: ArrayList<ShowListItem> = arrayListOf()
    private val selectedHelperContacts: ArrayList<ShowListItem> = arrayListOf()
    /**
     * One of "urgent", "normal" or "lower", as set by popupPriority. It is sent unchanged as the
     * request's priority.
     */
    private var priority = "normal"
    private var assigneesList: ArrayList<TaskSelectMember> = arrayListOf()
    private var followerList: ArrayList<TaskSelectMember> = arrayListOf()
    private var collaboratorList: ArrayList<TaskSelectMember> = arrayListOf()
    private var hyperlinkList: ArrayList<TaskHyperLink> = arrayListOf()
    /**
     * Stored as the inverse of the secret-task switch: checking "secret" sets this to false.
     */
    private var openness = true// 任务可见范围，默认为true 可见。
    /**
     * Must be set before a picker is launched. handleSelectMember has no other way to tell which
     * list a returned selection belongs to.
     */
    private var addMemberType:Int = 0 // 0 设置执行人， 1，设置协助人，2 设置关注人
    /**
     * Path returned by IntentUtil.camera. It is read when the camera returns, and again as the
     * fallback if the edit screen returns no path.
     */
    private var photoPath = ""

    /**
     * Chooses how members are picked. If the scope dialog is already showing, the call is ignored.
     * With a conversation and a group name, the user chooses between members inside the discussion
     * (selectGroupMember) and anyone (selectMember). Otherwise it goes straight to selectMember.
     * The list passed in is the current selection for the field named by addMemberType.
     */
    private fun popSelectMember(list: ArrayList<ShowListItem>) {
        try {
            // Any exception from this !! chain, for example when the dialog fragment has not
            // created its dialog yet, is printed and swallowed, so the method carries on and shows
            // the choice.
            if (mTaskScopeDialog!!.dialog!!.isShowing) return
        }catch (e: Exception){
            e.printStackTrace()
        }
        // Both are needed for the discussion option. After the group source row is cancelled, both
        // are null, so every later tap goes straight to the general picker.
        if (null != conversation && groupName != null) {
            AtworkUtil.hideInput(mActivity)
            val mList = arrayListOf<String>()
            mList.add(getString(R.string.task_select_contact_in_discussion))
            mList.add(getString(R.string.task_select_contact_out_discussion))
            mTaskScopeDialog?.refreshData(mList.toTypedArray())
            mTaskScopeDialog?.setItemOnListener { tag: String? ->
                mTaskScopeDialog?.dismiss()
                // Compares the tapped item with the localized "outside discussion" label, ignoring
                // case. Any other tag, including null, opens the discussion member picker.
                if (tag.equals(getString(R.string.task_select_contact_out_discussion), ignoreCase = true)) {
                    selectMember(list)
                } else {
                    selectGroupMember(list)
                }
            }
            // childFragmentManager is only usable while the fragment is attached, so the dialog is
            // shown only when isAdded holds.
            if (isAdded) {
                mTaskScopeDialog?.show(childFragmentManager, "task_select_discussion_scope")
            }
        } else {
            selectMember(list)
        }
    }
    /**
     * Counts only entries that are BingAttachment. This count drives the limit of five: with 3
     * counted, getAttachmentUploadLimit returns 2 and the attachment tag still opens the popup.
     */
    private fun getAttachmentCount(): Int {
        var count = 0
        bingMedias?.forEach {
            if (it is BingAttachment) {
                count++
            }
        }
        return count
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        _binding = FragmentTaskCreateBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Order matters. initView creates addAttachmentDialog before initTagData wires the tag
        // that uses it, initData fills fields from arguments, and setupTimePicker creates pvTime
        // that popupSelectTime relies on.
        initView()
        initData()
        registerListener()
        setupTimePicker()
        binding.etTaskContent.requestFocus()
        // The keyboard is shown 500 ms later on the main looper. Asking right after focusing,
        // before the view is laid out and attached, may not open it.
        Handler().postDelayed({
            AtworkUtil.showInput(mActivity,binding.etTaskContent)
        }, 500)
    }

    private fun initView() {
        binding.vTaskCreateTitle.run {
            titleBarCommonTitle.text = getString(R.string.task_create)
            titleBarCommonRightText.text = getString(R.string.submit)
            titleBarCommonRightText.visibility = View.VISIBLE
            // The submit label starts in the secondary colour. Only its colour reflects whether a
            // topic exists; tapping it always calls sendNewTask, which checks for an empty topic
            // itself.
            titleBarCommonRightText.setTextColor(ContextCompat.getColor(mActivity, R.color.skin_secondary_text))
        }
        addAttachmentDialog= WorkplusBottomPopDialog()
    }

    @SuppressLint("SetTextI18n")
    private fun initData() {
        mTaskScopeDialog = WorkplusBottomPopDialog()
        // A group launch supplies "group_name" and, with it, a parcelable "source". source is read
        // only when the group name is present.
        groupName = arguments?.getString("group_name")
        if (groupName != null) {
            binding.llGroupSource.visibility = View.VISIBLE
            binding.tvGroupSourceName.text = groupName
            source = arguments?.getParcelable("source")
        }
        userName = arguments?.getString("user_name")
        userId = arguments?.getString("user_id")
        userAvatar = arguments?.getString("user_avatar")
        // A launch from a one-to-one chat preselects that user as executor in both the display
        // list and the request list.
        if (userName != null) {
            binding.tvExecutor.text = getString(R.string.task_executor) + userName
            binding.tvExecutor.setTextColor(ContextCompat.getColor(mActivity, R.color.skin_primary_text))
            val item = User().apply {
                mAvatar= userAvatar
                mUserId= userId
                mUsername= userName
            }
            selectedExecutorContacts.add(item)
            // userId!! and userName!! mean a "user_name" argument must come with a "user_id"; a
            // name without an id throws here.
            assigneesList.add(TaskSelectMember(userId!!, userName!!, userAvatar))
        }
        conversationId = arguments?.getString("conversation_id")
        // A conversation is built only when "conversation_id" is supplied. Its type is
        // "DISCUSSION" when a group name came with it, otherwise "USER".
        conversationId?.let {
            conversation = TaskConversation()
            conversation?.id = it
            conversation?.type = (if (groupName != null) "DISCUSSION" else "USER")
        }
        topic = arguments?.getString("topic")
        // The text watcher is registered later in registerListener, so setText here does not
        // recolour the submit label; it is coloured by hand.
        if (topic != null) {
            binding.etTaskContent.setText(topic)
            binding.vTaskCreateTitle.titleBarCommonRightText.setTextColor(ContextCompat.getColor(mActivity, R.color.skin_primary_text))
        }
        // initTagData must run before any updateBottomTagView call, because that call redraws the
        // adapter it installs.
        initTagData()
        handleDefaultDateTime()
    }

    private fun registerListener() {

        binding.vTaskCreateTitle.titleBarCommonBack.setOnClickListener {
            onBackPressed()
        }

        // Only afterTextChanged acts, recolouring the submit label: primary for one or more
        // characters, secondary when empty.
        binding.etTaskContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    if (s.length > 0) {
                        binding.vTaskCreateTitle.titleBarCommonRightText.setTextColor(ContextCompat.getColor(mActivity, R.color.skin_primary_text))
                    } else {
                        binding.vTaskCreateTitle.titleBarCommonRightText.setTextColor(ContextCompat.getColor(mActivity, R.color.skin_secondary_text))
                    }
                }
            }
        })

        // Tapping anywhere on the description row moves focus to the description field and opens
        // the keyboard on it.
        binding.llTaskDesc.setOnClickListener {
            binding.etTaskDesc.requestFocus()
            AtworkUtil.showInput(mActivity,binding.etTaskDesc)
        }

        binding.llSelectExecutorMember.setOnClickListener {
            addMemberType=0
            popSelectMember(selectedExecutorContacts)
        }

        binding.llDeadLineTime.setOnClickListener {
            popupSelectTime()
        }

        binding.llPriority.setOnClickListener {
            popupPriority()
        }

        binding.llRemind.setOnClickListener {
            popupRemind()
        }

        // Helpers always use the general picker, even for a discussion, unlike executors and
        // followers, which go through popSelectMember.
        binding.llTaskAddHelper.setOnClickListener {
            addMemberType=1
            selectMember(selectedHelperContacts)
        }

        binding.llTaskAddFollower.setOnClickListener {
            addMemberType=2
            popSelectMember(selectedFollowerContacts)
        }

        binding.llSecretTask.setOnClickListener {
            popupSecretTask()
        }

        // Drops the link to the originating conversation. sendNewTask then sends no conversation
        // and no source, and popSelectMember skips the in-discussion choice.
        binding.ivGroupSourceCancel.setOnClickListener {
            binding.llGroupSource.visibility = View.GONE
            conversation=null
            groupName=null
        }

        binding.vTaskCreateTitle.titleBarCommonRightText.setOnClickListener {
            sendNewTask()
        }
    }

    /**
     * Builds a view for an attachment that has already been added to bingMedias and needs no
     * upload now. It is reached through addNewAttachmentView for files that already have a media
     * id. Cancel stops the upload job and removes the view, delete only removes it, and re-upload
     * marks it SENDING and starts a fresh upload.
     */
    private fun addAttachmentView(bingMedia: BingMediaFollow) {
        val bingAttachmentActionListener = object : OnBingAttachmentActionListener {
            override fun onCancel(viewLayout: BingAttachmentView) {
                newBingVM.stopAttachmentJob(viewLayout.bingViewId)
                removeAttachmentView(viewLayout)
            }

            override fun onDelete(viewLayout: BingAttachmentView) {
                removeAttachmentView(viewLayout)
            }

            override fun reUpload(viewLayout: BingAttachmentView, attachment: BingAttachment) {
                attachment.fileStatus = FileStatus.SENDING
                // 创建新的liveData 执行新的上传
                newBingVM.addNewBingAttachment(requireContext(), MutableLiveData<BingAttachment>().apply {
                    value = attachment
                    observe(viewLifecycleOwner) { viewLayout.setBingAttachmentView(it, arrayOf(), false) }
                })
            }
        }

        val clickListener = object : OnBingAttachmentItemClickListener {
            override fun onItemClick(
                itemModel: BingMediaFollow,
                position: Int,
                viewLayout: BingAttachmentView?
            ) {
                // 打开附件
                if (itemModel is BingAttachment) {
                    if (itemModel.isImgType()) {
                        showImageSwitchFragmentInAttach(itemModel)
                        return
                    }
                    showFileStatusFragmentInAttach(
                        "",
                        itemModel as FileStatusInfo,
                        viewLayout
                    )
                }
            }
        }

        val attachmentView =
            BingAttachmentView(mActivity, bingAttachmentActionListener, clickListener).apply {
                hideDownloadStatus()
            }
        // Each attachment gets its own full-width row in vAttachmentLayout. The container is made
        // visible here and hidden again only when the last attachment is removed.
        binding.vAttachmentLayout.addView(attachmentView, RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        binding.vAttachmentLayout.visibility = View.VISIBLE

        attachmentView.setBingAttachmentView(bingMedia, arrayOf(), false)
    }

    /**
     * Adds an attachment that still needs uploading. It is appended to bingMedias, the tag row is
     * refreshed, a view is created, and newBingVM starts the upload. The view is redrawn from
     * every value the LiveData emits. hasAddAttachmentFile is true only at exactly 5 entries, so
     * going from 4 to 5 marks the attachment slot full.
     */
    private fun addNewAttachment(attachment: BingAttachment) {
        bingMedias!!.add(attachment)
        hasAddAttachmentFile = bingMedias!!.size == 5
        updateBottomTagView()
        val newBingAttachmentActionListener = object : OnBingAttachmentActionListener {
            override fun onCancel(viewLayout: BingAttachmentView) {
                newBingVM.stopAttachmentJob(viewLayout.bingViewId)
                removeAttachmentView(viewLayout)
            }

            override fun onDelete(viewLayout: BingAttachmentView) {
                removeAttachmentView(viewLayout)
            }

            override fun reUpload(viewLayout: BingAttachmentView, attachment: BingAttachment) {
                attachment.fileStatus = FileStatus.SENDING
                // 创建新的liveData 执行新的上传
                newBingVM.addNewBingAttachment(requireContext(), MutableLiveData<BingAttachment>().apply {
                    value = attachment
                    observe(viewLifecycleOwner) { viewLayout.setBingAttachmentView(it, arrayOf(), false) }
                })
            }
        }

        val clickListener = object : OnBingAttachmentItemClickListener {
            override fun onItemClick(
                itemModel: BingMediaFollow,
                position: Int,
                viewLayout: BingAttachmentView?
            ) {
                // 打开附件
                if (itemModel is BingAttachment) {
                    if (itemModel.isImgType()) {
                        showImageSwitchFragmentInAttach(itemModel)
                        return
                    }
                    showFileStatusFragmentInAttach(
                        "",
                        itemModel as FileStatusInfo,
                        viewLayout
                    )
                }
            }
        }

        val newAttachmentView =
            BingAttachmentView(mActivity, newBingAttachmentActionListener, clickListener).apply {
                hideDownloadStatus()
            }
        binding.vAttachmentLayout.addView(newAttachmentView, RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        binding.vAttachmentLayout.visibility = View.VISIBLE
        // The upload is started with the activity as context. The observer binds the view to each
        // emitted state, including progress and final status.
        newBingVM.addNewBingAttachment(mActivity, MutableLiveData<BingAttachment>().apply {
            value = attachment
            observe(viewLifecycleOwner) { newAttachmentView.setBingAttachmentView(it, arrayOf(), false) }
        })
    }

    /**
     * The picked members are read from the shared SelectedContactList, not from the intent, and
     * nothing happens if that list is null. The branch chosen by addMemberType replaces the
     * matching list pair, updates its row and flag, and refreshes the tags. The shared list is
     * then cleared so the next picker starts empty.
     */
    private fun handleSelectMember(data: Intent?) {
        val selectedContactShowList = SelectedContactList.getContactList() ?: return
        when (addMemberType){
            0 ->{
                handleSelectMemberV2(assigneesList,selectedContactShowList,selectedExecutorContacts)
                // The prompt text is restored first. If the selection is empty it stays, and
                // otherwise showMemberView2 replaces it with the chosen members.
                binding.tvExecutor.text = getString(R.string.task_select_executor)
                if (assigneesList.size > 0) {
                    showMemberView2(mActivity, binding.tvExecutor,assigneesList,true)
                    binding.tvExecutor.setTextColor(ContextCompat.getColor(mActivity, R.color.skin_primary_text))
                }
                SelectedContactList.getContactList().clear()
            }
            1 ->{
                handleSelectMemberV2(collaboratorList,selectedContactShowList,selectedHelperContacts)
                // An empty helper selection hides the helper row and sets hasAddHelper to false,
                // so the tag row can offer "add helper" again.
                binding.llTaskAddHelper.visibility = if (collaboratorList.isNotEmpty()) View.VISIBLE else View.GONE
                hasAddHelper = collaboratorList.isNotEmpty()
                binding.tvHelperDesc.visibility = if (collaboratorList.isNotEmpty()) View.VISIBLE else View.GONE
                if(collaboratorList.isNotEmpty()) {
                    showMemberView2(mActivity, binding.tvTaskHelper,collaboratorList,false)
                }
                updateBottomTagView()
                SelectedContactList.getContactList().clear()
            }
            2 ->{
                handleSelectMemberV2(followerList,selectedContactShowList,selectedFollowerContacts)
                binding.llTaskAddFollower.visibility = if (followerList.isNotEmpty()) View.VISIBLE else View.GONE
                binding.tvTaskFollowerDesc.visibility = if (followerList.isNotEmpty()) View.VISIBLE else View.GONE
                hasAddFollower = followerList.isNotEmpty()
                if(followerList.isNotEmpty()) {
                    showMemberView2(mActivity, binding.tvTaskFollower,followerList,false)
                }
                updateBottomTagView()
                SelectedContactList.getContactList().clear()
            }
        }
    }

    /**
     * Opens the reminder sheet only after a deadline exists. The current option's check mark is
     * shown, and tapping one of the six rows stores its index and applies it through updateRemind.
     */
    private fun popupRemind() {
        if (expireTime == 0L) {
            toast(getString(R.string.task_select_the_deadline_first))
            return
        }
        val view: View = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_task_create_remind, null)
        val mDialog: Dialog = TaskBottomPopDialog.showBottomDialog(requireContext(), view)
        val imgList = arrayListOf<ImageView>()
        val ivRemind1 = mDialog.findViewById<ImageView>(R.id.iv_remind1)
        val ivRemind2 = mDialog.findViewById<ImageView>(R.id.iv_remind2)
        val ivRemind3 = mDialog.findViewById<ImageView>(R.id.iv_remind3)
        val ivRemind4 = mDialog.findViewById<ImageView>(R.id.iv_remind4)
        val ivRemind5 = mDialog.findViewById<ImageView>(R.id.iv_remind5)
        val ivRemind6 = mDialog.findViewById<ImageView>(R.id.iv_remind6)
        imgList.add(ivRemind1)
        imgList.add(ivRemind2)
        imgList.add(ivRemind3)
        imgList.add(ivRemind4)
        imgList.add(ivRemind5)
        imgList.add(ivRemind6)
        // Only the current option's check mark is made visible; the others keep whatever
        // visibility the layout gives them.
        imgList[remindDegree].visibility = View.VISIBLE
        mDialog.findViewById<RelativeLayout>(R.id.rlRemind1).setOnClickListener {
            remindDegree = 0
            updateRemind(mDialog, 0)
        }
        mDialog.findViewById<RelativeLayout>(R.id.rlRemind2).setOnClickListener {
            remindDegree = 1
            updateRemind(mDialog, 1)
        }
        mDialog.findViewById<RelativeLayout>(R.id.rlRemind3).setOnClickListener {
            remindDegree = 2
            updateRemind(mDialog, 2)
        }
        mDialog.findViewById<RelativeLayout>(R.id.rlRemind4).setOnClickListener {
            remindDegree = 3
            updateRemind(mDialog, 3)
        }
        mDialog.findViewById<RelativeLayout>(R.id.rlRemind5).setOnClickListener {
            remindDegree = 4
            updateRemind(mDialog, 4)
        }
        mDialog.findViewById<RelativeLayout>(R.id.rlRemind6).setOnClickListener {
            remindDegree = 5
            updateRemind(mDialog, 5)
        }
    }

    /**
     * Removes an attachment by matching its view's bingViewId against bingMedias entry ids. If no
     * entry matches, the view is still removed. Example: going from 5 entries to 4 sets
     * hasAddAttachmentFile to false, and at 0 the whole container is hidden.
     */
    private fun removeAttachmentView(viewLayout: BingAttachmentView) {
        val attachment = bingMedias!!.find { it.id == viewLayout.bingViewId }
        if (null != attachment) {
            bingMedias!!.remove(attachment)
        }
        binding.vAttachmentLayout.removeView(viewLayout)
        hasAddAttachmentFile = bingMedias!!.size == 5
        if (bingMedias!!.size == 0) {
            binding.vAttachmentLayout.visibility = View.GONE
        }
        updateBottomTagView()
    }

    /**
     * Installs the adapter for the "add more" tags and their click actions. Tag id 1 is reminder,
     * 2 helper, 3 follower, 4 attachment and 5 secret task. Each tag shows its desc with its icon
     * on the left, and icon!! means every entry must have an icon.
     */
    private fun initTagData() {
        initTaskCreateTagView(mActivity,taskFlowList)
        binding.flAddMore.adapter = object : TagAdapter<TaskAddTagFlowBean?>(taskFlowList) {
            override fun getView(parent: FlowLayout, position: Int, t: TaskAddTagFlowBean?): View {
                val view: View = layoutInflater.inflate(R.layout.item_task_create_add_tag, binding.flAddMore, false)
                val mTvMainTag = view.findViewById<TextView>(R.id.tv_task_main_tag)
                mTvMainTag.text = t!!.desc
                mTvMainTag.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(mActivity, t.icon!!),
                    null,
                    null,
                    null
                )
                return view
            }
        }
        binding.flAddMore.setOnTagClickListener { view: View?, i: Int, flowLayout: FlowLayout? ->
            when (taskFlowList[i].id) {
                1 -> {
                    popupRemind()
                }
                3 -> {
                    addMemberType=2
                    popSelectMember(selectedFollowerContacts)
                }
                2 -> {
                    addMemberType=1
                    selectMember(selectedHelperContacts)
                }
                4 -> {
                    // At five counted attachments a formatted limit message is shown instead of
                    // the popup. The same 5 fills the message's placeholder.
                    if (getAttachmentCount() >= 5) {
                        val string = getString(R.string.bing_attachment_max_tip)
                        val toastContent = String.format(string, 5)
                        AtworkToast.showToast(toastContent)
                    } else {
                        AtworkUtil.hideInput(mActivity)
                        // The item listener is re-set on every tap. It dismisses the popup and
                        // passes the chosen tag, which must be non-null, to
                        // handleAddAttachmentPermission with this fragment as the listener that
                        // receives the click* callback.
                        addAttachmentDialog?.let { dialog->
                            dialog.setOnItemClickListener { _: Int, tag: String? ->
                                this.addAttachmentDialog?.dismiss()
                                handleAddAttachmentPermission(dialog.requireActivity(),tag!!,this)
                            }
                        }
                        createAddAttachmentPopup(this,addAttachmentDialog)
                    }
                }
                5 -> {
                    popupSecretTask()
                }

            }
            // Returning true reports the tag click as handled.
            true
        }
    }

    /**
     * Sets the default deadline to 18:00 of the next evening not yet reached. For example, 14:30
     * gives today at 18:00, while 18:00 or 19:10 gives tomorrow at 18:00. This only seeds the
     * picker; expireTime stays 0 until the user confirms a date.
     */
    private fun handleDefaultDateTime() {
        val mCalendar = Calendar.getInstance()
        deadLineDate = mCalendar
        deadLineDate?.let {
            if (it[Calendar.HOUR_OF_DAY] >= 18) {
                it.add(Calendar.DAY_OF_MONTH, 1)
            }
            it[Calendar.HOUR_OF_DAY] = 18
            it[Calendar.MINUTE] = 0
        }
    }
    /**
     * Configures and shows the deadline picker on deadLineDate. It allows years down to minutes
     * with no seconds, and offers a clear button. showHasValueTime is true when a deadline has
     * already been chosen.
     */
    private fun popupSelectTime() {
        val minute = Calendar.getInstance()[Calendar.MINUTE]
        AtworkUtil.hideInput(mActivity)
        pvTime?.apply {
            setDate(deadLineDate)
            setCancelText(getString(R.string.cancel))
            setSubmitText(getString(R.string.ok))
            setOutSideCancelable(true)
            isCyclic(false)
            // The earliest selectable time is now, moved forward one hour in the last quarter of
            // an hour. For example, at 10:50 the earliest is 11:50, while at 10:44 it stays 10:44.
            setRangDate(Calendar
                .getInstance()
                .apply {
                    if (minute >= 45) {
                        add(Calendar.HOUR_OF_DAY, 1)
                    }
                }, endDate)
            setType(booleanArrayOf(true, true, true, true, true, false))
            setTaskSpecialDefaultHour(true)
            showHasValueTime(expireTime>0L)
            showClearBtn(true)
            build2()?.show()
        }

    }

    /**
     * Creates pvTime with two callbacks: the first runs when a date is confirmed, the trailing
     * lambda when the clear button is pressed.
     */
    private fun setupTimePicker() {
        // Calendar.set(year, month, day) with a zero-based month, so the end date is 1 February
        // 2100.
        endDate[2100, 1] = 1
        pvTime = TimePickerBuilder(
            mActivity,
            { date: Date, v: View? -> //选中事件回调
                binding.tvDeadLineTime.setTextColor(ContextCompat.getColor(mActivity, R.color.skin_primary_text))
                showExpireTimeView(mActivity, binding.tvDeadLineTime,date)
                if (remindTriggerTime != 0L) {
                    // Keeps the reminder offset when the deadline moves. With a deadline of 18:00
                    // and a reminder at 17:45, moving the deadline a day later adds 86,400,000 ms,
                    // giving 17:45 on the new day. With no reminder, 0 stays 0.
                    remindTriggerTime += date.time - expireTime
                }
                expireTime = date.time
            }) {
                binding.tvDeadLineTime.text = mActivity.getString(R.string.task_deadline)
                binding.tvDeadLineTime.setTextColor(ContextCompat.getColor(mActivity, R.color.skin_secondary_text))
                expireTime = 0L

                /**
                 * 当用户点击了【清空】按钮时
                 * 将提醒时间设置为0L & 将提醒时间的弹框隐藏
                 */
                remindTriggerTime = 0L
                // Clearing the deadline also drops the reminder and its row, because reminders are
                // only meaningful relative to a deadline.
                remindDegree = 0
                hasAddRemind = false
                binding.llRemind.visibility = View.GONE
                updateBottomTagView()
            }
    }

    /**
     * Each option stores its priority string, updates the row's label and colour, and closes the
     * sheet. Urgent uses its own accent colour.
     */
    private fun popupPriority() {
        AtworkUtil.hideInput(mActivity)
        val view: View = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_task_create_priority, null)
        val mDialog: Dialog = TaskBottomPopDialog.showBottomDialog(requireContext(), view)
        mDialog.findViewById<TextView>(R.id.tvUrgent).setOnClickListener { v: View? ->
            priority = "urgent"
            binding.tvPriority.text = getString(R.string.task_priority_urgent)
            binding.tvPriority.setTextColor(ContextCompat.getColor(mActivity, R.color.color_df6752))
            mDialog.dismiss()
        }
        mDialog.findViewById<TextView>(R.id.tvNormal).setOnClickListener { v: View? ->
            priority = "normal"
            binding.tvPriority.text = getString(R.string.task_priority_normal)
            binding.tvPriority.setTextColor(ContextCompat.getColor(mActivity, R.color.skin_secondary))
            mDialog.dismiss()
        }
        mDialog.findViewById<TextView>(R.id.tvLow).setOnClickListener { v: View? ->
            priority = "lower"
            binding.tvPriority.text = getString(R.string.task_priority_low)
            binding.tvPriority.setTextColor(ContextCompat.getColor(mActivity, R.color.skin_secondary_text))
            mDialog.dismiss()
        }
    }

    /**
     * Turns a reminder option into a trigger time relative to expireTime. 0 means none, 1 is at
     * the deadline, 2 is 300,000 ms (5 minutes) before, 3 is 900,000 ms (15 minutes) before, 4 is
     * 3,600,000 ms (one hour) before, and 5 is 86,400,000 ms (one day) before. Example: option 3
     * with a deadline at T gives T − 900,000. The Int products stay below Int.MAX_VALUE before
     * being subtracted from the Long.
     */
    private fun updateRemind(mDialog: Dialog, i: Int) {
        mDialog.dismiss()
        binding.tvRemind.setTextColor(ContextCompat.getColor(mActivity, R.color.skin_primary_text))
        when (i) {
            0 -> {
                binding.tvRemind.text = requireContext().getString(R.string.task_remind_degree0)
                binding.llRemind.visibility = View.GONE
                remindTriggerTime = 0L
                hasAddRemind = false
            }
            1 -> {
                binding.tvRemind.text = requireContext().getString(R.string.task_remind_degree1)
                binding.llRemind.visibility = View.VISIBLE
                remindTriggerTime = expireTime
                hasAddRemind = true
            }
            2 -> {
                binding.tvRemind.text = requireContext().getString(R.string.task_remind_degree2)
                binding.llRemind.visibility = View.VISIBLE
                remindTriggerTime = expireTime - 60 * 5 * 1000
                hasAddRemind = true
            }
            3 -> {
                binding.tvRemind.text = requireContext().getString(R.string.task_remind_degree3)
                binding.llRemind.visibility = View.VISIBLE
                remindTriggerTime = expireTime - 1000 * 60 * 15
                hasAddRemind = true
            }
            4 -> {
                binding.tvRemind.text = requireContext().getString(R.string.task_remind_degree4)
                binding.llRemind.visibility = View.VISIBLE
                remindTriggerTime = expireTime - 3600 * 1000
                hasAddRemind = true
            }
            5 -> {
                binding.tvRemind.text = requireContext().getString(R.string.task_remind_degree5)
                binding.llRemind.visibility = View.VISIBLE
                remindTriggerTime = expireTime - 86400 * 1000
                hasAddRemind = true
            }
        }
        updateBottomTagView()
    }

    /**
     * The switch starts checked when the task is currently not open. Each change updates openness,
     * shows or hides the secret row and its description, sets hasAddSecret, and refreshes the
     * tags.
     */
    private fun popupSecretTask() {
        val view: View = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_task_create_private, null)
        val mDialog: Dialog = TaskBottomPopDialog.showBottomDialog(requireContext(), view)
        val mSwitchView = mDialog.findViewById<Switch>(R.id.switchSecretTask)
        mSwitchView.isChecked = !openness
        // (a plain Switch's word does not follow the skin by itself)
        mSwitchView.setTextColor(R.color.skin_primary_text.toSkinColor(requireContext()))
        mSwitchView.setOnCheckedChangeListener { buttonView: CompoundButton, isChecked: Boolean ->
            openness = !isChecked
            if (isChecked) {
                binding.llSecretTask.visibility = View.VISIBLE
                binding.tvSecretTaskDesc.visibility = View.VISIBLE
                hasAddSecret = true
            } else {
                binding.llSecretTask.visibility = View.GONE
                binding.tvSecretTaskDesc.visibility = View.GONE
                hasAddSecret = false
            }
            updateBottomTagView()
        }
    }

    /**
     * Refuses while a VoIP call is being handled. Otherwise the camera is launched with request
     * code 2, which equals FROM_CAMERA, so the photo comes back through onHandleGetCameraResult.
     */
    override fun clickCamera() {
        if (VoipHelper.isHandlingVoipCall()) {
            AtworkToast.showResToast(R.string.alert_is_handling_voip_meeting_click_voip)
            return
        }
        BiometricAuthenticationRouter.refreshTempOverProtectTime()
        this.photoPath = IntentUtil.camera(this, 2)
        addAttachmentDialog?.dismiss()
    }

    /**
     * Routes picker results by request code. A photo result is accepted with RESULT_OK or with the
     * FROM_CAMERA_MULTI result code, while every other request needs RESULT_OK. Both member
     * request codes share one handler, because addMemberType already tells which field was being
     * edited.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == FROM_PHOTO && (resultCode == Activity.RESULT_OK || resultCode == FROM_CAMERA_MULTI)) {
            onHandleGetPhotoResult(data)
            return
        }
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        if (requestCode == FROM_CAMERA) {
            onHandleGetCameraResult()
            return
        }
        if (requestCode == FROM_CAMERA_PHOTO_EDIT) {
            onHandleGetCameraEditResult(data)
            return
        }

        if (requestCode == FROM_FILE) {
            onHandleGetFileResult(data)
            return
        }
        if (requestCode == FROM_CHAT_FOR_DOCS) {
            onActivityResultForDocs(data)
            return
        }
        if (requestCode == SELECT_BUZZ_MEMBER) {
            handleSelectMember(data)
            return
        }
        if (requestCode == SELECT_BUZZ_MEMBER_DISCUSSION) {
            handleSelectMember(data)
            return
        }
    }
    /**
     * The chosen docs are taken from the SendDocsManager singleton, not from the intent. Each one
     * becomes an already-uploaded attachment, and the manager is then cleared for the next use.
     */
    private fun onActivityResultForDocs(data: Intent?) {
        if (data != null) {
            val sendMessages = SendDocsManager.getInstance().getSendMessages()
            if (ListUtil.isEmpty(sendMessages)) {
                return
            }
            for (postMessage in sendMessages) {
                addNewAttachmentFromMessage(postMessage)
            }
        }
        SendDocsManager.getInstance().clear()
    }
    /**
     * Selected media arrive under "GET_IMAGE_LIST_FLAG". Files of empty size are skipped. Each
     * remaining path is resolved through EncryptCacheDisk to its original file path and queued for
     * upload.
     */
    private fun onHandleGetPhotoResult(data: Intent?) {
        @Suppress("UNCHECKED_CAST")
        val selectedMedia =
            data?.getSerializableExtra("GET_IMAGE_LIST_FLAG") as List<MediaItem>
        if (ListUtil.isEmpty(selectedMedia)) {
            return
        }
        for (mediaItem in selectedMedia) {
            if (FileUtil.isEmptySize(mediaItem.filePath)) {
                continue
            }
            val path = EncryptCacheDisk.getInstance().getOriginalFilePathAndCheck(
                mediaItem.filePath,
                false
            )
            addNewAttachmentFromPath(path!!)
        }
    }
    /**
     * Picked files arrive as a FileData list under "GET_FILE_LIST_FLAG", and each is added in
     * turn.
     */
    private fun onHandleGetFileResult(intent: Intent?) {
        @Suppress("UNCHECKED_CAST")
        val fileList =  intent?.getSerializableExtra("GET_FILE_LIST_FLAG") as ArrayList<FileData>
        fileList.forEach {
            addNewAttachmentFromFileData(it)
        }
    }
    /**
     * A file without a media id is new and gets uploaded through addNewAttachment. One that
     * already has a media id is already on the server, so it is recorded as SENDED and only given
     * a view.
     */
    private fun addNewAttachmentFromFileData(fileData: FileData) {
        val bingUploadAttachment = BingAttachment.createBingUploadAttachment(fileData)
        if (TextUtils.isEmpty(fileData.mediaId)) {
            addNewAttachment(bingUploadAttachment)
            return
        }
        val mediaId = fileData.mediaId
        bingUploadAttachment.attachmentMediaId = mediaId
        bingUploadAttachment.fileStatus = FileStatus.SENDED
        bingMedias.add(bingUploadAttachment)
        addNewAttachmentView(bingUploadAttachment)
    }
    /**
     * Docs returned by the doc picker are file messages already on the server. Each becomes a
     * finished attachment at 100% progress, carrying the message's name, size and media id.
     */
    private fun addNewAttachmentFromMessage(chatPostMessage: ChatPostMessage) {
        val fileTransferChatMessage = chatPostMessage as FileTransferChatMessage
        val newAttachment = BingAttachment()
        newAttachment.fileStatus = FileStatus.SENDED
        newAttachment.uploadProgress = 100
        newAttachment.attachmentName = fileTransferChatMessage.name
        newAttachment.attachmentSize = fileTransferChatMessage.size
        newAttachment.attachmentMediaId = fileTransferChatMessage.mediaId
        bingMedias.add(newAttachment)
        addNewAttachmentView(newAttachment)
    }
    private fun addNewAttachmentView(newAttachment: BingAttachment) {
        addAttachmentView(newAttachment)
    }
    /**
     * The camera photo is not attached directly. It goes to the preview screen for editing, and
     * the result returns under FROM_CAMERA_PHOTO_EDIT.
     */
    private fun onHandleGetCameraResult() {
        val items = ArrayList<MediaItem>()
        val imageItem: MediaItem = ImageItem()
        imageItem.filePath = photoPath
        items.add(imageItem)
        val intent = MediaPreviewActivity.getImagePreviewIntent(
            activity,
            MediaPreviewActivity.FromAction.CAMERA
        )
        intent.putExtra("image_select_list", items)
        mActivity.startActivityForResult(intent, FROM_CAMERA_PHOTO_EDIT)
    }
    private fun onHandleGetCameraEditResult(data: Intent?) {
        // If the edit screen returns no path, the original camera file is used. A file of empty
        // size adds nothing.
        var path: String = data?.getStringExtra("data_img_path") ?: ""
        if (StringUtils.isEmpty(path)) {
            path = photoPath
        }
        if (FileUtil.isEmptySize(path)) {
            return
        }
        addNewAttachmentFromPath(path)
    }
    /**
     * The picker may select only the remaining slots: with 3 attachments it allows 2 and
     * multi-select, and with 4 it allows 1 and single select.
     */
    override fun clickFile() {
        val fileLimit: ChooseFilesRequest.FileLimit = ChooseFilesRequest.FileLimit().apply {
            mMaxSelectCount = getAttachmentUploadLimit()
        }

        val chooseFilesRequest: ChooseFilesRequest = ChooseFilesRequest().apply {
            mFileLimit = fileLimit
            mMultiple = (1 < fileLimit.mMaxSelectCount)
        }

        val intent = FileSelectActivity.getIntent(
            BasicApplication.getApplication()?.baseContext,
            FileSelectActivity.SelectMode.SEND,true, false)
        intent.putExtra(TaskCreateFragment.DATA_CHOOSE_FILES_REQUEST_FLAG, chooseFilesRequest)
        mActivity.startActivityForResult(intent, TaskCreateFragment.FROM_FILE)
    }
    /**
     * Uses the same remaining-slot limit as clickFile. The result returns under FROM_PHOTO.
     */
    override fun clickImage() {
        val intent = MediaSelectActivity.getIntent(BasicApplication.getApplication()?.baseContext)
        intent.putExtra("DATA_OPEN_FULL_MODE_SELECT", false)
        intent.type = "is_gif"
        val fileLimit: ChooseFilesRequest.FileLimit = ChooseFilesRequest.FileLimit().apply {
            mMaxSelectCount = getAttachmentUploadLimit()
        }
        val chooseImageRequest: ChooseMediasRequest = ChooseMediasRequest().apply {
            mFileLimit = fileLimit
            mMultiple = (1 < fileLimit.mMaxSelectCount)
        }
        intent.putExtra("data_choose_image_request", chooseImageRequest)
        mActivity.startActivityForResult(intent, FROM_PHOTO)
    }
    override fun clickDoc() {
        DocOpsActivity.startActivityForResult(this, FROM_CHAT_FOR_DOCS,4,getAttachmentUploadLimit())
    }
    private fun addNewAttachmentFromPath(path: String) {
        addNewAttachment(BingAttachment.createBingUploadAttachment(path))
    }
    /**
     * Remaining attachment slots out of five. For example, 2 counted attachments leave 3.
     */
    private fun getAttachmentUploadLimit(): Int {
        return 5 - getAttachmentCount()
    }

    /**
     * An empty topic sends nothing and tells the person to enter one.
     */
    private fun sendNewTask(){
        if(binding.etTaskContent.text.toString().isEmpty()){
            AtworkToast.showResToast(R.string.task_topic_empty)
            return
        }
        // Submission is blocked while any attachment is still uploading, because its media id
        // would not be known yet.
        val attachmentSending = bingMedias?.find { it.status ==FileStatus.SENDING }
        if (null != attachmentSending) {
            AtworkToast.showResToast(R.string.bing_attach_uploading_warning)
            return
        }
        val puttaskRequest= PostTaskRequest()
        puttaskRequest.topic = binding.etTaskContent.text.toString()
        puttaskRequest.description = binding.etTaskDesc.text.toString()
        puttaskRequest.priority = priority
        // Empty lists and zero times are left unset, so the request omits those fields rather than
        // sending empty values.
        if(assigneesList.isNotEmpty()){
            puttaskRequest.assignees = assigneesList
        }
        if(followerList.isNotEmpty()){
            puttaskRequest.followers = followerList
        }
        if(collaboratorList.isNotEmpty()){
            puttaskRequest.collaborators = collaboratorList
        }
        if(hyperlinkList.isNotEmpty()){
            puttaskRequest.hyperlinks = hyperlinkList
        }
        if(bingMedias.isNotEmpty()){
            puttaskRequest.attachments = BingManager.getInstance().getAttachments(bingMedias)
        }
        if(remindTriggerTime!=0L){
            puttaskRequest.remindTrigger = remindTriggerTime
        }
        if(expireTime!=0L){
            puttaskRequest.expire_time = expireTime
        }
        // openness is always sent. The conversation is sent whenever one is set, and source only
        // when the task also came from a group.
        puttaskRequest.openness = openness
        val conversation = this.conversation
        if(conversation!=null){
            puttaskRequest.conversation = conversation
            if(groupName != null){
                puttaskRequest.source = source
            }
        }
        AtworkUtil.hideInput(activity)
        // The progress dialog is handed to the view model together with the request.
        val helper = ProgressDialogHelper(activity)
        helper.show()
        newTaskVM.newTask(requireActivity(),puttaskRequest,helper)
    }

    /**
     * Replaces both lists with the picker's full result rather than merging, so members removed in
     * the picker disappear and repeated picks do not duplicate. Names come from getTitleI18n, so
     * they follow the current locale.
     */
    private fun handleSelectMemberV2(listPost: ArrayList<TaskSelectMember>, it: List<ShowListItem>,listShow: ArrayList<ShowListItem>) {
        listPost.clear()
        listShow.clear()
        listShow.addAll(it)
        it.forEach{ sl ->
            listPost.add(TaskSelectMember(sl.id,sl.getTitleI18n(mActivity),sl.avatar))
        }
    }

    /**
     * Request codes used to route onActivityResult. FROM_CAMERA must stay equal to the 2 passed to
     * IntentUtil.camera.
     */
    companion object{
        private const val FROM_CAMERA = 2
        private const val FROM_CAMERA_PHOTO_EDIT = 3
        private const val FROM_CAMERA_MULTI = 0x110
        private const val FROM_PHOTO = 4
        private const val FROM_FILE = 5
        private const val FROM_CHAT_FOR_DOCS = 12
        private const val DATA_CHOOSE_FILES_REQUEST_FLAG = "data_choose_files_request"
        private const val SELECT_BUZZ_MEMBER = 16
        private const val SELECT_BUZZ_MEMBER_DISCUSSION = 32

    }

    /**
     * Drops the binding reference when the fragment is destroyed.
     */
    override fun onDestroy() {
        _binding = null
        super.onDestroy()
    }

    /**
     * After a theme change, colours are reapplied from the current state. The submit label depends
     * on the topic, the executor row on whether executors are selected, the deadline on
     * expireTime, and the priority row on priority.
     */
    override fun applySkin() {
        super.applySkin()

        // 切换主题手动刷新FlowLayout的Adapter
        binding.flAddMore.adapter?.setSelectedList(binding.flAddMore.selectedList)
        if(binding.etTaskContent.text.toString().isEmpty()) {
            binding.vTaskCreateTitle.titleBarCommonRightText.setTextColor(ContextCompat.getColor(mActivity, R.color.skin_secondary_text))
        }else{
            binding.vTaskCreateTitle.titleBarCommonRightText.setTextColor(ContextCompat.getColor(mActivity, R.color.skin_primary_text))
        }
        if(selectedExecutorContacts.size > 0 ){
            binding.tvExecutor.setTextColor(ContextCompat.getColor(mActivity, R.color.skin_primary_text))
        }else{
            binding.tvExecutor.setTextColor(ContextCompat.getColor(mActivity, R.color.skin_secondary_text))
        }

        if(expireTime > 0L ){
            binding.tvDeadLineTime.setTextColor(ContextCompat.getColor(mActivity, R.color.skin_primary_text))
        }else{
            binding.tvDeadLineTime.setTextColor(ContextCompat.getColor(mActivity, R.color.skin_secondary_text))
        }
        showPriorityView(mActivity, binding.tvPriority,priority)
    }

    /**
     * Lets the helper update taskFlowList from the five flags, then redraws the flow layout from
     * the changed list.
     */
    private fun updateBottomTagView() {
        updateTaskCreateTagView(mActivity,taskFlowList,hasAddRemind,hasAddHelper,hasAddFollower,hasAddAttachmentFile,hasAddSecret)
        binding.flAddMore.adapter.notifyDataChanged()
    }

    /**
     * Clears the shared selection and opens the general user picker with the current list as
     * preselection. The result comes back under SELECT_BUZZ_MEMBER.
     */
    private fun selectMember(list: ArrayList<ShowListItem>) {
        SelectedContactList.clear()
        val action = UserSelectControlAction()
        action.setSelectedContacts(list)
        action.setNeedSetNotAllowList(false)
        action.setSuggestiveHideMe(false)
        action.setEmployeeViewType("todo")
        action.setFilterChatSenior(true)
        action.setSelectMode(UserSelectActivity.SelectMode.SELECT)
        val intent = UserSelectActivity.getIntent(mActivity, action)
        mActivity.startActivityForResult(
            intent,
            SELECT_BUZZ_MEMBER
        )
    }

    /**
     * Opens the discussion member picker for conversationId. Unlike selectMember, it seeds
     * SelectedContactList with the current list after clearing it. The result comes back under
     * SELECT_BUZZ_MEMBER_DISCUSSION.
     */
    private fun selectGroupMember(list: ArrayList<ShowListItem>) {
        SelectedContactList.clear()
        val action = DiscussionMemberSelectControlAction()
        action.setSelectedContacts(list)
        action.setSelectedAllowedRemove(true)
        action.setDiscussionId(conversationId)
        action.setFilterMe(false)
        action.setSelectMode(3)
        action.setSelectSource(UserSelectActivity.SelectSource.TASK)
        SelectedContactList.setContactList(list)
        val intent = DiscussionMemberSelectActivity.getIntent(mActivity, action)
        mActivity.startActivityForResult(intent, SELECT_BUZZ_MEMBER_DISCUSSION)
    }

    /**
     * Every back press asks before discarding the draft. Confirming finishes the whole host
     * activity, and the method returns false after showing the dialog.
     */
    override fun onBackPressed(): Boolean {
        AtworkUtil.hideInput(mActivity)
        W6sAtworkAlertDialog(requireContext()).apply {
            setDialogCancelable(true)
            setType(W6sAtworkAlertDialog.Type.SIMPLE)
            setContent(R.string.task_giveup_edit_tip)
            setBrightBtnText(R.string.ok)
            setClickBrightColorListener {
                dismiss()
                mActivity.finish()
            }
            setDeadBtnTextColor(ContextCompat.getColor(requireContext(), R.color.skin_secondary_text))
            show()
        }
        return false
    }



    /**
     * Opens the image viewer on the tapped image. Its position is the index of the first image
     * whose deliveryId equals the attachment's keyId. With images A, B and C, tapping B passes 1.
     * If nothing matches, the count equals the list size.
     */
    private fun showImageSwitchFragmentInAttach(bingMedia: BingAttachment?) {
        refreshImageAttachList()
        var num = 0
        for (message in ImageSwitchInChatActivity.sImageChatMessageList) {
            if (null != bingMedia?.keyId && bingMedia?.keyId == message.deliveryId) {
                break
            }
            num++
        }
        val bundle = Intent()
        bundle.putExtra("image_count", num)
        bundle.setClass(
            BasicApplication.getApplication()?.baseContext!!,
            ImageSwitchInChatActivity::class.java
        )
        startActivity(bundle, false)
    }
    /**
     * Rebuilds the viewer's static image list from the attachments. Only image-type entries are
     * added, with keyId as deliveryId so the position lookup above can match them.
     */
    private fun refreshImageAttachList() {
        if (ListUtil.isEmpty(bingMedias)) {
            return
        }
        ImageSwitchInChatActivity.sImageChatMessageList.clear()
        for (mediaFollow in bingMedias) {
            val attachment = mediaFollow as BingAttachment
            if (attachment.isImgType()) {
                val imageMessage = ImageChatMessage()
                imageMessage.mBodyType = BodyType.Image
                imageMessage.deliveryId = attachment.keyId
                imageMessage.mediaId = attachment.attachmentMediaId
                imageMessage.isGif = attachment.isGifType()
                ImageSwitchInChatActivity.sImageChatMessageList.add(imageMessage)
            }
        }
    }
    /**
     * Shows the file status dialog for a non-image attachment. When it reports a file that exists
     * on disk at the given path, the row is marked as downloaded.
     */
    private fun showFileStatusFragmentInAttach(
        folder: String?,
        fileStatusInfo: FileStatusInfo?,
        viewLayout: BingAttachmentView?
    ) {
        CommonFileStatusFragment().apply {
            initBundle(
                folder,
                fileStatusInfo
            )
            setUpdateFileDataListener { fileData: FileStatusInfo ->
                val file = File(fileData.path)
                if (file.exists() && null != viewLayout) {
                    viewLayout.setAsDownloaded()
                }
            }
            show(childFragmentManager, "FILE_DIALOG")
        }
    }
}
