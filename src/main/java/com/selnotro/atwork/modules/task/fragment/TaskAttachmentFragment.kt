/*
 * Shows a task's attachments and lets an assigner add, re-upload, open and delete them. Every
 * attachment is kept in bingMedias, which drives the empty-state view and the five-attachment cap.
 * New files come back through onActivityResult from the camera, image, file and doc pickers. Each
 * new item gets a BingAttachmentView whose upload runs through NewBingVM. When an upload finishes
 * or a delete is confirmed, updateTask rebuilds the whole task from mTaskDetail and sends it
 * through TaskCommonVM. Once anything has been sent, onDestroy broadcasts a refresh for assigners.
 */
package com.selnotro.atwork.modules.task.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.velbevan.workplus.module.docs_center.activity.DocOpsActivity
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.AtworkToast
import com.velbevan.workplus.ui.component.dialogFragment.W6sAtworkAlertDialog
import com.velbevan.workplus.ui.component.dialogFragment.WorkplusBottomPopDialog
import com.velbevan.workplus.ui.component.loading.ProgressDialogHelper
import com.selnotro.atwork.api.sdk.task.requestJson.PostTaskRequest
import com.selnotro.atwork.cordova.plugin.model.ChooseMediasRequest
import com.selnotro.atwork.databinding.FragmentTaskAttachmentBinding
import com.selnotro.atwork.infrastructure.model.file.FileData
import com.selnotro.atwork.infrastructure.model.file.FileStatusInfo
import com.selnotro.atwork.infrastructure.model.file.ImageItem
import com.selnotro.atwork.infrastructure.model.file.MediaItem
import com.selnotro.atwork.infrastructure.newmessage.model.BodyType
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileStatus
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileTransferChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ImageChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.task.Task
import com.selnotro.atwork.infrastructure.newmessage.post.task.TaskSelectMember
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.support.ChooseFilesRequest
import com.selnotro.atwork.infrastructure.utils.AtWorkDirUtils
import com.selnotro.atwork.infrastructure.utils.FileUtil
import com.selnotro.atwork.infrastructure.utils.ListUtil
import com.selnotro.atwork.infrastructure.utils.StringUtils
import com.selnotro.atwork.infrastructure.utils.encryption.EncryptCacheDisk
import com.selnotro.atwork.modules.bing.component.BingAttachmentView
import com.selnotro.atwork.modules.bing.listener.OnAddAttachmentPermissionListener
import com.selnotro.atwork.modules.bing.listener.OnBingAttachmentActionListener
import com.selnotro.atwork.modules.bing.listener.OnBingAttachmentItemClickListener
import com.selnotro.atwork.modules.bing.vm.NewBingVM
import com.selnotro.atwork.modules.biometricAuthentication.route.BiometricAuthenticationRouter
import com.selnotro.atwork.modules.file.activity.FileSelectActivity
import com.selnotro.atwork.modules.file.fragement.CommonFileStatusFragment
import com.selnotro.atwork.modules.image.activity.ImageSwitchInChatActivity
import com.selnotro.atwork.modules.image.activity.MediaPreviewActivity
import com.selnotro.atwork.modules.image.activity.MediaSelectActivity
import com.selnotro.atwork.modules.task.util.createAddAttachmentPopup
import com.selnotro.atwork.modules.task.util.handleAddAttachmentPermission
import com.selnotro.atwork.modules.task.util.showTaskAttachments
import com.selnotro.atwork.modules.task.vm.TaskCommonVM
import com.selnotro.atwork.modules.voip.utils.VoipHelper
import com.selnotro.atwork.support.BackHandledFragment
import com.selnotro.atwork.utils.AtworkUtil
import com.selnotro.atwork.utils.IntentUtil
import com.w6s.base.BasicApplication
import com.w6s.ctxApp
import com.w6s.model.bing.BingAttachment
import com.w6s.model.bing.BingMediaFollow
import com.prirator.SendDocsManager
import java.io.File

class TaskAttachmentFragment : BackHandledFragment(), OnAddAttachmentPermissionListener, OnBingAttachmentItemClickListener {

    /**
     * Set in onCreateView; the binding getter throws if it is read before then.
     */
    private var _binding: FragmentTaskAttachmentBinding? = null
    private val binding get() = _binding!!

    private var addAttachmentDialog: WorkplusBottomPopDialog? = null
    private var isAssigner: Boolean = false
    private var mTaskDetail: Task? = null
    private var refreshData = false

