/*
 * Lets the user write a new discussion note (mode 0) or open an existing one, read it and add
 * their own items to it. onViewCreated reads the fragment arguments and builds the header, the
 * numbered DiscussionNoteItem rows and the topic and remark fields. noteQueueArray holds the rows
 * in the same order as the children of llNoteQueue. Text watchers and touch-up events re-check the
 * content to enable or grey out the send button. makeNoteContent turns the note into a string that
 * is compared with the originText snapshot to find unsaved edits, and on send it also fills the
 * shared create or append request that onSubmit passes to DiscussionManager.
 */
package com.selnotro.atwork.modules.discussion.fragment

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ScrollView
import com.velbevan.ktx.viewbinding.nonreflection.binding
import com.velbevan.pickerview.builder.TimePickerBuilder
import com.velbevan.workplus.module.chat.activity.ShareLocationActivity
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.AtworkToast
import com.velbevan.workplus.ui.component.dialogFragment.AtworkAlertDialog
import com.selnotro.atwork.api.sdk.discussion.DiscussionAsyncNetService
import com.selnotro.atwork.api.sdk.discussion.requestJson.AppendDiscussionNoteReq
import com.selnotro.atwork.api.sdk.discussion.requestJson.CreateDiscussionNoteReq
import com.selnotro.atwork.api.sdk.discussion.requestJson.DiscussionNoteContentReq
import com.selnotro.atwork.databinding.FragmentDiscussionNoteBinding
import com.selnotro.atwork.infrastructure.model.file.OpenFileAction
import com.selnotro.atwork.infrastructure.model.location.GetLocationInfo
import com.selnotro.atwork.infrastructure.model.user.User
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileTransferChatMessage
import com.selnotro.atwork.infrastructure.utils.AtWorkDirUtils
import com.selnotro.atwork.infrastructure.utils.CommonUtil
import com.selnotro.atwork.infrastructure.utils.DensityUtil
import com.selnotro.atwork.infrastructure.utils.TimeUtil
import com.selnotro.atwork.modules.chat.util.ApplicationHelper
import com.selnotro.atwork.modules.discussion.component.DiscussionNoteItem
import com.selnotro.atwork.modules.discussion.manager.DiscussionManager
import com.selnotro.atwork.modules.discussion.manager.DiscussionTodoManager
import com.selnotro.atwork.modules.file.FileOpenRouter
import com.selnotro.atwork.support.BackHandledFragment
import com.selnotro.atwork.support.BaseActivity
import com.selnotro.atwork.support.ResultApi
import com.selnotro.atwork.utils.AtworkUtil
import com.selnotro.atwork.utils.DisplayInfo
import com.selnotro.atwork.utils.ErrorHandleUtil
import com.selnotro.atwork.utils.ImageCacheHelper
import com.selnotro.atwork.utils.ImageDisplayHelper
import com.selnotro.atwork.utils.setEditTextMaxCharLengthInput
import com.w6s.ctxApp
import com.w6s.model.discussion.DiscussionNote
import com.w6s.model.discussion.DiscussionNoteItemContent
import java.io.File
import java.util.Calendar
import java.util.LinkedList

/**
 * Back presses reach onBackPressed through BackHandledFragment, and returning true there keeps the
 * exit-confirm dialog on screen instead of leaving.
 */
class DiscussionNoteFragment : BackHandledFragment(R.layout.fragment_discussion_note) {

    private val binding: FragmentDiscussionNoteBinding by binding(FragmentDiscussionNoteBinding::bind)

