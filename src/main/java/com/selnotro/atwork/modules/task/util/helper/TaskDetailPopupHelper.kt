/*
 * Shows bottom-sheet dialogs on the task detail screen and reports choices through
 * TaskDetailPopupLister. popupAddField opens a menu whose rows are each hidden by their own flag.
 * Each row dismisses the menu before acting. The remind and secret rows chain into popupRemind and
 * popupSecretTask, and the attachment row opens the attachment screen instead of calling the
 * listener. Every function returns without showing anything when the task is null.
 */
package com.selnotro.atwork.modules.task.util.helper

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Switch

import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.AtworkToast
import com.selnotro.atwork.infrastructure.newmessage.post.task.Task
import com.selnotro.atwork.modules.task.activity.TaskAttachmentActivity
import com.selnotro.atwork.modules.task.component.TaskBottomPopDialog
import com.selnotro.atwork.modules.task.util.isAssigner

import java.util.ArrayList

fun popupAddField(task: Task?,
                  loginUserId: String,
                  context: Context,
                  hideHelper: Boolean,
                  hideFollower: Boolean,
                  hideRemind: Boolean,
                  hideAttachment: Boolean,
                  hideSecret: Boolean,
                  remindIndex: Int,
                  openness: Boolean,
                  listener: TaskDetailPopupLister) {

    task ?: return
    val dialogLayout = LayoutInflater.from(context).inflate(R.layout.dialog_task_add_field, null)
    // The dialog is shown first, and its rows are then looked up through the dialog, since the
    // layout was inflated without a parent.
    val dialog = TaskBottomPopDialog.showBottomDialog(context, dialogLayout)

    val addHelper = dialog.findViewById<RelativeLayout>(R.id.rlAddHelper)
    addHelper.visibility = if (hideHelper) View.GONE else View.VISIBLE
    addHelper.setOnClickListener {
        // Dismissing before the callback keeps the menu from staying open beneath whatever the
        // listener opens next.
        dialog.dismiss()
        listener.addHelper()
    }

    val addFollower = dialog.findViewById<RelativeLayout>(R.id.rlAddFollower)
    addFollower.visibility = if (hideFollower) View.GONE else View.VISIBLE
    addFollower.setOnClickListener {
        dialog.dismiss()
        listener.addFollower()
    }

    val addRemind = dialog.findViewById<RelativeLayout>(R.id.rlAddRemind)
    addRemind.visibility = if (hideRemind) View.GONE else View.VISIBLE
    addRemind.setOnClickListener {
        dialog.dismiss()
        // The current remind choice is passed along so the next dialog can mark it.
        popupRemind(task, context, remindIndex, listener)
    }

    val addAttachment = dialog.findViewById<RelativeLayout>(R.id.rlAddAttachment)
    addAttachment.visibility = if (hideAttachment) View.GONE else View.VISIBLE
    addAttachment.setOnClickListener {
        dialog.dismiss()
        TaskAttachmentActivity.startActivity(
                context,
                task,
                task.attachments,
                isAssigner(loginUserId, task.participants))
    }

    val addSecret = dialog.findViewById<RelativeLayout>(R.id.rlAddSecret)
    addSecret.visibility = if (hideSecret) View.GONE else View.VISIBLE
    addSecret.setOnClickListener {
        dialog.dismiss()
        popupSecretTask(task, context, openness, listener)
    }
}

fun popupRemind(task: Task?, context: Context, remindIndex: Int, listener: TaskDetailPopupLister) {
    task ?: return

    // An expire_time of 0 means no deadline. A toast asks for one first, and no dialog opens.
    if (task.expire_time == 0L) {
        AtworkToast.showToast(context.getString(R.string.task_select_the_deadline_first))
        return
    }

    val dialogLayout = LayoutInflater.from(context).inflate(R.layout.dialog_task_create_remind, null)
    val dialog = TaskBottomPopDialog.showBottomDialog(context, dialogLayout)

    // The list order must match the 0–5 indexes reported by the rows below, because remindIndex
    // selects from it.
    val remindImageList = ArrayList<ImageView>()

    val ivRemind1 = dialog.findViewById<ImageView>(R.id.iv_remind1)
    val ivRemind2 = dialog.findViewById<ImageView>(R.id.iv_remind2)
    val ivRemind3 = dialog.findViewById<ImageView>(R.id.iv_remind3)
    val ivRemind4 = dialog.findViewById<ImageView>(R.id.iv_remind4)
    val ivRemind5 = dialog.findViewById<ImageView>(R.id.iv_remind5)
    val ivRemind6 = dialog.findViewById<ImageView>(R.id.iv_remind6)
    remindImageList.add(ivRemind1)
    remindImageList.add(ivRemind2)
    remindImageList.add(ivRemind3)
    remindImageList.add(ivRemind4)
    remindImageList.add(ivRemind5)
    remindImageList.add(ivRemind6)

    // remindIndex must be 0 to 5, or the lookup throws. Only the chosen option's image is made
    // visible; the others keep the layout's visibility.
    val iv = remindImageList[remindIndex]
    iv.visibility = View.VISIBLE

    dialog.findViewById<RelativeLayout>(R.id.rlRemind1).setOnClickListener {
        dialog.dismiss()
        // Rows report zero-based indexes, so rlRemind1 sends 0 and rlRemind6 sends 5.
        listener.updateRemind(0)
    }
    dialog.findViewById<RelativeLayout>(R.id.rlRemind2).setOnClickListener {
        dialog.dismiss()
        listener.updateRemind(1)
    }
    dialog.findViewById<RelativeLayout>(R.id.rlRemind3).setOnClickListener {
        dialog.dismiss()
        listener.updateRemind(2)
    }
    dialog.findViewById<RelativeLayout>(R.id.rlRemind4).setOnClickListener {
        dialog.dismiss()
        listener.updateRemind(3)
    }
    dialog.findViewById<RelativeLayout>(R.id.rlRemind5).setOnClickListener {
        dialog.dismiss()
        listener.updateRemind(4)
    }
    dialog.findViewById<RelativeLayout>(R.id.rlRemind6).setOnClickListener {
        dialog.dismiss()
        listener.updateRemind(5)
    }
}

fun popupSecretTask(task: Task?, context: Context, openness: Boolean, listener: TaskDetailPopupLister) {
    task ?: return
    val dialogLayout = LayoutInflater.from(context).inflate(R.layout.dialog_task_create_private, null)
    val dialog = TaskBottomPopDialog.showBottomDialog(context, dialogLayout)

    // a checked switch means a secret task, so it shows the inverse of openness
    val secretTaskSwitch = dialog.findViewById<Switch>(R.id.switchSecretTask)
    secretTaskSwitch.isChecked = !openness
    // The raw switch state is passed on, so true means secret rather than open. The dialog stays
    // open and reports every toggle.
    secretTaskSwitch.setOnCheckedChangeListener { _, isChecked ->
        listener.updateOpenness(isChecked)
    }
}
