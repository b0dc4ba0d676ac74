/*
 * Builds the task module's menus: anchored W6sPopUpView menus for the task list and task detail,
 * and bottom-dialog string menus for attachments and per-task actions. Anchored menu items live in
 * file-level lists: the main list is filled once and reused, while the detail list is rebuilt on
 * every call. Bottom-dialog items are plain localized strings, so handleAddAttachmentPermission
 * identifies the chosen action by matching its tag against the same string resources that
 * createBingUploadActionPopupData uses.
 */
package com.selnotro.atwork.modules.task.util

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.dialogFragment.WorkplusBottomPopDialog
import com.velbevan.workplus.ui.component.popUpView.W6sPopUpView
import com.selnotro.atwork.infrastructure.manager.DomainSettingsManager
import com.selnotro.atwork.infrastructure.newmessage.post.task.Task
import com.selnotro.atwork.infrastructure.utils.extension.getAppContext
import com.selnotro.atwork.modules.androidPermission.AndroidPermission
import com.selnotro.atwork.modules.bing.listener.OnAddAttachmentPermissionListener
import com.selnotro.atwork.modules.main.model.MainFabPopUpItem
import com.selnotro.atwork.utils.AtworkUtil
import com.selnotro.atwork.utils.DisplayInfo
import com.selnotro.atwork.utils.ImageDisplayHelper
import com.yanzhenjie.permission.AndPermission

/**
 * Filled on the first main-popup request and never cleared, so it stays the same for the life of
 * the process.
 */
private val TaskMainPopupData = mutableListOf<MainFabPopUpItem>()

/**
 * Cleared and refilled in place by each detail-popup build; it is always the same instance.
 */
private var TaskDetailPopupData = arrayListOf<MainFabPopUpItem>()

/**
 * Returns the live list, not a copy: it holds the items of the most recent detail popup in
 * menu-index order, and it is empty before the first one is built.
 */
fun getTaskDetailPopupData(): ArrayList<MainFabPopUpItem> {
    return TaskDetailPopupData
}

fun createTaskMainMorePopup(anchorView: View) = createPopup(anchorView){
    createTaskMainPopupData()
}

/**
 * For example, addField=false, del=true and isRecyclerTask=true yield two items: transfer, then
 * delete titled with the recycle string.
 */
fun createTaskDetailMorePopup(anchorView: View, addField: Boolean, del: Boolean, isRecyclerTask: Boolean) = createPopup(anchorView){
    createTaskDetailPopupData(addField,del,isRecyclerTask)
}

/**
 * The dialog is refreshed even when the fragment is detached, but it is shown only while the
 * fragment is added; a null dialog makes the whole call a no-op.
 */
fun createAddAttachmentPopup(fragment: Fragment, dialog: WorkplusBottomPopDialog?) {
    createBingUploadActionPopupData().let {
        dialog?.refreshData(it.toTypedArray())
        if (fragment.isAdded) {
            dialog?.show(fragment.childFragmentManager, "add_attachment");
        }
    }
}

fun createTaskItemMorePopup(fragment: Fragment, task: Task, canDelete: Boolean, dialog: WorkplusBottomPopDialog?) {
    createTaskItemMorePopupData(fragment.requireContext(), task, canDelete).let {
        dialog?.refreshData(it.toTypedArray())
        if (fragment.isAdded) {
            dialog?.show(fragment.childFragmentManager, "task_item_more");
        }
    }
}

/**
 * Order is fixed: the flag toggle is first and delete is second, present only when canDelete is
 * true.
 */
private fun createTaskItemMorePopupData(context: Context, task: Task, canDelete: Boolean): ArrayList<String> {
    return ArrayList<String>().apply {
        // Requires both tags and starred to be non-null, otherwise this throws; starred=true
        // offers removing the flag.
        if( task.tags?.starred!!){
            add(context.getString(R.string.task_remove_flag))
        }else{
            add(context.getString(R.string.task_add_flag))
        }
        if(canDelete){
            add(context.getString(R.string.delete))
        }
    }
}

/**
 * Each item's list position becomes its popup index, and its icon is drawn from its iconfont plus
 * its top-right resource. The item list is copied before iterating, so later changes to the shared
 * lists do not affect this pass.
 */
private fun createPopup(view: View, function: () -> List<MainFabPopUpItem>): W6sPopUpView {
    val popUpView = W6sPopUpView(view.context)
    function().toMutableList().forEachIndexed { index, item ->
        popUpView.addPopItem(item.mTitle, index, false) {
            ImageDisplayHelper.displayImage(it, DisplayInfo(iconfontStr = item.mIconfont).apply { resTopRightId = item.mResTopId })
        }
    }
    popUpView.pop(view)
    return popUpView
}