    /**
     * Read from DISCUSSION_NOTE_MODE. Zero is create mode (see isCreateMode) and any other value
     * means viewing and appending to an existing note.
     */
    private var mode: Int = 0
    private var messageId: String? = ""
    var discussionId: String? = ""
    private var resultApi: ResultApi<BaseActivity>? = null
    private var user: User? = null
    private var discussionNote: DiscussionNote? = null
    private var pvTime: TimePickerBuilder? = null
    /**
     * The EditText that last gained focus. It is where location and date text are appended, and it
     * keeps its value after focus is lost because onEditFocus only acts when focus is gained.
     */
    private var focusedTextView: EditText? = null
    /**
     * The latest vertical scroll offset from the scroll listener. Keyboard-related scrolls go 80dp
     * past it.
     */
    private var scrollLocationY = 0
    /**
     * Rows in display order, kept in step with llNoteQueue's children. checkIsContentEmpty
     * rebuilds both together.
     */
    private val noteQueueArray = LinkedList<DiscussionNoteItem>()
    /**
     * Bounds for the date picker, set in setupTimePicker.
     */
    private val startDate: Calendar = Calendar.getInstance()
    private val endDate: Calendar = Calendar.getInstance()
    /**
     * Timestamp of the last throttled content check. It is reset to 0 when a watched field becomes
     * empty so the next check runs at once.
     */
    private var lastInputCheckTime: Long = 0
    /**
     * Note text captured at the end of setUpViewData. checkContentDirectly (in view mode) and
     * onBackPressed compare against it.
     */
    private var originText: String = ""
    /**
     * Both request objects are reused: makeNoteContent clears their item lists and refills them on
     * every call.
     */
    private var createDiscussionNoteReq = CreateDiscussionNoteReq()
    private var appendDiscussionNoteReq = AppendDiscussionNoteReq()
    /**
     * Set by makeNoteContent when duplicate filtering is requested and two non-example rows have
     * the same text.
     */
    private var isDuplication = false

    /**
     * Last measured height of the focused row. The text watcher compares against it to detect when
     * a field grows.
     */
    private var focusedTextViewHeight = 0

