/*
 * Builds and shows the bing screens' menus. The main and detail screens get anchored popups filled
 * from two shared item lists, and attachments, reminders, urging, the float view and item actions
 * get bottom dialogs of plain string choices. handleItemClick turns a main-menu action into a
 * screen launch or batch selection, and handleAddAttachmentPermission turns a chosen attachment
 * label into a permission check and a listener callback. The popup builders clear and refill the
 * shared lists, so an index from a popup entry matches a position in its list until that kind of
 * popup is built again.
 */
package com.selnotro.atwork.modules.bing.util

import android.Manifest
import android.app.Activity
import android.content.Context
import android.view.View

import androidx.fragment.app.Fragment

import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.dialogFragment.WorkplusBottomPopDialog
import com.velbevan.workplus.ui.component.popUpView.W6sPopUpView
import com.selnotro.atwork.infrastructure.manager.DomainSettingsManager
import com.selnotro.atwork.infrastructure.utils.extension.appContext
import com.selnotro.atwork.modules.androidPermission.AndroidPermission
import com.selnotro.atwork.modules.bing.activity.BingDenoiseSettingActivity
import com.selnotro.atwork.modules.bing.activity.BingRecycleActivity
import com.selnotro.atwork.modules.bing.activity.BingSearchActivityV2
import com.selnotro.atwork.modules.bing.adapter.BingMainPagerAdapter
import com.selnotro.atwork.modules.bing.listener.OnAddAttachmentPermissionListener
import com.selnotro.atwork.modules.main.model.MainFabPopUpItem
import com.selnotro.atwork.utils.AtworkUtil
import com.selnotro.atwork.utils.DisplayInfo
import com.selnotro.atwork.utils.ImageDisplayHelper
import com.w6s.model.bing.Bing
import com.yanzhenjie.permission.AndPermission

/**
 * Cleared and refilled by createBingMainPopupData; each item's position equals the index given to
 * its popup entry by createPopup.
 */
val bingMainPopupData = mutableListOf<MainFabPopUpItem>()
val bingDetailPopupData = mutableListOf<MainFabPopUpItem>()


/**
 * Search, recycle and settings open screens, and batch ops puts the adapter into select mode. A
 * null adapter makes batch ops do nothing, and a null action or any other action, such as the
 * detail-menu ones, falls to the empty branch.
 */
fun handleItemClick(activity: Activity, targetAdapter: BingMainPagerAdapter?, popupAction: MainFabPopUpItem.MainFabAction?) {
    when (popupAction) {
        MainFabPopUpItem.MainFabAction.BING_RECYCLE -> {
            BingRecycleActivity.startActivity(activity)
        }

        MainFabPopUpItem.MainFabAction.BING_SEARCH -> {
            BingSearchActivityV2.startActivity(activity)
        }

        MainFabPopUpItem.MainFabAction.BING_SETTING-> {
            BingDenoiseSettingActivity.startActivity(activity)
        }

        MainFabPopUpItem.MainFabAction.BING_BATCH_OPS-> {
            targetAdapter?.setSelectMode(true)
        }

        else -> {}
    }
}


/**
 * Calls the item builder once and adds one entry per item, using its list position as the index.
 * It pops the view at the anchor before returning, so the caller gets a popup that is already
 * showing.
 */
private fun createPopup(view: View, function: () -> List<MainFabPopUpItem>): W6sPopUpView {
    val context = view.context
    val actionList = function.invoke()


    val mainW6sPopUpView = W6sPopUpView(context)
    // Iterates a copy, so later changes to the shared list do not affect this loop.
    actionList.toMutableList().forEachIndexed { index, mainFabPopItem ->
        val title = mainFabPopItem.mTitle

        // The icon is filled through a callback given the entry's ImageView, from the item's
        // iconfont string and top resource id.
        mainW6sPopUpView.addPopItem(title, index, false) { imageView ->
            ImageDisplayHelper.displayImage(imageView, DisplayInfo(
                iconfontStr = mainFabPopItem.mIconfont,
                iconRes = mainFabPopItem.mResTopId
            ))
        }
    }
    mainW6sPopUpView.pop(view)

    return mainW6sPopUpView
}

/**
 * isMyBing decides whether urge, recall and edit appear, and delete is added in both cases.
 * Example: false gives only delete at index 0, and true gives urge 0, recall 1, edit 2, delete 3.
 */
fun createBingDetailMorePopup(anchorView: View, isMyBing: Boolean): W6sPopUpView {
    return createPopup(anchorView) {
        createBingDetailPopupData(isMyBing)
    }
}

/**
 * Formats the same string resource with 5, 10 and 15, so a chosen index of 0, 1 or 2 maps to these
 * in that order.
 */
private fun getRemindPopItem(): List<String> {
    return arrayListOf(
        appContext.getString(R.string.bing_min, "5"),
        appContext.getString(R.string.bing_min, "10"),
        appContext.getString(R.string.bing_min, "15")
    )

}