private fun createTaskMainPopupData (): List<MainFabPopUpItem> {
    // Returns the cached list once it has been built, so the main menu is never rebuilt.
    if (TaskMainPopupData.isNotEmpty()) {
        return TaskMainPopupData
    }
    TaskMainPopupData.add(MainFabPopUpItem.newInstance()
        .setMainFabBottomAction(MainFabPopUpItem.MainFabAction.BING_RECYCLE)
        .setTitle(R.string.task_recycle_item)
        .setResTopId(R.mipmap.icon_bing_recycle)
    )
    return TaskMainPopupData
}

private fun createTaskDetailPopupData(addField: Boolean, del: Boolean, isRecyclerTask: Boolean): List<MainFabPopUpItem> {
    // Without clearing, repeated calls would pile up duplicate transfer, field and delete items.
    TaskDetailPopupData.clear()
    TaskDetailPopupData.add(MainFabPopUpItem.newInstance()
        .setMainFabBottomAction(MainFabPopUpItem.MainFabAction.TASK_TRANSFER)
        .setTitle(R.string.task_detail_transfer)
        .setResTopId(R.mipmap.icon_task_detail_transfer)
    )
    if (addField) {
        TaskDetailPopupData.add(MainFabPopUpItem.newInstance()
            .setMainFabBottomAction(MainFabPopUpItem.MainFabAction.TASK_ADD_FIELD)
            .setTitle(R.string.task_add_field)
            .setResTopId(R.mipmap.icon_task_add_field)
        )
    }
    if (del) {
        TaskDetailPopupData.add(MainFabPopUpItem.newInstance()
            .setMainFabBottomAction(MainFabPopUpItem.MainFabAction.TASK_DELETE)
            .setTitle(if(isRecyclerTask) R.string.bing_recycle else R.string.task_delete)
            .setResTopId(R.mipmap.icon_task_recycle_delete)
        )
    }
    return TaskDetailPopupData
}

/**
 * An unknown tag does nothing. With a null listener, permissions are still requested but nothing
 * is clicked. Only the docs center entry skips the permission checks.
 */
fun handleAddAttachmentPermission(activity: Activity, tag: String, listener: OnAddAttachmentPermissionListener?) {
    when {
        getAppContext().getString(R.string.label_camera_chat_pop) == tag -> {
            // Camera uses a runtime permission request; if it is denied, the user gets an alert
            // pointing to settings instead of the camera callback.
            AndPermission.with(activity)
                .runtime().permission("android.permission.CAMERA")
                .onGranted {
                    listener?.clickCamera()
                }
                .onDenied {
                    AtworkUtil.popAuthSettingAlert(activity, "android.permission.CAMERA")
                }
                .start()
        }
        getAppContext().getString(R.string.label_image_chat_pop) == tag -> {
            AndroidPermission.checkRequestStoragePermissions(activity) {
                listener?.clickImage()
            }
        }
        getAppContext().getString(R.string.label_file_chat_pop) == tag -> {
            AndroidPermission.checkRequestStoragePermissions(activity) {
                listener?.clickFile()
            }
        }
        getAppContext().getString(R.string.docs_center) == tag -> {
            listener?.clickDoc()
        }
    }
}

/**
 * Camera, image and file are always present in that order; docs center is appended only when the
 * domain setting does not disable it.
 */
private fun createBingUploadActionPopupData() = arrayListOf(
    getAppContext().getString(R.string.label_camera_chat_pop),
    getAppContext().getString(R.string.label_image_chat_pop),
    getAppContext().getString(R.string.label_file_chat_pop)).also {
    if (!DomainSettingsManager.getInstance().disableVolume()) {
        it.add(getAppContext().getString(R.string.docs_center))
    }
}

// the receiver forms the task list uses: titleRightImg.createTaskMainMorePopup(), fragment.createTaskItemMorePopup(...)
@JvmName("createTaskMainMorePopupOn") fun View.createTaskMainMorePopup() = createTaskMainMorePopup(this)
@JvmName("createTaskItemMorePopupIn") fun Fragment.createTaskItemMorePopup(task: Task, canDelete: Boolean, dialog: WorkplusBottomPopDialog?) =
    createTaskItemMorePopup(this, task, canDelete, dialog)