    /**
     * Does nothing when the host is not a BaseActivity, and resultApi then stays null, so the
     * location button does nothing. Results are observed for the lifetime of the view, and only
     * those carrying a CURRENT_LOCATION extra reach onLocationResult.
     */
    private fun setupResultApi() {
        val activity = mActivity as? BaseActivity ?: return
        resultApi = ResultApi(activity).apply {
            initial()
            activityResultData.observe(viewLifecycleOwner) {
                if (null == it) return@observe

                if (null == it.data) return@observe
                if (it.data!!.hasExtra("CURRENT_LOCATION")) {
                    onLocationResult(it.data!!.getParcelableExtra("CURRENT_LOCATION"))
                }
            }
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initData()
        registerListener()
        setupResultApi()
        setupTimePicker()

        checkUpdateTodoReadyToDone()
    }

    private fun initData() {
        // Throws if the fragment has no arguments. A missing mode key gives 0, which is create
        // mode.
        mode = arguments!!.getInt("DISCUSSION_NOTE_MODE")
        if (arguments!!.containsKey("DISCUSSION_NOTE_CREATOR")) {
            user = arguments!!.getParcelable("DISCUSSION_NOTE_CREATOR")
        }
        if (arguments!!.containsKey("DISCUSSION_NOTE_DATA")) {
            discussionNote = arguments!!.getParcelable("DISCUSSION_NOTE_DATA")
        }
        if (arguments!!.containsKey("INTENT_KEY_DISCUSSION_ID")) {
            discussionId = arguments!!.getString("INTENT_KEY_DISCUSSION_ID")
        }
        if (arguments!!.containsKey("INTENT_KEY_MESSAGE_ID")) {
            messageId = arguments!!.getString("INTENT_KEY_MESSAGE_ID")
        }
        // Runs last because the view setup reads the mode, user, note and ids assigned above.
        setUpViewData()
    }

    private fun checkUpdateTodoReadyToDone() {
        // Calls the manager only when both the discussion id and the note id are present. Without
        // DISCUSSION_NOTE_DATA nothing happens.
        discussionId?.let { d ->
            discussionNote?.discussionNoteId?.id?.let { dn ->
                DiscussionTodoManager.checkUpdateTodoReadyToDone(d, dn)
            }
        }
    }

    /**
     * Fills the header and rows for the current mode. The final snapshot is taken after all rows
     * and texts are in place, so later comparisons pick up only the user's edits.
     */
    private fun setUpViewData() {


        //设置“+”图标
        displayAddMore()
        binding.tbDiscussionNote.titleBarCommonTitle.text = getString(R.string.discussion_note_result)

        binding.tbDiscussionNote.titleBarCommonRightText?.let {
            it.text = getString(R.string.common_send_action)
            it.visibility = View.VISIBLE
        }

        // 设置重点详情
        binding.tvNoteDetail.setEditTextMaxCharLengthInput(2000)

        // 设置备注详情
        binding.tvNoteRemark.setEditTextMaxCharLengthInput(2000)

        // Export is offered only for an existing note.
        binding.tvExport.visibility = if (!isCreateMode()) View.VISIBLE else View.GONE
        // The scroll view takes focus before its children, so no field grabs focus on its own when
        // the layout first appears.
        binding.svRoot.descendantFocusability = ScrollView.FOCUS_BEFORE_DESCENDANTS

        // 设置创建者头像
        val mAvatar = if (isCreateMode()) user?.mAvatar else discussionNote?.discussionCreator?.avatar
        ImageCacheHelper.displayImageByMediaId(mAvatar, binding.ivCreatorAvatar, ImageCacheHelper.getMyAccountAvatarOptions())

        val title = getString(R.string.discussion_note_title)
        // The creator name and participant count fill the title pattern. A new note always shows a
        // count of "0".
        val userName = (if (isCreateMode()) user?.showName?.trim() else discussionNote?.discussionCreator?.showName?.trim())
        val count = if (isCreateMode()) "0" else discussionNote?.participant
        binding.tvGroupNoteTitle.text =  String.format(title, userName, count)

        if (isCreateMode()) {
            showCreateModeView()
        } else {
            showCheckModeView()
        }


        originText = makeNoteContent(false, false)
    }

    private fun displayAddMore() {
        DisplayInfo().run {
            iconfontRes = R.string.w6s_skin_icf_common_add
            sizePx = DensityUtil.dip2px(26f).toFloat()
            // The add icon is tinted black and sized to 26dp.
            tintColorInt = Color.parseColor("#000000")
            ImageDisplayHelper.displayImage(binding.ivAddQueue, this)
        }
    }


    /**
     * 显示创建笔记界面
     */
    private fun showCreateModeView() {
        context?.let {
            // A new note starts with two rows: at position 0 an example row of type "Example" with
            // empty text, and at position 1 a first item prefilled with the user's name.
            var itemContent = setUpMyDiscussionNoteItemContent()
            itemContent.content = ""
            itemContent.type = "Example"
            addItemView(0, itemContent)
            addItemView(1, setUpMyDiscussionNoteItemContent())
        }

        // The topic field starts with "#", the note label and a newline, and the keyboard opens on
        // it.
        binding.tvNoteDetail.setText("#" + getString(R.string.discussion_note) + "\n")
        AtworkUtil.showInput(mActivity, binding.tvNoteDetail)
    }

    /**
     * 显示查看笔记界面
     */
    private fun showCheckModeView() {
        // Sending starts disabled in view mode and is enabled only once the content differs from
        // originText.
        changeSubmitStatus(false)

        discussionNote?.let { note ->
            for ((index, itemDetail) in note.discussionNoteItemDetails.withIndex()) {
                // The position is offset by one when the note has no format, matching the i + 1
                // numbering in checkIsContentEmpty. Example: with no format, the first stored item
                // gets position 1.
                addItemView(if (note.format.isNotEmpty()) index else  index + 1, itemDetail)
            }
            binding.tvNoteDetail.let {
                it.setText(note.topic)
                it.isEnabled = false
                // An empty topic hides the whole topic block.
                if (TextUtils.isEmpty(note.topic)) {
                    binding.llNoteDetail.visibility = View.GONE
                }
            }
            binding.tvNoteRemark.let {
                it.setText(note.remark)
                it.isEnabled = false
                // The remark is shown only when it has text.
                it.visibility = if (it.text.isNotEmpty()) View.VISIBLE else View.GONE
            }
        }
    }


    /**
     * 监听
     */
    private fun registerListener() {

        // On finger lift this hides the add toolbar and the keyboard, drops empty rows and
        // re-checks the content. Returning false lets the scroll view still handle the touch.
        binding.svRoot.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                binding.vAddLayout.visibility = View.GONE
                AtworkUtil.hideInput(activity)
                checkIsContentEmpty()
                checkContent()
            }
            false
        }

