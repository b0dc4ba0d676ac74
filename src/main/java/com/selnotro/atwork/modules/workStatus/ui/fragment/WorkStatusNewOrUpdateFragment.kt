/*
 * Builds the screen for creating or editing a work status, made up of an icon, a title field, a
 * do-not-disturb switch and a selectable reply list. The arguments set the mode. With neither a
 * user nor a system status passed in, the screen is in new mode; otherwise the fields are
 * prefilled from workStatus. displayReplyList is the shared state behind the adapter: selection,
 * reply edits and deletes change it in place and then notify the adapter. The final submit and, in
 * edit mode, each reply edit or delete build a request from workStatus, send it through
 * WorkStatusManager in a flow launched on lifecycleScope, and dispatch the new-or-update event
 * when it succeeds.
 */
package com.selnotro.atwork.modules.workStatus.ui.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.velbevan.ktx.coroutine.getCoroutineScope
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.skin.theme.core.skin.extension.toSkinColor
import com.velbevan.workplus.skin.theme.core.skin.resourse.SkinThemeResource
import com.velbevan.workplus.ui.component.AtworkToast
import com.velbevan.workplus.ui.component.loading.ProgressDialogHelper
import com.velbevan.workplus.ui.component.popUpView.W6sPopUpView
import com.selnotro.atwork.api.sdk.workStatus.model.SetWorkStatusReplyData
import com.selnotro.atwork.api.sdk.workStatus.model.toSetWorkStatusRequest
import com.selnotro.atwork.databinding.FragmentWorkStatusNewOrUpdateBinding
import com.selnotro.atwork.infrastructure.model.workStatus.SystemWorkStatus
import com.selnotro.atwork.infrastructure.model.workStatus.UserWorkStatus
import com.selnotro.atwork.infrastructure.model.workStatus.WorkStatus
import com.selnotro.atwork.infrastructure.utils.LogUtil
import com.selnotro.atwork.modules.workStatus.canModifyMeta
import com.selnotro.atwork.modules.workStatus.event.EVENT_NEW_OR_UPDATE_WORK_STATUS
import com.selnotro.atwork.modules.workStatus.event.dispatchNewOrUpdateWorkStatusEvent
import com.selnotro.atwork.modules.workStatus.getDefaultSetWorkStatusRequestDisableValue
import com.selnotro.atwork.modules.workStatus.getOptionalAllReplies
import com.selnotro.atwork.modules.workStatus.service.WorkStatusManager
import com.selnotro.atwork.modules.workStatus.ui.activity.WorkStatusIconSelectActivity
import com.selnotro.atwork.modules.workStatus.ui.activity.WorkStatusReplyNewOrUpdateActivity
import com.selnotro.atwork.modules.workStatus.ui.adapter.WorkStatusReplyAdapter
import com.selnotro.atwork.modules.workStatus.ui.component.WorkStatusReplyItemView
import com.selnotro.atwork.modules.workStatus.ui.displayWorkStatusIcon
import com.selnotro.atwork.modules.workStatus.ui.displayWorkStatusIconName
import com.selnotro.atwork.modules.workStatus.ui.getDisplayingWorkStatusIcon
import com.selnotro.atwork.modules.workStatus.ui.model.DisplayWorkStatusReply
import com.selnotro.atwork.support.BackHandledFragment
import com.selnotro.atwork.utils.AtworkUtil
import com.selnotro.atwork.utils.EditTextUtil
import com.selnotro.atwork.utils.ErrorHandleUtil
import com.w6s.ctxApp
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

/**
 * Receives the common new-or-update event through BackHandledFragment, listed by
 * commonRegisteredEvents, and handles it in handleCommonEvent.
 */
class WorkStatusNewOrUpdateFragment : BackHandledFragment() {

    private var _binding: FragmentWorkStatusNewOrUpdateBinding? = null

    /**
     * Throws between onDestroyView and the next onCreateView, so it may only be used while the
     * view exists.
     */
    private val binding get() = _binding!!

    /**
     * Built on first access, which is initViews adding it as the adapter footer, so binding must
     * already be set; it serves as the entry that opens the reply editor for a new reply.
     */
    private val vCustomReply by lazy {
        WorkStatusReplyItemView(binding.rvReply.context).apply {
            this.refreshCustomReplyUI()
        }
    }