    /**
     * Attachments handed in through the fragment arguments; they are copied into bingMedias in
     * initData.
     */
    private var mAttachments = ArrayList<BingAttachment>()
    private val taskCommonVM: TaskCommonVM by viewModels()
    private val newBingVM: NewBingVM by viewModels()
    /**
     * Every attachment currently shown, in insertion order. The count, the empty state, delete
     * lookups and the attachments sent in updateTask are all derived from this list, so each view
     * added to or removed from vAttachmentLayout must be mirrored here.
     */
    private val bingMedias = arrayListOf<BingMediaFollow>()
    private var assigneesList = arrayListOf<TaskSelectMember>()
    private var followerList = arrayListOf<TaskSelectMember>()
    private var collaboratorList = arrayListOf<TaskSelectMember>()

    /**
     * Counts only BingAttachment entries, so any other BingMediaFollow in the list does not use up
     * the cap of five.
     */
    private val attachmentCount: Int get() = bingMedias.count { it is BingAttachment }

    /**
     * Number of slots still free, passed to every picker as its maximum selection; with three
     * attachments present it yields 2.
     */
    private val attachmentUploadLimit: Int get() = 5 - attachmentCount

    /**
     * Output file path returned by IntentUtil.camera; it is read again when the camera and edit
     * results come back.
     */
    private var photoPath = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentTaskAttachmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Order matters: initData reads the binding set up in initView and relies on the click
     * listeners already being registered.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        registerListener()
        initData()
    }

    private fun initView() {
        binding.vTaskAttachmentTitle.titleBarCommonTitle.text = getString(R.string.task_attachment)
        binding.vTaskAttachmentTitle.titleBarCommonRightText.visibility = View.VISIBLE
        binding.vTaskAttachmentTitle.titleBarCommonRightText.text = getString(R.string.common_add)
        addAttachmentDialog = WorkplusBottomPopDialog()
    }

    private fun registerListener() {
        binding.vTaskAttachmentTitle.titleBarCommonBack.setOnClickListener {
            finish()
        }
        // Refuses to open the add popup once five attachments exist, and shows the max tip
        // formatted with 5.
        binding.vTaskAttachmentTitle.titleBarCommonRightText.setOnClickListener {
            if (5 <= attachmentCount) {
                val string = mActivity.getString(R.string.bing_attachment_max_tip)
                AtworkToast.showToast(String.format(string, 5))
                return@setOnClickListener
            }
            addAttachment()
        }
    }

    private fun initData() {
        // Non-assigners get no Add button, and they also never trigger the refresh broadcast in
        // onDestroy.
        isAssigner = arguments?.getBoolean("IS_ASSIGNER", false) ?: false
        binding.vTaskAttachmentTitle.titleBarCommonRightText.visibility = if (!isAssigner) View.GONE else View.VISIBLE
        mTaskDetail = arguments?.getParcelable("TASK_DATA")
        // TASK_ATTACHMENTS_DATA is required: a missing list throws here, and so does a missing
        // TASK_DATA further down at mTaskDetail!!.
        mAttachments = arguments?.getParcelableArrayList("TASK_ATTACHMENTS_DATA")!!
        bingMedias.addAll(mAttachments)
        updateAddAttachmentStatus()
        // For assigners the task's own attachments are marked SENDED before they are rendered, so
        // their views show them as already uploaded.
        if(isAssigner){
            mTaskDetail?.attachments?.forEach {
                it.fileStatus = FileStatus.SENDED
            }
        }
        // Renders the existing attachments into vAttachmentLayout. Their deletes go to the server
        // through updateTask, and their item clicks come back to this fragment's onItemClick.
        showTaskAttachments(
            mActivity,
            binding.vAttachmentLayout,
            mTaskDetail!!,
            object : OnBingAttachmentActionListener {
                override fun onDelete(view: BingAttachmentView) {
                    for ((i, item) in bingMedias.withIndex()) {
                        // Matches the tapped view to its entry by id and opens a confirm dialog
                        // for each match found.
                        if (item.id == view.bingViewId) {
                            val dialog = W6sAtworkAlertDialog(requireContext())
                            dialog.setDialogCancelable(true)
                            dialog.setType(W6sAtworkAlertDialog.Type.CLASSIC)
                            dialog.titleText = getString(R.string.task_confirm_del_attachment)
                            dialog.content = "\"${item.title}\""
                            dialog.setBrightBtnText(R.string.ok)
                            dialog.setClickBrightColorListener {
                                dialog.dismiss()
                                // Passing the view makes updateTask leave this attachment out of
                                // the request, and remove the view only after the server returns
                                // the updated task.
                                updateTask(view,bingMedias[i])
                            }
                            dialog.setDeadBtnTextColor(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.skin_secondary_text
                                )
                            )
                            dialog.show()
                        }
                    }
                }

                // Marks the item SENDING and restarts its upload; each LiveData emission rebinds
                // the view, with no finish listener attached here.
                override fun reUpload(view: BingAttachmentView, bingUploadAttachment: BingAttachment) {
                    bingUploadAttachment.fileStatus = FileStatus.SENDING
                    newBingVM.addNewBingAttachment(
                        requireContext(),
                        attachmentLiveData = MutableLiveData(bingUploadAttachment).apply {
                            observe(viewLifecycleOwner) { finalAttachment ->
                                view.setBingAttachmentView(
                                    finalAttachment,
                                    listener = emptyArray(),
                                    isBeforeInit = false
                                )
                            }
                        }
                    )
                }

                override fun onCancel(view: BingAttachmentView) {
                }

            },
            this,
        )
        // Refreshes the empty state again now that the initial views exist, then schedules the
        // automatic add popup.
        updateAddAttachmentStatus()
        showPop()
    }

    /**
     * Reuses the single bottom dialog built in initView; picking an item closes it and starts the
     * permission check for that source, with this fragment as the listener.
     */
    private fun addAttachment() {
        createAddAttachmentPopup(this, addAttachmentDialog?.apply {
            setOnItemClickListener { index, item ->
                addAttachmentDialog?.dismiss()
                handleAddAttachmentPermission(requireActivity(), item, this@TaskAttachmentFragment)
            }
        })
    }

    /**
     * Camera option of the add popup: a VoIP call in progress blocks it with a toast.
     */
    override fun clickCamera() {
        if (VoipHelper.isHandlingVoipCall()) {
            AtworkToast.showResToast(R.string.alert_is_handling_voip_meeting_click_voip)
            return
        }

        // Refreshes the biometric protection window before leaving the app for the camera, then
        // saves the target path the camera writes to.
        BiometricAuthenticationRouter.refreshTempOverProtectTime()
        photoPath = IntentUtil.camera(this, REQUEST_CODE_GET_PHOTO)
        addAttachmentDialog?.dismiss()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // 272: the picker returned with the original-photo option selected
        if (REQUEST_CODE_GET_IMG_LIST == requestCode && (Activity.RESULT_OK == resultCode || MediaSelectActivity.RESULT_PREVIEW_CONFIRMED == resultCode)) {
            onHandleGetPhotoResult(intent)
            return
        }

        // The image list result is routed above this check because it also accepts
        // RESULT_PREVIEW_CONFIRMED; every other request code needs RESULT_OK.
        if (Activity.RESULT_OK != resultCode) {
            return
        }

        // The camera result is not added directly: it first goes to the preview/edit screen, which
        // returns with REQUEST_CODE_GET_PHOTO_EDIT.
        if (REQUEST_CODE_GET_PHOTO == requestCode) {
            onHandleGetCameraResult()
            return
        }
        if (REQUEST_CODE_GET_PHOTO_EDIT == requestCode) {
            onHandleGetCameraEditResult(intent)
            return
        }
        if (REQUEST_CODE_GET_FILE_LIST == requestCode) {
            onHandleGetFileResult(intent)
            return
        }
        if (REQUEST_CODE_GET_DOC == requestCode) {
            onActivityResultForDocs(intent)
        }
    }

    /**
     * Shows the no-data layout only while bingMedias is empty.
     */
    fun updateAddAttachmentStatus() {
        binding.layoutNoData.root.visibility = if (bingMedias.size == 0) View.VISIBLE else View.GONE
    }

    /**
     * Documents picked in DocOpsActivity arrive as pending messages on the SendDocsManager
     * singleton rather than in the intent, and each one becomes an attachment.
     */
    private fun onActivityResultForDocs(intent: Intent?) {
        if (intent != null) {
            val sendMessages: List<ChatPostMessage> = SendDocsManager.getInstance().getSendMessages()
            if (ListUtil.isEmpty(sendMessages)) {
                return
            }

            for (msg in sendMessages) {
                addNewAttachmentFromMessage(msg)
            }
        }

        // Clears the pending messages so a later doc pick does not add them a second time.
        SendDocsManager.getInstance().clear()
    }

    /**
     * Each doc message must be a FileTransferChatMessage, otherwise the cast throws. It already
     * has a mediaId, so it is added as SENDED at 100% progress without uploading.
     */
    private fun addNewAttachmentFromMessage(msg: ChatPostMessage) {
        val fileTransferChatMessage = msg as FileTransferChatMessage
        val bingAttachment = BingAttachment()
        bingAttachment.fileStatus = FileStatus.SENDED
        bingAttachment.uploadProgress = 100
        bingAttachment.attachmentName = fileTransferChatMessage.name
        bingAttachment.attachmentSize = fileTransferChatMessage.size
        bingAttachment.attachmentMediaId = fileTransferChatMessage.mediaId
        bingMedias.add(bingAttachment)
        addNewAttachmentView(bingAttachment)
    }

    /**
     * Reads the selected media list and skips entries that are null or whose file is empty; every
     * remaining file is uploaded as a new attachment.
     */
    private fun onHandleGetPhotoResult(intent: Intent?) {
        val mediaItems = intent?.getSerializableExtra("GET_IMAGE_LIST_FLAG") as List<MediaItem>
        if (ListUtil.isEmpty(mediaItems)) {
            return
        }
        for (data in mediaItems) {
            if (null != data && !FileUtil.isEmptySize(data.filePath)) {
                val filePath = data.filePath
                // Resolves the picked path to the original file path through the encrypted cache
                // before uploading; a null result throws at the !!.
                val cryptFilePath = EncryptCacheDisk.getInstance().getOriginalFilePathAndCheck(filePath, false)
                addNewAttachmentFromPath(cryptFilePath!!)
            }
        }
    }

    /**
     * Each FileData chosen in FileSelectActivity is turned into an attachment; a missing extra
     * makes the cast throw.
     */
    private fun onHandleGetFileResult(intent: Intent?) {
        val chooseFileData = intent?.getSerializableExtra("GET_FILE_LIST_FLAG") as ArrayList<FileData>
        for (fileData in chooseFileData) {
            addNewAttachmentFromFileData(fileData)
        }
    }

    /**
     * Files without a mediaId still need uploading. Files that already have one are shown straight
     * away as SENDED, and their view's finish listener then triggers updateTask.
     */
    private fun addNewAttachmentFromFileData(fileData: FileData) {
        val bingUploadAttachment = BingAttachment.createBingUploadAttachment(fileData)
        if (TextUtils.isEmpty(fileData.mediaId)) {
            addNewAttachment(bingUploadAttachment)
        } else {
            bingUploadAttachment.attachmentMediaId = fileData.mediaId
            bingUploadAttachment.fileStatus = FileStatus.SENDED
            bingMedias.add(bingUploadAttachment)
            addNewAttachmentView(bingUploadAttachment)
        }
    }

    /**
     * Adds the attachment's view only; the caller must already have added the item to bingMedias.
     */
    private fun addNewAttachmentView(bingAttachment: BingAttachment) {
        addAttachmentView(bingAttachment)
    }

    /**
     * Builds a view for an item that is already in bingMedias. Binding it with a finish listener
     * means the task is re-sent with the full list once the view reports the upload has finished.
     */
    private fun addAttachmentView(follow: BingMediaFollow) {
        val view = BingAttachmentView(
            mActivity,
            object : OnBingAttachmentActionListener {
                override fun onDelete(view: BingAttachmentView) {
                    // Unlike the initial views, deleting here goes through
                    // showDelAttachmentDialog, which only removes the item locally.
                    val bingAttachment = follow as BingAttachment
                    showDelAttachmentDialog(view, bingAttachment.attachmentName)
                }

                // Retry path: resets the status to SENDING and restarts the upload; the final
                // attachment triggers updateTask when it finishes.
                override fun reUpload(view: BingAttachmentView, bingUploadAttachment: BingAttachment) {
                    bingUploadAttachment.fileStatus = FileStatus.SENDING
                    newBingVM.addNewBingAttachment(
                        requireContext(),
                        attachmentLiveData = MutableLiveData(bingUploadAttachment).apply {
                            observe(viewLifecycleOwner) { finalAttachment ->
                                view.setBingAttachmentView(
                                    finalAttachment, listener = arrayOf(object :
                                        BingAttachmentView.AttachmentUploadFinishListener {
                                        override fun hasUploadFinishAttachment() {
                                            (updateTask(null, finalAttachment))
                                        }
                                    }),
                                    isBeforeInit = false
                                )
                            }
                        }
                    )
                }

                // Stops the running upload job, which is keyed by the view id, before dropping the
                // view and its entry.
                override fun onCancel(view: BingAttachmentView) {
                    newBingVM.stopAttachmentJob(view.bingViewId)
                    removeAttachmentView(view)
                }


            },
            object : OnBingAttachmentItemClickListener {
                override fun onItemClick(
                    bingMediaFollow: BingMediaFollow,
                    position: Int,
                    view: BingAttachmentView?
                ) {
                    // Images open in the swipe viewer; any other attachment opens the file status
                    // dialog.
                    if (bingMediaFollow !is BingAttachment) return
                    val attachment = bingMediaFollow as BingAttachment
                    if (attachment.isImgType()) {
                        showImageSwitchFragmentInAttach(attachment)
                    } else {
                        showFileStatusFragmentInAttach(
                            "",
                            bingMediaFollow as FileStatusInfo,
                            view
                        )
                    }
                }
            }
        )

        binding.vAttachmentLayout.addView(
            view,
            RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
        // Binds the data now so the view reflects the item's current status as soon as it is
        // added.
        view.setBingAttachmentView(follow, listener = arrayOf(object :
            BingAttachmentView.AttachmentUploadFinishListener {
            override fun hasUploadFinishAttachment() {
                updateTask(null, follow)
            }
        }), isBeforeInit = false)
    }

    /**
     * Wraps the camera photo as a single ImageItem and opens the preview screen in CAMERA mode so
     * it can be edited before it is attached.
     */
    private fun onHandleGetCameraResult() {
        val mediaItems = ArrayList<MediaItem>()
        val imageItem = ImageItem()
        imageItem.filePath = photoPath
        mediaItems.add(imageItem)
        val previewIntent =
            MediaPreviewActivity.getImagePreviewIntent(activity, MediaPreviewActivity.FromAction.CAMERA)
        previewIntent.putExtra("image_select_list", mediaItems)
        // The edit screen returns data_img_path, which onHandleGetCameraEditResult reads.
        mActivity.startActivityForResult(previewIntent, REQUEST_CODE_GET_PHOTO_EDIT)
    }

    /**
     * Uses the edited path when one is returned, otherwise falls back to the raw camera path; a
     * file of empty size is dropped.
     */
    private fun onHandleGetCameraEditResult(intent: Intent?) {
        var photoEditedPath = intent?.getStringExtra("data_img_path")
        if (StringUtils.isEmpty(photoEditedPath)) {
            photoEditedPath = photoPath
        }
        if (FileUtil.isEmptySize(photoEditedPath)) {
            return
        }
        addNewAttachmentFromPath(photoEditedPath!!)
    }

    /**
     * Opens the file picker in SEND mode, capped at the free slots.
     */
    override fun clickFile() {
        val limit = ChooseFilesRequest.FileLimit()
        limit.mMaxSelectCount =
            attachmentUploadLimit
        val request = ChooseFilesRequest()
        request.mFileLimit = limit
        // Multi-select is offered only when more than one slot is free; with one slot left the
        // picker selects a single file.
        request.mMultiple =
            limit.mMaxSelectCount > 1
        mActivity.startActivityForResult(
            FileSelectActivity.getIntent(
                BasicApplication.getApplication()?.baseContext,
                FileSelectActivity.SelectMode.SEND,
                true,
                false
            ).putExtra("data_choose_files_request", request),
            REQUEST_CODE_GET_FILE_LIST
        )
    }

    /**
     * Opens the media picker with the same cap as clickFile; its result comes back under
     * REQUEST_CODE_GET_IMG_LIST.
     */
    override fun clickImage() {
        val intent = MediaSelectActivity.getIntent(BasicApplication.getApplication()?.baseContext)
        intent.putExtra("DATA_OPEN_FULL_MODE_SELECT", false)
        intent.type = "is_gif"
        val limit = ChooseFilesRequest.FileLimit()
        limit.mMaxSelectCount = attachmentUploadLimit
        val request: ChooseFilesRequest = ChooseMediasRequest()
        request.mFileLimit = limit
        request.mMultiple =
            limit.mMaxSelectCount > 1
        mActivity.startActivityForResult(
            intent.putExtra("data_choose_image_request", request),
            REQUEST_CODE_GET_IMG_LIST
        )
    }

    /**
     * Opens the document picker with the free-slot count; its result is read from SendDocsManager.
     */
    override fun clickDoc() {
        DocOpsActivity.startActivityForResult(
            this,
            REQUEST_CODE_GET_DOC,
            4,
            attachmentUploadLimit
        )
    }

    /**
     * Builds an upload attachment from a local file path and starts uploading it.
     */
    private fun addNewAttachmentFromPath(mediaPath: String) {
        addNewAttachment(BingAttachment.createBingUploadAttachment(mediaPath))
    }

    /**
     * Full add path for a file not yet on the server: record it, show its view, then start the
     * upload.
     */
    private fun addNewAttachment(bingUploadAttachment: BingAttachment) {
        // Added to the list before the view is built so the count and empty state already include
        // it.
        bingMedias.add(bingUploadAttachment)
        updateAddAttachmentStatus()
        // The listeners mirror addAttachmentView: a local delete, a retry that re-sends the task,
        // and a cancel that stops the job.
        val view = BingAttachmentView(
            mActivity,
            object : OnBingAttachmentActionListener {
                override fun onDelete(view: BingAttachmentView) {
                    showDelAttachmentDialog(view, bingUploadAttachment.attachmentName)
                }

                override fun reUpload(view: BingAttachmentView, bingUploadAttachment: BingAttachment) {
                    bingUploadAttachment.fileStatus = FileStatus.SENDING
                    newBingVM.addNewBingAttachment(
                        requireContext(),
                        attachmentLiveData = MutableLiveData(bingUploadAttachment).apply {
                            observe(viewLifecycleOwner) { finalAttachment ->
                                view.setBingAttachmentView(
                                    finalAttachment, listener = arrayOf(object :
                                        BingAttachmentView.AttachmentUploadFinishListener {
                                        override fun hasUploadFinishAttachment() {
                                            (updateTask(null, finalAttachment))
                                        }
                                    }),
                                    isBeforeInit = false
                                )
                            }
                        }
                    )
                }

                override fun onCancel(view: BingAttachmentView) {
                    newBingVM.stopAttachmentJob(view.bingViewId)
                    removeAttachmentView(view)
                }


            },
            object : OnBingAttachmentItemClickListener {
                override fun onItemClick(
                    bingMediaFollow: BingMediaFollow,
                    position: Int,
                    view: BingAttachmentView?
                ) {
                    if (bingMediaFollow !is BingAttachment) return
                    val attachment = bingMediaFollow as BingAttachment
                    if (attachment.isImgType()) {
                        showImageSwitchFragmentInAttach(attachment)
                    } else {
                        showFileStatusFragmentInAttach(
                            "",
                            bingMediaFollow as FileStatusInfo,
                            view
                        )
                    }
                }
            }
        )

        binding.vAttachmentLayout.addView(
            view,
            RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )

        // Starts the upload with the fragment's activity; every emission rebinds the view, and
        // completion sends the task with the new attachment included.
        newBingVM.addNewBingAttachment(
            mActivity,
            attachmentLiveData = MutableLiveData(bingUploadAttachment).apply {
                observe(viewLifecycleOwner) { finalAttachment ->
                    view.setBingAttachmentView(finalAttachment, listener = arrayOf(object :
                        BingAttachmentView.AttachmentUploadFinishListener {
                        override fun hasUploadFinishAttachment() {
                            (updateTask(null, bingUploadAttachment))
                        }
                    }),
                        isBeforeInit = false
                    )
                }
            }
        )
    }

    /**
     * Removes the first entry whose id matches the view, then the view itself even if no entry
     * matched, and refreshes the empty state.
     */
    private fun removeAttachmentView(view: BingAttachmentView) {
        val bingMedia = bingMedias.firstOrNull { it.id == view.bingViewId }
        if (bingMedia != null)
            bingMedias.remove(bingMedia)
        binding.vAttachmentLayout.removeView(view)
        updateAddAttachmentStatus()
    }

    /**
     * Sends a full task update built from mTaskDetail plus the current attachments. With delView
     * set, the attachment whose id matches bingAtt is left out and its view is removed after the
     * server responds; with null, every attachment is sent.
     */
    private fun updateTask(delView: BingAttachmentView?, bingAtt: BingMediaFollow) {
        // Set before the null check, so a later onDestroy broadcasts for an assigner even when no
        // request goes out.
        refreshData = true
        if (mTaskDetail == null) return
        val request = PostTaskRequest()
        request.topic = mTaskDetail?.topic
        request.description = mTaskDetail?.description
        request.priority = mTaskDetail?.priority
        // The member lists are fields reused on each call, so they are cleared first. Each member
        // must have a participant id and a name, otherwise the !! throws.
        assigneesList.clear()
        mTaskDetail?.assignees?.forEach {
            val item = TaskSelectMember()
            item.id = it.id?.participant_id!!
            item.name = it.name!!
            item.avatar = it.avatar
            assigneesList.add(item)
        }
        // A role is set on the request only when it has at least one member, so empty roles stay
        // unset.
        if (assigneesList.isNotEmpty())
            request.assignees = assigneesList

        followerList.clear()
        mTaskDetail?.followers?.forEach {
            val item = TaskSelectMember()
            item.id = it.id?.participant_id!!
            item.name = it.name!!
            item.avatar = it.avatar
            followerList.add(item)
        }
        if (followerList.isNotEmpty())
            request.followers = followerList

        collaboratorList.clear()
        mTaskDetail?.collaborators?.forEach {
            val item = TaskSelectMember()
            item.id = it.id?.participant_id!!
            item.name = it.name!!
            item.avatar = it.avatar
            collaboratorList.add(item)
        }
        if (collaboratorList.isNotEmpty())
            request.collaborators = collaboratorList
        request.remindTrigger = mTaskDetail?.remindTrigger
        request.expire_time = mTaskDetail?.expire_time
        // openness is required; a null value throws here.
        request.openness = mTaskDetail?.openness!!
        request.conversation = mTaskDetail?.conversation

        // the attachment being deleted is left out of the update
        val bingAttachmentList = arrayListOf<BingAttachment>()
        // Example: with attachments a, b and c, deleting b sends a and c; an upload-finish call
        // sends all three.
        for (item in bingMedias) {
            if (delView == null || bingAtt.id != item.id) {
                if (item is BingAttachment) {
                    bingAttachmentList.add(item)
                }
            }
        }
        request.attachments = bingAttachmentList

        // Hides the keyboard and shows a progress dialog; the dialog is handed to the VM, which
        // owns its dismissal.
        AtworkUtil.hideInput(activity)
        val progressDialogHelper = ProgressDialogHelper(activity)
        progressDialogHelper.show()
        taskCommonVM.updateTask(requireActivity(), mTaskDetail?.todo_id?.id!!, request, progressDialogHelper, object : TaskCommonVM.OnUpdateTaskListener {
            override fun updateTask(task: Task?) {
                // A null task leaves the list and the views as they are, so a failed delete keeps
                // the attachment visible.
                if (task != null) {
                    mTaskDetail = task
                }else {
                    return
                }
                // The view and its entry are removed only after a successful response.
                delView?.let { view ->
                    val bingMedia = bingMedias.firstOrNull { it.id == view.bingViewId }
                    if (bingMedia != null)
                        bingMedias.remove(bingMedia)
                    binding.vAttachmentLayout.removeView(view)
                }
                updateAddAttachmentStatus()
            }

        })

    }

    /**
     * Tells listeners over a local broadcast to reload, but only when an assigner changed
     * something through updateTask.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (isAssigner && refreshData) {
            val intent = Intent("ACTION_REFRESH_DATA")

            LocalBroadcastManager.getInstance(ctxApp).sendBroadcast(intent)
        }
    }

    /**
     * Re-applies the empty-state visibility when the skin changes.
     */
    override fun applySkin() {
        super.applySkin()
        updateAddAttachmentStatus()
    }

    /**
     * Click handler for the attachments rendered by showTaskAttachments; same routing as the
     * per-view listeners.
     */
    override fun onItemClick(
        bingMediaFollow: BingMediaFollow,
        position: Int,
        view: BingAttachmentView?
    ) {
        if (bingMediaFollow !is BingAttachment) return
        val attachment = bingMediaFollow as BingAttachment
        if (attachment.isImgType()) {
            showImageSwitchFragmentInAttach(attachment)
        } else {
            showFileStatusFragmentInAttach(
                "",
                bingMediaFollow as FileStatusInfo,
                view
            )
        }
    }

    /**
     * Opens CommonFileStatusFragment for a non-image attachment.
     */
    private fun showFileStatusFragmentInAttach(
        title: String,
        bingMediaFollowData: FileStatusInfo,
        view: BingAttachmentView?
    ) {
        val fileStatusFragment = CommonFileStatusFragment()
        val personFolder = AtWorkDirUtils.getInstance().getFiles(
            LoginUserInfo.getInstance().getLoginUserUserName(mActivity)
        )
        // point at a local copy when a file with the same name and size is already there
        val fileFolder = File(personFolder)
        // A local file counts as already present only when both its name and its byte length
        // match; its path is then set to the folder path joined with the name.
        if (fileFolder.exists()) {
            val files = fileFolder.listFiles()
            if (files != null) {
                for (item in files) {
                    if (item.name == bingMediaFollowData.name && item.length() == bingMediaFollowData.size) {
                        bingMediaFollowData.path = personFolder + bingMediaFollowData.name
                    }
                }
            }
        }
        fileStatusFragment.initBundle(title, bingMediaFollowData)
        // When the dialog reports a file that exists on disk, the row is marked as downloaded.
        fileStatusFragment.setUpdateFileDataListener { file ->
            if (File(file.path).exists()) {
                view?.setAsDownloaded()
            }
        }
        fileStatusFragment.show(childFragmentManager, "FILE_DIALOG")
    }


    /**
     * Rebuilds the shared image list, then finds the tapped image's index by matching its keyId
     * against deliveryId. Example: for images with keyIds x, y and z, tapping y gives 1. With no
     * match the index ends up equal to the list size.
     */
    private fun showImageSwitchFragmentInAttach(imageChatMessage: BingAttachment) {
        refreshImageAttachList()
        var position = 0
        for (chatMessage in ImageSwitchInChatActivity.sImageChatMessageList) {
            if (null != imageChatMessage.keyId && imageChatMessage.keyId == chatMessage.deliveryId) {
                break
            }
            ++position
        }

        val intent = Intent()
        // The viewer reads its start index from image_count.
        intent.putExtra("image_count", position)
        intent.setClass(BasicApplication.getApplication()?.baseContext!!, ImageSwitchInChatActivity::class.java)
        startActivity(intent, false)
    }

    /**
     * Fills the static list ImageSwitchInChatActivity reads, so it must run before that activity
     * starts. Only image attachments are copied, using keyId as deliveryId.
     */
    private fun refreshImageAttachList() {
        if (ListUtil.isEmpty(bingMedias)) {
            return
        }
        // Cleared first so images from an earlier view do not remain. This step is skipped when
        // there are no attachments.
        ImageSwitchInChatActivity.sImageChatMessageList.clear()
        for (msg in bingMedias) {
            val bingAttach = msg as BingAttachment
            if (bingAttach.isImgType()) {
                val img = ImageChatMessage()
                img.mBodyType = BodyType.Image
                img.deliveryId = bingAttach.keyId
                img.mediaId = bingAttach.attachmentMediaId
                img.isGif = bingAttach.isGifType()
                ImageSwitchInChatActivity.sImageChatMessageList.add(img)
            }
        }
    }

    /**
     * Waits 500 ms after setup and opens the add popup only if there are still no attachments.
     */
    private fun showPop() {
        Handler().postDelayed({ if (bingMedias.size == 0) addAttachment() }, 500)
    }

    /**
     * Confirmation for views added in this session; confirming removes the item locally without
     * sending a task update.
     */
    fun showDelAttachmentDialog(view: BingAttachmentView, fileName: String) {
        val dialog = W6sAtworkAlertDialog(requireContext())
        dialog.setDialogCancelable(true)
        dialog.setType(W6sAtworkAlertDialog.Type.CLASSIC)
        dialog.titleText = getString(R.string.task_confirm_del_attachment)
        dialog.content = "\"${fileName}\""
        dialog.setBrightBtnText(R.string.ok)
        dialog.setClickBrightColorListener {
            dialog.dismiss()
            removeAttachmentView(view)
        }
        dialog.setDeadBtnTextColor(ContextCompat.getColor(requireContext(), R.color.skin_secondary_text))
        dialog.show()
    }

    /**
     * Distinct request codes that onActivityResult uses to route each picker's result.
     */
    companion object {

        private val REQUEST_CODE_GET_PHOTO = 2
        private val REQUEST_CODE_GET_PHOTO_EDIT = 3
        private val REQUEST_CODE_GET_IMG_LIST = 4
        private val REQUEST_CODE_GET_FILE_LIST = 5
        private val REQUEST_CODE_GET_DOC = 12
    }

}
