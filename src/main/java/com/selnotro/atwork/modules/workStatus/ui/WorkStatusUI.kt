/*
 * Extension functions on LabelViewWrapper show or hide a work-status area, an icon plus a title,
 * on several screens. Most paths end in refreshWorkStatusSnapshotUI, which reads the locally
 * stored snapshot for a user and hides the area when it is absent or needVariation is true.
 * refreshWorkStatusSnapshotUIAndCheckRemote collects a combo flow and redraws from the local store
 * on each emission. Callers can pass a callback that styles extra views.
 * refreshChatListWorkStatusUI instead shows the logged-in user's own status and lets them cancel
 * it.
 */
package com.selnotro.atwork.modules.workStatus.ui

import android.graphics.drawable.GradientDrawable
import android.util.Log
import android.view.View
import android.widget.TextView
import com.velbevan.ktx.coroutine.getCoroutineScope
import com.velbevan.workplus.ui.component.loading.ProgressDialogHelper
import com.selnotro.atwork.api.sdk.users.UserAsyncNetService
import com.selnotro.atwork.infrastructure.model.user.User
import com.selnotro.atwork.infrastructure.model.workStatus.WorkStatusSnapshot
import com.selnotro.atwork.infrastructure.utils.LogUtil
import com.selnotro.atwork.infrastructure.utils.ViewUtil
import com.selnotro.atwork.infrastructure.utils.extension.getDp2px
import com.selnotro.atwork.infrastructure.utils.extension.toColor
import com.selnotro.atwork.manager.UserManager
import com.selnotro.atwork.modules.chat.LabelViewWrapper
import com.selnotro.atwork.modules.contact.activity.PersonalInfoActivity
import com.selnotro.atwork.modules.file.service.FileTransferService
import com.selnotro.atwork.modules.workStatus.forbiddenManual
import com.selnotro.atwork.modules.workStatus.service.WorkStatusManager
import com.selnotro.atwork.utils.ErrorHandleUtil
import com.w6s.ctxApp
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

fun LabelViewWrapper.refreshSessionWorkStatusSnapshotUI(userId: String) {
    // The lambda runs only when a snapshot exists, after the icon and title are set and before the
    // area becomes visible.
    refreshWorkStatusSnapshotUI(userId) {
        val (_, ivWorkStatus, _, vWorkStatusDot) = this
        ViewUtil.setSize(ivWorkStatus, 12f.getDp2px(), 12f.getDp2px())

        (vWorkStatusDot.background.mutate() as? GradientDrawable)?.apply {
            setColor(com.huawei.hms.scankit.R.color.transparent.toColor(vWorkStatusDot.context))
        }
    }
}

fun LabelViewWrapper.refreshChatListWorkStatusUI(vWorkStatusEnd: View) {
    val (vWorkStatusArea, ivWorkStatus, _, tvWorkStatus) = this@refreshChatListWorkStatusUI
    // The logged-in user's stored status is read. Null means there is no status, so the whole area
    // is hidden.
    val workStatus = WorkStatusManager.getLocalLoginUserWorkStatus(ctxApp)

    if (workStatus == null) {
        vWorkStatusArea.visibility = View.GONE
        return
    }

    ivWorkStatus.displayWorkStatusIconName(workStatus.icon)
    tvWorkStatus.text = workStatus.title

    // The dialog shows when the cancel call starts, and the area is hidden once it succeeds.
    // Because onCompletion sits before catch, the dialog is dismissed on failure too, and the
    // error then goes to ErrorHandleUtil.
    vWorkStatusEnd.setOnClickListener {
        val dialog = ProgressDialogHelper(it.context)

        suspend {
            WorkStatusManager.cancelCurrentWorkStatusSuspend(it.context)
        }.asFlow().onStart {
            dialog.show()
        }.onEach {
            vWorkStatusArea.visibility = View.GONE
        }.onCompletion {
            dialog.dismiss()
        }.catch {
            ErrorHandleUtil.handleError(it)
        }.launchIn(it.context.getCoroutineScope())
    }

    // A status for which forbiddenManual is true gets no cancel control.
    vWorkStatusEnd.visibility = if (workStatus.forbiddenManual()) {
        View.GONE
    } else {
        View.VISIBLE
    }

    vWorkStatusArea.visibility = View.VISIBLE
}