        binding.svRoot.setOnScrollChangeListener { view, x, y, oldX, oldY ->
            scrollLocationY = y
        }

        // Adding a row enables sending at once, before the new row has any text.
        binding.ivAddQueue.setOnClickListener {
            changeSubmitStatus(true)
            context?.let {

                // Example: viewing a note with a format and 3 rows gives position 3, and the same
                // note without a format gives 4. In create mode the example row already occupies
                // index 0, so 2 rows give position 2.
                val position = if (!isCreateMode()) {
                    if (discussionNote?.format?.isNotEmpty() == true) noteQueueArray.size else noteQueueArray.size + 1
                } else {
                    noteQueueArray.size
                }

                it.let { c ->
                    val item = addItemView(position, setUpMyDiscussionNoteItemContent())
                    binding.viewNoteRemark.visibility = View.GONE
                    // The first 200ms delay lets the new row attach before it is focused and the
                    // caret is placed at its end. The second waits before scrolling to the bottom,
                    // then focuses the row again.
                    item?.postDelayed({
                        item.edItemTextView.apply {
                            requestFocus()
                            setSelection(this.text.length)
                            binding.svRoot.postDelayed({
                                binding.svRoot.fullScroll(ScrollView.FOCUS_DOWN)
                                requestFocus()
                            }, 200)
                        }
                    }, 200)
                }

            }
        }

        binding.tbDiscussionNote.titleBarCommonRightText?.setOnClickListener {
            // In create mode, sending is refused while only one row exists.
            if (mode == 0 && noteQueueArray.size <= 1)
                return@setOnClickListener

            // CommonUtil.isFastTrigger with a 2000ms window guards against repeated send taps.
            if (CommonUtil.isFastTrigger(2000))
                return@setOnClickListener
            // Drops empty rows, fills the request without duplicate items and sets isDuplication.
            val content = makeNoteContent(true, true)
            if (isDuplication) {
                binding.vAddLayout.visibility = View.GONE
                AtworkUtil.hideInput(mActivity)
                AtworkAlertDialog(context).apply {
                    this.setContent(getString(R.string.discussion_note_duplicate))
                    setBrightBtnText(getString(R.string.go_on_send))
                    setDeadBtnText(getString(R.string.go_on_edit2))
                    // Going on sends the request already built, which leaves out the duplicate
                    // rows.
                    setClickBrightColorListener { onSubmit(content) }
                    hideTitle()
                    show()
                }
            } else {
                onSubmit(content)
            }
        }

        // The title-bar back button runs the same unsaved-changes check as the system back key.
        binding.tbDiscussionNote.titleBarCommonBack?.setOnClickListener {
            binding.vAddLayout.visibility = View.GONE
            AtworkUtil.hideInput(mActivity)
            onBackPressed()
        }

        binding.tvLocation.setOnClickListener {
            // The chosen location comes back through the observer set up in setupResultApi.
            resultApi?.starActivity(ShareLocationActivity.getIntent(mActivity))
        }

        binding.tvTime.setOnClickListener {
            AtworkUtil.hideInput(mActivity)
            // The boolean array turns on only the first three of the picker's six columns.
            pvTime?.setRangDate(null, Calendar.getInstance())?.setDate(Calendar.getInstance())?.setCancelText(getString(R.string.cancel))
                    ?.setSubmitText(getString(R.string.ok))
                    ?.setOutSideCancelable(true)
                    ?.isCyclic(true)
                    ?.setRangDate(startDate, endDate)
                    ?.setType(booleanArrayOf(true, true, true, false, false, false))
                    ?.build()
                    ?.show()
        }

        // Tapping or focusing the topic field makes it the target for inserted location and date
        // text.
        binding.tvNoteDetail.let {
            it.setOnClickListener {
                onEditFocus(binding.tvNoteDetail, true)
            }
            it.setOnFocusChangeListener { _, hasFocus ->
                onEditFocus(binding.tvNoteDetail, hasFocus)
            }
            it.addTextChangedListener(checkContentTextWatcher)
        }