    /**
     * 新建到时候就是 null
     */
    private val userWorkStatus by lazy {
        // The key is the Class.toString() text, so the launcher must store the status under
        // exactly the same key.
        arguments?.getParcelable<UserWorkStatus>(UserWorkStatus::class.java.toString())
    }

    private val systemWorkStatus by lazy {
        arguments?.getParcelable<SystemWorkStatus>(SystemWorkStatus::class.java.toString())
    }

    /**
     * user 新建的 status
     */
    private var newUserWorkStatus: UserWorkStatus? = null

    /**
     * Precedence is the status from the event, then the system status, then the user status. After
     * an update event, later requests start from the returned status, not from the arguments.
     */
    internal val workStatus: WorkStatus?
        get() = newUserWorkStatus ?: systemWorkStatus ?: userWorkStatus


    /**
     * The adapter holds this same list object, so it must be changed in place
     * (clear/addAll/removeAt), never reassigned.
     */
    internal val displayReplyList = arrayListOf<DisplayWorkStatusReply>()

    private val replyAdapter = WorkStatusReplyAdapter(displayReplyList)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentWorkStatusNewOrUpdateBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * An event without a UserWorkStatus extra is ignored. refreshUI only re-evaluates the submit
     * button and background; the filled-in fields are not reloaded.
     */
    override fun handleCommonEvent(context: Context, intent: Intent) {
        if (intent.action == EVENT_NEW_OR_UPDATE_WORK_STATUS) {
            newUserWorkStatus = intent.getParcelableExtra(UserWorkStatus::class.java.toString()) ?: return
            refreshUI()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()
        registerListener()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view binding so the destroyed view hierarchy is not kept alive by the
        // fragment.
        _binding = null
    }

    override fun applySkin() {
        super.applySkin()
        refreshUI()
    }

    override fun commonRegisteredEvents(): List<String> {
        return arrayListOf(EVENT_NEW_OR_UPDATE_WORK_STATUS)
    }

    private fun initViews() = with(binding) {
        vTitleBar.titleBarCommonTitle.setText(R.string.custom_work_status)
        vTitleBar.titleBarCommonRightText.apply {
            setText(R.string.ok)
            visibility = View.VISIBLE
        }

        etWorkStatusTitle.vLineBottom.visibility = View.GONE

        // New mode starts with a random icon. Edit mode copies the icon, title, switch and lock
        // state from the existing status.
        if (isNewMode()) {
            randomWorkStatusIcon()
        } else {
            // Not new mode means at least one argument status is present, so workStatus is
            // non-null here.
            workStatus!!.also {
                ivIconWorkStatus.displayWorkStatusIconName(it.icon)
                etWorkStatusTitle.etInput.setText(it.i18nTitle)
                etWorkStatusTitle.etInput.setSelection(it.i18nTitle.length)
                // The switch shows the inverse of suggestion, and submit inverts it back. For
                // example, suggestion=true shows the switch off.
                swMessageNotificationDoNotDisturb.isChecked = !it.suggestion

                // For statuses whose meta cannot be modified, the title and random icon are locked
                // here; the icon picker checks the same rule on click.
                if (!it.canModifyMeta()) {
                    ivWorkStatusRandom.visibility = View.GONE
                    etWorkStatusTitle.ivCancel.visibility = View.GONE
                    etWorkStatusTitle.etInput.isEnabled = false
                }
            }
        }

        // Limits the title to 20 characters.
        EditTextUtil.setEditTextMaxCharLengthInput(etWorkStatusTitle.etInput, 20, true, "")

        replyAdapter.addFooterView(vCustomReply)

        rvReply.layoutManager = LinearLayoutManager(rvReply.context, LinearLayoutManager.VERTICAL, false)
        rvReply.adapter = replyAdapter

        // The list is filled after the adapter is attached, so notifyDataSetChanged is needed to
        // draw the rows.
        initDisplayReplayList()
        replyAdapter.notifyDataSetChanged()

        refreshUI()

        // The keyboard is opened 200 ms later, posted on the title view.
        etWorkStatusTitle.postDelayed({
            AtworkUtil.showInput(mActivity, etWorkStatusTitle.etInput)
        }, 200)
    }

    /**
     * Every reply flagged using becomes selected. If none is using, the first entry is selected.
     * Example: [A using=false, B using=true] selects B, while [A, B] with both false selects A.
     */
    private fun initDisplayReplayList() {
        displayReplyList.clear()
        displayReplyList.addAll(workStatus.getOptionalAllReplies())
        displayReplyList.filter {
            it.using
        }.forEach {
            it.selected = true
        }

        if (displayReplyList.none { it.using }) {
            displayReplyList.first().selected = true
        }

    }


    private fun registerListener() = with(binding) {
        ivWorkStatusRandom.setOnClickListener {
            randomWorkStatusIcon()
        }

        vTitleBar.titleBarCommonBack.setOnClickListener {
            AtworkUtil.hideInput(activity, etWorkStatusTitle.etInput)
            onBackPressed()
        }

        etWorkStatusTitle.etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(p0: Editable?) {
                refreshUI()
            }

        })