fun LabelViewWrapper.refreshChatDetailWorkStatusSnapshotUI(userId: String) {
    refreshWorkStatusSnapshotUIAndCheckRemote(userId)
}

fun LabelViewWrapper.refreshPersonalInfoWorkStatusSnapshotUI(tvWorkStatusAgent: TextView, userId: String) {
    refreshWorkStatusSnapshotUIAndCheckRemote(userId) { workStatusSnapshot ->
        val (_, _, displayIndex) = this
        // Only the first agent is looked up. A null or empty agent list leaves tvWorkStatusAgent
        // as it was.
        workStatusSnapshot.agents?.firstOrNull()?.let { basicAgent ->
            UserManager.getInstance()
                .queryUserByUserId(tvWorkStatusAgent.context, basicAgent.userId, basicAgent.domainId
                    , object : UserAsyncNetService.OnQueryUserListener {
                        override fun onSuccess(user: User) {
                            tvWorkStatusAgent.text =
                                "${user.mUsername.uppercase()} ${user.showName}"
                            tvWorkStatusAgent.setOnClickListener {
                                it.context.startActivity(
                                    PersonalInfoActivity.getIntent(
                                        it.context, user
                                    )
                                )
                            }
                            tvWorkStatusAgent.visibility = View.VISIBLE
                        }

                        // A failed lookup is ignored, so the agent view keeps its previous text
                        // and visibility.
                        override fun networkFail(errorCode: Int, errorMsg: String) {}

                    })
        }

    }
}

fun LabelViewWrapper.refreshWorkStatusSnapshotUIAndCheckRemote(userId: String, function: ((WorkStatusSnapshot) -> Unit)? = null) {
    val (vWorkStatusArea, _, _) = this@refreshWorkStatusSnapshotUIAndCheckRemote
    val context = vWorkStatusArea.context
    // Each emission triggers a redraw from the local store. The emitted value itself is not used.
    WorkStatusManager.getWorkStatusSnapshotComboFlow(context, userId).onEach {
        refreshWorkStatusSnapshotUI(userId, function)
    }.onCompletion {
        // the server answers no snapshot for a cleared status: the stored one it removed goes too
        if (null == WorkStatusManager.getWorkStatusSnapshotFast(userId)) refreshWorkStatusSnapshotUI(userId, function)
    }.catch {
        // Errors are only logged. onCompletion comes before catch, so it still runs when the flow
        // fails.
        LogUtil.e(Log.getStackTraceString(it))
    }.launchIn(context.getCoroutineScope())
}

fun LabelViewWrapper.refreshWorkStatusSnapshotUI(userId: String, function: ((WorkStatusSnapshot) -> Unit)?) {
    val (vWorkStatusArea, ivWorkStatus, _, tvWorkStatus) = this@refreshWorkStatusSnapshotUI

    // needVariation hides the area whatever snapshot is stored.
    if (FileTransferService.needVariation(userId)) {
        vWorkStatusArea.visibility = View.GONE
        return
    }

    val workStatusSnapshot = WorkStatusManager.getWorkStatusSnapshotFast(userId)
    if (workStatusSnapshot == null) {
        vWorkStatusArea.visibility = View.GONE
        return
    }

    ivWorkStatus.displayWorkStatusIconName(workStatusSnapshot.icon)
    tvWorkStatus.text = workStatusSnapshot.title
    // The callback sees the same snapshot that was just drawn, and runs before the area is made
    // visible.
    function?.invoke(workStatusSnapshot)
    vWorkStatusArea.visibility = View.VISIBLE
}