/**
 * A null dialog makes this do nothing. The labels shown are the same strings
 * handleAddAttachmentPermission compares against, so the two must stay in step.
 */
fun createAddAttachmentPopup(fragment: Fragment, bottomPopupDialog: WorkplusBottomPopDialog?) {
    val popupData = createBingUploadActionPopupData()
    bottomPopupDialog?.apply {
        refreshData(popupData.toTypedArray())
        // childFragmentManager needs an attached fragment; when it is detached, the data is still
        // refreshed but nothing is shown.
        if (fragment.isAdded) {
            show(fragment.childFragmentManager, "add_attachment")
        }
    }
}


/**
 * Offers the two float-view choices and reuses the add_attachment tag of the attachment dialog.
 */
fun createBingFloatPopup(fragment: Fragment, bottomPopupDialog: WorkplusBottomPopDialog?) {
    val ctx = fragment.requireContext()
    val popupData = createBingFloatPopupData(ctx)
    bottomPopupDialog?.apply {
        refreshData(popupData.toTypedArray())
        if (fragment.isAdded) {
            show(fragment.childFragmentManager, "add_attachment")
        }
    }
}

/**
 * The first choice follows the star state, and delete comes second.
 */
fun createBingItemMorePopup(fragment: Fragment, bing: Bing?, bottomPopupDialog: WorkplusBottomPopDialog?) {
    val ctx = fragment.requireContext()
    val popupData = createBingItemMorePopupData(ctx, bing)
    bottomPopupDialog?.apply {
        refreshData(popupData.toTypedArray())
        if (fragment.isAdded) {
            show(fragment.childFragmentManager, "bing_item_more")
        }
    }
}

/**
 * A currentPos below 2 adds batch management as a third entry. Example: currentPos 0 gives search
 * 0, recycle 1, batch 2, while currentPos 2 gives only search and recycle.
 */
fun createBingMainMorePopup(currentPos: Int, anchorView: View): W6sPopUpView {
    return createPopup(anchorView) {
        createBingMainPopupData(currentPos)
    }
}

/**
 * Also sets a title, which the other bottom dialogs here do not, and shows under the show_more
 * tag.
 */
fun createBingRemindPopup(fragment: Fragment, bottomPopupDialog: WorkplusBottomPopDialog?) {
    val popupData = getRemindPopItem()
    bottomPopupDialog?.apply {
        refreshData(popupData.toTypedArray())
        setTitle(appContext.getString(R.string.bing_notify_time))
        if (fragment.isAdded) {
            show(fragment.childFragmentManager, "show_more")
        }
    }
}

/**
 * Shows the three urge labels in a fixed order: internal, SMS, telephone.
 */
fun createBingUrgePopup(fragment: Fragment, bottomPopupDialog: WorkplusBottomPopDialog?) {
    val ctx = fragment.requireContext()
    val popupData = createBingUrgePopupData(ctx)
    bottomPopupDialog?.apply {
        refreshData(popupData.toTypedArray())
        if (fragment.isAdded) {
            show(fragment.childFragmentManager, "urge_popup")
        }
    }
}

/**
 * Compares tag with localized labels, so it matches only text built from the same resources in the
 * same locale; an unmatched tag does nothing. Camera requests the CAMERA runtime permission and
 * opens a settings alert on denial. Image and file go through the storage permission helper, and
 * docs calls back with no permission step.
 */
fun handleAddAttachmentPermission(activity: Activity, tag: String, listener: OnAddAttachmentPermissionListener?) {
    if (appContext.getString(R.string.label_camera_chat_pop) == tag) {
        AndPermission.with(activity)
            .runtime()
            .permission(Manifest.permission.CAMERA)
            .onGranted { permissions: List<String?>? ->
                listener?.clickCamera()
            }
            .onDenied { data: List<String?>? ->
                AtworkUtil.popAuthSettingAlert(activity, Manifest.permission.CAMERA)
            }
            .start()
    } else if (appContext.getString(R.string.label_image_chat_pop) == tag) {
        AndroidPermission.checkRequestStoragePermissions(activity) {
            listener?.clickImage()
        }
    } else if (appContext.getString(R.string.label_file_chat_pop) == tag) {
        AndroidPermission.checkRequestStoragePermissions(activity) {
            listener?.clickFile()
        }
    } else if (appContext.getString(R.string.docs_center) == tag) {
        listener?.clickDoc()
    }
}

/**
 * Clearing first keeps repeated opens from piling up items. The shared list itself is returned,
 * not a copy.
 */