        binding.tvNoteRemark.let {
            it.setOnClickListener {
                onEditFocus(binding.tvNoteRemark, true)
            }
            it.setOnFocusChangeListener { _, hasFocus ->
                binding.viewNoteRemark.visibility = if (hasFocus) View.VISIBLE else View.GONE
                onEditFocus(binding.tvNoteRemark, hasFocus)
            }
            it.addTextChangedListener(checkContentTextWatcher)
        }

        // Downloads the note as a sheet. On success the file is looked up in the chat files folder
        // as the note id plus ".xls", and the preview opens only if that file exists.
        binding.tvExport.setOnClickListener {
            if (CommonUtil.isFastTrigger(2000))
                return@setOnClickListener

            DiscussionManager.getInstance().downloadDiscussionNote(mActivity, discussionId, discussionNote?.discussionNoteId?.id
                    ?: "", object : DiscussionAsyncNetService.OnDiscussionNoteListener {
                override fun onSuccess(mediaId: String) {

                    val filePath = AtWorkDirUtils.getInstance().getChatFiles(context) + discussionNote?.discussionNoteId?.id + ".xls"
                    val exportFile = File(filePath)
                    if (exportFile.exists()) {
                        val fileMessage = FileTransferChatMessage.getFileTransferChatMessageFromPath(filePath)
                        fileMessage.mediaId = mediaId
                        FileOpenRouter.routePreviewLocal(mActivity, OpenFileAction(filePath, 0, discussionId, fileMessage))
                    }
                }

                override fun onFail() {
                    AtworkToast.showResToast(R.string.discussion_note_export_fail)
                }

                override fun networkFail(errorCode: Int, errorMsg: String?) {
                    ErrorHandleUtil.handleError(errorCode, errorMsg)
                }

            })

        }
    }

    /**
     * Acts only when focus is gained. It shows the add toolbar, records the target field and opens
     * the keyboard. After 1s, if the page has been scrolled, it scrolls 80dp past the last offset
     * so the field stays above the keyboard.
     */
    private fun onEditFocus(textView: EditText, hasFocus: Boolean) {

        if (hasFocus) {
            // 弹出编辑器
            binding.vAddLayout.visibility = View.VISIBLE
            focusedTextView = textView
            AtworkUtil.showInput(activity, textView)
            binding.svRoot.postDelayed({
                if (scrollLocationY > 0) {
                    binding.svRoot.scrollTo(0, scrollLocationY + DensityUtil.dip2px(80f))
                }
            }, 1000)
        }
    }

    /*
     * 定位信息回调
     */
    private fun onLocationResult(location: GetLocationInfo?) {
        // A null result is ignored. Otherwise "aoiName(address);" is appended to the focused
        // field, and nothing is appended if no field has had focus yet.
        if (location == null)
            return
        binding.vAddLayout.visibility = View.GONE
        focusedTextView?.apply {
            append(location.aoiName)
            append("(" + location.address + ");")
        }
    }

    /**
     * Builds a row owned by the logged-in user, stamped with the current time and prefilled with
     * the user's name and a space. Missing user fields become empty strings.
     */
    private fun setUpMyDiscussionNoteItemContent(): DiscussionNoteItemContent {
        var itemContent = DiscussionNoteItemContent()

        val user = ApplicationHelper.getLoginUserSync()
        itemContent.participant.let {
            it.userName = user?.showName ?: ""
            it.userId = user?.mUserId ?: ""
            it.domainId = user?.mDomainId ?: ""
        }


        itemContent.createTime = TimeUtil.getCurrentTimeInMillis()
        itemContent.content = "${user?.showName} "

        return itemContent
    }

    /**
     * The row is always appended to the end of noteQueueArray and llNoteQueue. The position only
     * goes to the row itself, so callers pass the index it will take.
     */
    private fun addItemView(position: Int, itemContent: DiscussionNoteItemContent): DiscussionNoteItem? {

        val item = context?.let {
            DiscussionNoteItem(it, itemContent, position).apply {
                this.setOnFocusChanged { _, hasFocus ->
                    onEditFocus(this.edItemTextView, hasFocus)
                }

                val editTextView = this.edItemTextView
                // A tap records the row's current height as the baseline for the watcher's growth
                // check. It then opens the keyboard and scrolls after 1s.
                editTextView.setOnClickListener {
                    it.requestFocus()
                    binding.vAddLayout.visibility = View.VISIBLE
                    focusedTextView = editTextView
                    focusedTextViewHeight = editTextView.measuredHeight
                    AtworkUtil.showInput(activity, editTextView)
                    binding.svRoot.postDelayed({
                        binding.svRoot.scrollTo(0, scrollLocationY + DensityUtil.dip2px(80f))
                        editTextView.requestFocus()
                    }, 1000)
                }
                editTextView.addTextChangedListener(checkContentTextWatcher)

                noteQueueArray.add(this)
            }
        }

        binding.llNoteQueue.addView(item)

        return item
    }

    /**
     * Shared by the topic, the remark and every row. Emptying a field resets the throttle so the
     * check runs at once. If the focused field grew taller than its last recorded height (for
     * example 120 to 160 px), the view scrolls 80dp past the last offset.
     */
    private val checkContentTextWatcher: TextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            if (null != s && s.isEmpty()) {
                lastInputCheckTime = 0
            }
            checkContent()

            focusedTextView?.apply {
                val newHeight = this.measuredHeight
                if (newHeight > focusedTextViewHeight) {
                    binding.svRoot.scrollTo(0, scrollLocationY + DensityUtil.dip2px(80f))
                }
                focusedTextViewHeight = newHeight
            }
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

        }
    }

    /**
     * Runs the check at most once per second. Example: keystrokes 400ms apart are checked at 0ms
     * and 1200ms, and those in between are skipped and not retried. The next edit, touch-up or
     * skin change checks again.
     */
    private fun checkContent() {
        if (System.currentTimeMillis() - lastInputCheckTime < 1000L)
            return

        lastInputCheckTime = System.currentTimeMillis()

        checkContentDirectly()
    }

    /**
     * In create mode sending needs more than one row with a non-empty last row. In view mode it
     * needs the content to differ from originText.
     */
    private fun checkContentDirectly() {
        val content = makeNoteContent(false, false)
        val status = if (isCreateMode()) {
            noteQueueArray.size > 1 && noteQueueArray.last().itemContent.isNotEmpty()
        } else {
            content != originText
        }
        changeSubmitStatus(status)
    }

    private fun setupTimePicker() {

        // Calendar months start at zero, so these bounds are 1 February 1900 and 1 February 2100.
        startDate[1900, 1] = 1
        endDate[2100, 1] = 1

        //时间选择器
        pvTime = TimePickerBuilder(mActivity) { date, _ ->
            binding.vAddLayout.visibility = View.GONE
            focusedTextView?.apply {
                this.requestFocus()
                this.append(TimeUtil.getStringForMillis(date.time, TimeUtil.getTimeFormatUnite(mActivity)) + ";")
            }

            binding.svRoot.postDelayed({
                focusedTextView?.apply {
                    this.requestFocus()
                    binding.svRoot.scrollTo(0, scrollLocationY + DensityUtil.dip2px(80f))
                    focusedTextView!!.setSelection(focusedTextView!!.text.toString().length)
                }
            }, 1000)
        }
    }

    /**
     * Both paths send the request objects most recently filled by makeNoteContent(true, true).
     */
    private fun onSubmit(content: String) {
        if (mode == 0) {
            createDiscussionNote(content)
        } else {
            appendDiscussionNote()
        }
    }

    /**
     * Stamps the time and the creator's avatar and name, then sends. On success the keyboard is
     * hidden and the host activity finishes. A network failure shows a toast.
     */
    private fun createDiscussionNote(content: String) {
        createDiscussionNoteReq.setCreateTime(TimeUtil.getCurrentTimeInMillis())
        createDiscussionNoteReq.setAvatar(user?.mAvatar ?: "")
        createDiscussionNoteReq.setName(user?.showName ?: "")

        DiscussionManager.getInstance().createDiscussionNote(mActivity, discussionId, createDiscussionNoteReq,
                object : DiscussionAsyncNetService.OnDiscussionNoteListener {
                    override fun onSuccess(response: String?) {
                        mActivity?.let {
                            AtworkUtil.hideInput(it)
                            mActivity.finish()
                        }
                    }

                    override fun onFail() {
                    }

                    override fun networkFail(errorCode: Int, errorMsg: String?) {
                        AtworkToast.showResToast(R.string.create_discussion_note_fail)
                    }
                })
    }

    /**
     * Sends only the rows collected by makeSubmitReq for the current user, then finishes the
     * activity on success.
     */
    private fun appendDiscussionNote() {
        appendDiscussionNoteReq.setAvatar(user?.mAvatar ?: "")
        appendDiscussionNoteReq.setName(user?.showName ?: "")

        DiscussionManager.getInstance().appendDiscussionNote(mActivity, discussionId, (discussionNote?.discussionNoteId?.id
                ?: ""), appendDiscussionNoteReq,
                object : DiscussionAsyncNetService.OnDiscussionNoteListener {
                    override fun onSuccess(response: String?) {
                        mActivity?.let {
                            AtworkUtil.hideInput(it)
                            mActivity.finish()
                        }
                    }

                    override fun onFail() {
                    }

                    override fun networkFail(errorCode: Int, errorMsg: String?) {
                        AtworkToast.showResToast(R.string.append_discussion_note_fail)
                    }
                })
    }

    /**
     * Removes non-example rows with empty text and rebuilds llNoteQueue from the rows that remain.
     * Example: [example, "a", "", "b"] becomes [example, "a", "b"].
     */
    private fun checkIsContentEmpty() {
        val emptyPositions = arrayListOf<Int>()
        // 遍历 集合，删除没有内容的 item
        var hasItemDeleted = false
        val tempItems = LinkedList<DiscussionNoteItem>()

        for (i in 0 until noteQueueArray.size) {
            if (!noteQueueArray[i].item.isExampleItem && noteQueueArray[i].itemContent.isEmpty()) {
                emptyPositions.add(i)
                hasItemDeleted = true
            } else {
                tempItems.add(noteQueueArray[i])
            }
        }

        // If nothing was removed, the views and the send button are left untouched.
        if (!hasItemDeleted) {
            return
        }

        binding.llNoteQueue.removeAllViews()
        noteQueueArray.clear()
        noteQueueArray.addAll(tempItems)

        for (i in 0 until noteQueueArray.size) {
            if (!noteQueueArray[i].item.isExampleItem) {
                // Numbers count from 1. In create mode there is no note, so i is used and the
                // example row at 0 makes "a" number 1. A viewed note without a format has no
                // example row, so i + 1 is used.
                noteQueueArray[i].setItemNum(if (discussionNote?.format?.isEmpty() == true) i + 1 else i)
            }
            context?.let {
                binding.llNoteQueue.addView(noteQueueArray[i])
            }
        }

        // After pruning, create mode needs more than one row and view mode needs at least one.
        changeSubmitStatus(if (isCreateMode()) noteQueueArray.size > 1 else noteQueueArray.size > 0)
    }

    /**
     * Enables or disables the send text and sets its skin colour to match.
     */
    private fun changeSubmitStatus(isEliable: Boolean) {
        binding.tbDiscussionNote.titleBarCommonRightText?.let {
            it.isEnabled = isEliable
            it.setTextColor(ctxApp.getColor(if (isEliable) R.color.skin_primary_text else R.color.skin_secondary_text))
        }
    }

    /**
     * Builds a text version of the topic, rows and remark. Example: rows "a", "a", "b" with
     * filtering give "1.a" and "2.b", set isDuplication and add only those two to the request.
     * Without filtering, all three rows are numbered 1 to 3.
     */
    private fun makeNoteContent(needsMakeSubmitReq: Boolean, needsFilterDuplicate: Boolean): String {
        if (needsMakeSubmitReq) checkIsContentEmpty()

        createDiscussionNoteReq.discussionNoteItemContent.clear()
        appendDiscussionNoteReq.contents.clear()
        val stringBuffer = StringBuilder()
        val detailText = binding.tvNoteDetail.text
        if (!TextUtils.isEmpty(detailText)) {
            createDiscussionNoteReq.setTopic(detailText.toString())
        }
        // A topic that is empty or only a newline is sent as an empty string.
        if (TextUtils.isEmpty(detailText) || detailText.toString() == "\n") {
            createDiscussionNoteReq.setTopic("")
        }
        stringBuffer.append(detailText).append("\n")

        var noteContent = 1
        // Keyed by row text so the first row with a given text is kept and later copies count as
        // duplicates.
        val existNoteContents = HashMap<String, DiscussionNoteItem>()
        isDuplication = false
        for (i in 0 until noteQueueArray.size) {
            if (noteQueueArray[i].item.isExampleItem) {
                createDiscussionNoteReq.setFormat(noteQueueArray[i].itemContent)
                stringBuffer.append(noteQueueArray[0].itemNum).append(" ").append(noteQueueArray[i].item.content).append("\n")
            } else if (!existNoteContents.containsKey(noteQueueArray[i].itemContent) || !needsFilterDuplicate) {
                // The request is filled only when sending. The snapshot calls only build the
                // string.
                if (needsMakeSubmitReq) {
                    makeSubmitReq(noteQueueArray[i], i)
                }
                stringBuffer.append("\n").append(noteContent).append(".").append(noteQueueArray[i].itemContent)
                existNoteContents[noteQueueArray[i].itemContent] = noteQueueArray[i]
                noteContent++
            } else {
                isDuplication = true
            }
        }

        // An empty remark is sent as an empty string and adds nothing to the text.
        val remarkText = binding.tvNoteRemark.text
        if (!TextUtils.isEmpty(remarkText)) {
            createDiscussionNoteReq.setRemark(remarkText.toString())
            stringBuffer.append(remarkText).append("\n")
        } else {
            createDiscussionNoteReq.setRemark("")
        }

        return stringBuffer.toString()
    }

    /**
     * In create mode every row is sent with the current time. In view mode only rows for which
     * isMyPart returns true are sent, keeping their stored createTime unless it is -1, in which
     * case the current time is used.
     */
    private fun makeSubmitReq(discussionNoteItem: DiscussionNoteItem, i: Int) {
        if (isCreateMode()) {
            createDiscussionNoteReq.discussionNoteItemContent.add(DiscussionNoteContentReq(discussionNoteItem.itemContent, TimeUtil.getCurrentTimeInMillis()))
        } else {
            if (discussionNoteItem.isMyPart(discussionNoteItem.item.participant)) {
                appendDiscussionNoteReq.contents.add(DiscussionNoteContentReq(discussionNoteItem.itemContent,
                        if (discussionNoteItem.item.createTime != -1L) discussionNoteItem.item.createTime else TimeUtil.getCurrentTimeInMillis()))
            }
        }
    }

    private fun isCreateMode(): Boolean {
        return mode == 0
    }

    /**
     * When the content differs from originText, a confirm dialog is shown and true is returned so
     * the press is consumed. Choosing exit finishes the activity. With no changes the activity
     * finishes directly.
     */
    override fun onBackPressed(): Boolean {
        val content = makeNoteContent(false, false)

        if (originText != content) {
            val alertExitDialog = AtworkAlertDialog(context)
            alertExitDialog.setContent(getString(R.string.discussion_note_save_tip))
            alertExitDialog.setBrightBtnText(getString(R.string.exit))
            alertExitDialog.setDeadBtnText(getString(R.string.cancel))
            alertExitDialog.setClickBrightColorListener { mActivity.finish() }
            alertExitDialog.hideTitle()
            alertExitDialog.show()
            return true
        }

        mActivity.finish()
        return super.onBackPressed()
    }

    /**
     * Re-runs the check without the throttle so the send text picks up the new skin colours.
     */
    override fun applySkin() {
        super.applySkin()

        checkContentDirectly()
    }
}