        // The switch does not flip on its own here; the callback toggles it explicitly.
        swMessageNotificationDoNotDisturb.setOnClickNotPerformToggle {
            binding.swMessageNotificationDoNotDisturb.toggle()
        }


        vTitleBar.titleBarCommonRightText.setOnClickListener {
            submitNewOrUpdateWorkStatus(it.context)
        }

        // Single selection: every entry is cleared, then only the tapped one is marked.
        replyAdapter.setOnItemClickListener { _, _, position ->
            displayReplyList.forEach {
                it.selected = false
            }
            displayReplyList[position].selected = true

            replyAdapter.notifyDataSetChanged()
        }

        replyAdapter.onReplyLongClickListener = { position, view, event ->
            val reply = displayReplyList[position]
            handleReplyLongClick(reply, view, event)
        }

        // A new reply opens the editor with no reply; its result goes through the same path as an
        // edited one.
        vCustomReply.setOnClickListener {
            WorkStatusReplyNewOrUpdateActivity.startActivity(this@WorkStatusNewOrUpdateFragment) { result ->
                LogUtil.v("[workStatus][activityResult] result: $result")
                handleResultFromReplyEdit(result)
            }
        }

        ivIconWorkStatus.setOnClickListener {
            // A null workStatus (new mode) counts as modifiable; otherwise canModifyMeta decides
            // whether the picker opens.
            if (!(workStatus?.canModifyMeta() ?: true)) return@setOnClickListener

            val hostActivity = activity ?: return@setOnClickListener
            AtworkUtil.hideInput(hostActivity, etWorkStatusTitle.etInput)

            // The chosen icon is only stored on the image view. Submit reads it back through
            // getDisplayingWorkStatusIcon.
            WorkStatusIconSelectActivity.startActivity(this@WorkStatusNewOrUpdateFragment) {
                binding.ivIconWorkStatus.displayWorkStatusIcon(it)
            }
        }


    }

    /**
     * Runs after every title change, skin change and update event. The submit button is enabled
     * and coloured as primary only when the title is non-empty.
     */
    private fun refreshUI() = with(binding) {
        val context: Context = vTitleBar.titleBarCommonRightText.context

        vTitleBar.titleBarCommonRightText.apply {
            isEnabled = isSubmitLegal()
            setTextColor(
                if (isSubmitLegal()) {
                    R.color.skin_primary_text.toSkinColor(context)
                } else {
                    R.color.skin_secondary_text.toSkinColor(context)
                }
            )
        }

        etWorkStatusTitle.background = SkinThemeResource.getDrawable(ctxApp, R.drawable.skin_shape_surface_background1_normal)
    }

    /**
     * Decided only by the arguments, so a status received through the event does not leave new
     * mode; toastNewOrUpdate still reports a save in that case.
     */
    private fun isNewMode(): Boolean {
        return userWorkStatus == null && systemWorkStatus == null
    }


    private fun isSubmitLegal(): Boolean {
        // Any non-empty text counts, including whitespace only.
        return binding.etWorkStatusTitle.text.length > 0
    }

    private fun handleReplyLongClick(reply: DisplayWorkStatusReply, view: View, event: MotionEvent) {
        // Entries with no reply text get no menu.
        if (reply.reply == null) return

        // System preset replies show a toast saying they cannot be edited or deleted, and no menu
        // appears.
        if (reply.system) {
            toast("系统预设回复无法编辑或删除")
            return
        }

        val popUpView = W6sPopUpView(mActivity)
        popUpView.addPopItem(-1, R.string.edit, 0)
        popUpView.addPopItem(-1, R.string.delete, 1)
        popUpView.setPopItemOnClickListener(object : W6sPopUpView.PopItemOnClickListener {
            override fun click(title: String, position: Int) {
                // The menu action is matched by its displayed title, not by its position.
                if (title == getStrings(R.string.edit)) {
                    WorkStatusReplyNewOrUpdateActivity.startActivity(this@WorkStatusNewOrUpdateFragment, reply) { result ->
                        LogUtil.v("[workStatus][activityResult] result: $result")
                        handleResultFromReplyEdit(result)
                    }
                } else if (title == getStrings(R.string.delete)) {
                    handleReplyDelete(mActivity, reply)
                }
            }

        })
        popUpView.popBelowSpaceCompatible(view, event)
    }

    private fun submitNewOrUpdateWorkStatus(context: Context) {
        val progress = ProgressDialogHelper(context)

        // Only the first selected entry counts. A system reply is sent as the mode, never as
        // statusReplay.
        val usingReply = displayReplyList.firstOrNull { it.selected }
        val usingCustomeReply = if (usingReply == null || usingReply.system) {
            null
        } else {
            usingReply
        }

        // Example: selected system reply with text gives "system" and statusReplay null. Selected
        // custom reply with text gives "custom". No selection or empty text gives "none".
        val replyMode = if (usingReply?.reply.isNullOrEmpty()) {
            "none"
        } else if (usingReply?.system == true) {
            "system"
        } else {
            "custom"
        }


        suspend {
            // Starts from the current status's request so any fields not set here keep their
            // stored values.
            workStatus.toSetWorkStatusRequest().copy(
                icon = binding.ivIconWorkStatus.getDisplayingWorkStatusIcon(),
                title = binding.etWorkStatusTitle.text,
                statusReplay = usingCustomeReply?.toSetWorkStatusReplayData(),
                replies = getSubmitReplies(),
                replyMode = replyMode,
                suggestion = !binding.swMessageNotificationDoNotDisturb.isChecked,
                disable = workStatus.getDefaultSetWorkStatusRequestDisableValue()
            ).run {
                WorkStatusManager.setWorkStatusSuspend(context, this)
            }
        }
            .asFlow()
            .onStart {
                // Runs before the request: the keyboard is hidden and the progress dialog shown.
                AtworkUtil.hideInput(mActivity, binding.etWorkStatusTitle.etInput)
                progress.show()
            }.onEach {
                // On success, dispatches the event, toasts and closes the screen. On error, catch
                // reports it and the screen stays open.
                it.dispatchNewOrUpdateWorkStatusEvent()

                toastNewOrUpdate()

                finish()
            }
            .catch { e ->
                ErrorHandleUtil.handleError(e)
            }
            .onCompletion {
                // Dismisses the progress dialog after both success and failure.
                progress.dismiss()
            }.launchIn(lifecycleScope)
    }

    internal fun getSubmitReplies(): List<SetWorkStatusReplyData> {
        // System replies are never sent, and entries whose conversion returns null are dropped.
        return displayReplyList.filter { !it.system }.mapNotNull { it.toSetWorkStatusReplayData() }
    }

    private fun randomWorkStatusIcon() {
        val context = binding.ivWorkStatusRandom.context
        // The icon loads asynchronously in the context's coroutine scope and is shown when it
        // arrives.
        context.getCoroutineScope().launch {
            val randomIcon = WorkStatusManager.getRandomWorkStatusIcon()
            binding.ivIconWorkStatus.displayWorkStatusIconName(randomIcon.iconName)
        }
    }

    private fun toastNewOrUpdate() {
        if (isNewMode()) {
            AtworkToast.showResToast(R.string.save_success)
        } else {
            AtworkToast.showResToast(R.string.modify_successfully)
        }
    }

    /**
     * In edit mode the deletion goes to the server, and the local list changes only after success.
     */
    private fun handleReplyDelete(context: Context, reply: DisplayWorkStatusReply) {
        if(isNewMode()) {
            // In new mode nothing is stored on the server yet, so the reply is only removed
            // locally. The list index is looked up by the reply's position.
            displayReplyList.removeAt(indexOfReply(reply))
            replyAdapter.notifyDataSetChanged()
            return
        }

        submitReplyDelete(context, reply)
    }

    internal fun handleResultFromReplyEdit(result: DisplayWorkStatusReply?) {
        if (result == null) return

        if (isNewMode()) {
            // Position is set one above the highest existing position so it stays unique.
            displayReplyList.add(result.copy(position = nextReplyPosition()))
            replyAdapter.notifyDataSetChanged()
            return
        }

        // Position -1 marks a reply new from the editor, which gets the next free position.
        // Otherwise the matching entry keeps its flags and takes only the new text and agents.
        if (result.position == -1) {
            displayReplyList.add(result.copy(position = nextReplyPosition()))
        } else {
            val newDisplayList = displayReplyList.map {
                if (it.position == result.position) {
                    it.copy(reply = result.reply, agents = result.agents)
                } else {
                    it
                }
            }

            displayReplyList.clear()
            displayReplyList.addAll(newDisplayList)
        }

        // The local list already holds the edit before the request is built, so getSubmitReplies
        // includes it.
        replyAdapter.notifyDataSetChanged()

        submitReplyEdit(mActivity, result)
    }

    /**
     * statusReplay is replaced only when the edited reply is the one in use; otherwise the stored
     * one is kept.
     */
    private fun submitReplyEdit(context: Context, reply: DisplayWorkStatusReply) {
        val progress = ProgressDialogHelper(context)

        suspend {
            workStatus.toSetWorkStatusRequest().let { originRequest ->
                WorkStatusManager.setWorkStatusSuspend(
                    context,
                    originRequest.copy(
                        statusReplay = if (reply.using) {
                            reply.toSetWorkStatusReplayData()
                        } else {
                            originRequest.statusReplay
                        },
                        replies = getSubmitReplies()
                    )
                )
            }
        }
            .asFlow()
            .onStart {
                progress.show()
            }.onEach {
                // Unlike the main submit, the screen stays open after success.
                it.dispatchNewOrUpdateWorkStatusEvent()
            }.catch {
                ErrorHandleUtil.handleError(it)
            }.onCompletion {
                progress.dismiss()
            }.launchIn(lifecycleScope)

    }

    private fun indexOfReply(reply: DisplayWorkStatusReply): Int {
        // Returns -1 when no entry has that position.
        return displayReplyList.indexOfFirst { it.position == reply.position }
    }

    private fun nextReplyPosition(): Int {
        // One above the highest position, or 0 for an empty list. Example: positions 0, 1 and 3
        // give 4.
        return (displayReplyList.maxOfOrNull { it.position } ?: -1) + 1
    }

    private fun submitReplyDelete(context: Context, reply: DisplayWorkStatusReply) {
        val progress = ProgressDialogHelper(context)

        suspend {
            // The request uses a copy of the list without the deleted reply, so the shown list
            // stays intact until the server accepts it.
            workStatus.toSetWorkStatusRequest().let { originRequest ->
                WorkStatusManager.setWorkStatusSuspend(
                    context,
                    originRequest.copy(
                        statusReplay = if (reply.using) {
                            // Deleting the reply in use clears statusReplay and switches replyMode
                            // to "none".
                            null
                        } else {
                            originRequest.statusReplay
                        },
                        replyMode = if (reply.using) {
                            "none"
                        } else {
                            originRequest.replyMode
                        },
                        replies = displayReplyList.toMutableList().also { tmp ->
                            tmp.removeAt(indexOfReply(reply))
                        }.filter {
                            !it.system
                        }.mapNotNull {
                            it.toSetWorkStatusReplayData()
                        }
                    )
                )
            }
        }
            .asFlow()
            .onStart {
                progress.show()
            }.onEach {
                // After success the entry is removed locally. If it was selected, the first
                // remaining entry becomes selected.
                displayReplyList.also { tmp ->
                    tmp.removeAt(indexOfReply(reply))

                    if (reply.selected) {
                        tmp.first().selected = true
                    }
                }
                replyAdapter.notifyDataSetChanged()

                it.dispatchNewOrUpdateWorkStatusEvent()
            }.catch {
                ErrorHandleUtil.handleError(it)
            }.onCompletion {
                progress.dismiss()
            }.launchIn(lifecycleScope)

    }

}