private fun createBingMainPopupData(currentPos: Int): List<MainFabPopUpItem> {
    bingMainPopupData.clear()

    val searchItem = MainFabPopUpItem.newInstance()
        .setMainFabBottomAction(MainFabPopUpItem.MainFabAction.BING_SEARCH)
        .setTitle(R.string.bing_search)
        .setResTopId(R.mipmap.icon_search_dark)
    bingMainPopupData.add(searchItem)

    val recycleItem = MainFabPopUpItem.newInstance()
        .setMainFabBottomAction(MainFabPopUpItem.MainFabAction.BING_RECYCLE)
        .setTitle(R.string.bing_recycle_item)
        .setResTopId(R.mipmap.icon_bing_recycle)
    bingMainPopupData.add(recycleItem)

    // Any currentPos below 2, negatives included, gets the batch item.
    if (currentPos < 2) {
        val batchItem = MainFabPopUpItem.newInstance()
            .setMainFabBottomAction(MainFabPopUpItem.MainFabAction.BING_BATCH_OPS)
            .setTitle(R.string.bing_batch_manager)
            .setResTopId(R.mipmap.icon_bing_batch_ops)
        bingMainPopupData.add(batchItem)
    }

    return bingMainPopupData
}

/**
 * Every item is built even when show is false, but then only delete is added.
 */
private fun createBingDetailPopupData(show: Boolean): List<MainFabPopUpItem> {
    bingDetailPopupData.clear()

    val remindItem = MainFabPopUpItem.newInstance()
        .setMainFabBottomAction(MainFabPopUpItem.MainFabAction.BING_URGE)
        .setTitle(R.string.bing_urge)
        .setResTopId(R.mipmap.icon_detail_more_remind)
    if (show) {
        bingDetailPopupData.add(remindItem)
    }


    val recallItem = MainFabPopUpItem.newInstance()
        .setMainFabBottomAction(MainFabPopUpItem.MainFabAction.BING_RECALL)
        .setTitle(R.string.bing_rollback)
        .setResTopId(R.mipmap.icon_detail_more_recall)
    if (show) {
        bingDetailPopupData.add(recallItem)
    }

    val editItem = MainFabPopUpItem.newInstance()
        .setMainFabBottomAction(MainFabPopUpItem.MainFabAction.BING_EDIT)
        .setTitle(R.string.bing_edit)
        .setResTopId(R.mipmap.icon_detail_more_edit)
    if (show) {
        bingDetailPopupData.add(editItem)
    }


    val deleteItem = MainFabPopUpItem.newInstance()
        .setMainFabBottomAction(MainFabPopUpItem.MainFabAction.BING_DELETE)
        .setTitle(R.string.bing_delete)
        .setResTopId(R.mipmap.icon_detail_more_delete)
    bingDetailPopupData.add(deleteItem)


    return bingDetailPopupData
}

/**
 * When volume is disabled in the domain settings, the docs entry is dropped and three labels
 * remain, so clickDoc cannot be reached from this dialog.
 */
private fun createBingUploadActionPopupData(): ArrayList<String> {

    val arrayList = arrayListOf(
        appContext.getString(R.string.label_camera_chat_pop),
        appContext.getString(R.string.label_image_chat_pop),
        appContext.getString(R.string.label_file_chat_pop)
    )

    if (!DomainSettingsManager.getInstance().disableVolume()) {
        arrayList.add(
            appContext.getString(R.string.docs_center)
        )
    }



    return arrayList
}

private fun createBingItemMorePopupData(ctx: Context, bing: Bing?): ArrayList<String> {
    val arrayList = arrayListOf<String>()

    // Comparing with true treats a null bing as not starred, so it gets the add-flag label.
    if (bing?.isStarred == true) {
        arrayList.add(ctx.getString(R.string.bing_remove_flag))
    } else {
        arrayList.add(ctx.getString(R.string.bing_add_flag))
    }
    arrayList.add(ctx.getString(R.string.delete))
    return arrayList
}

private fun createBingUrgePopupData(ctx: Context): ArrayList<String> {
    return arrayListOf<String>().apply {
        add(ctx.getString(R.string.bing_internal_notify))
        add(ctx.getString(R.string.bing_sms_notify))
        add(ctx.getString(R.string.bing_tel_notify))
    }
}

/**
 * Two choices, in the fixed order process later, then read.
 */
private fun createBingFloatPopupData(ctx: Context): ArrayList<String> {
    return arrayListOf<String>().apply {
        add(ctx.getString(R.string.bing_process_later))
        add(ctx.getString(R.string.bing_readed))
    }
}

/**
 * The items of the last main-menu popup built, in the order of their indexes.
 */
@JvmName("bingMainPopupDataList")
fun getBingMainPopupData(): List<MainFabPopUpItem> = bingMainPopupData

/**
 * The items of the last detail-menu popup built, in the order of their indexes.
 */
@JvmName("bingDetailPopupDataList")
fun getBingDetailPopupData(): List<MainFabPopUpItem> = bingDetailPopupData
