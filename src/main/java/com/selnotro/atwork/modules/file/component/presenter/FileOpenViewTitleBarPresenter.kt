/*
 * Runs the title bar of a file viewer: it sets the title and the "more" icon, sends the back
 * button to backAction, and decides once whether the more button shows. A click on more builds one
 * of two pop-up menus. Type 3 actions get a fixed list gated by domain settings; other types get
 * the list from producePopupItems, which also drives visibility. Menu clicks are matched by title
 * text and dispatch to forwarding, doc-center, attribute, delete and external-app actions.
 * Deletion goes through RecentFileDaoService, which reports back through the handler; the handler
 * broadcasts refresh intents and then calls backAction.
 */
package com.selnotro.atwork.modules.file.component.presenter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Message
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.velbevan.workplus.module.docs_center.activity.DocOpsActivity
import com.velbevan.workplus.module.file_share.FileShareAction
import com.velbevan.workplus.module.file_share.activity.FileShareActivity
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.AtworkToast
import com.velbevan.workplus.ui.component.dialogFragment.AtworkAlertDialog
import com.velbevan.workplus.ui.component.popUpView.W6sPopUpView
import com.selnotro.atwork.infrastructure.manager.DomainSettingsManager
import com.selnotro.atwork.infrastructure.model.dropbox.Dropbox
import com.selnotro.atwork.infrastructure.model.file.FileData
import com.selnotro.atwork.infrastructure.model.file.OpenFileAction
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileTransferChatMessage
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.support.AtworkConfig
import com.selnotro.atwork.infrastructure.utils.TimeUtil
import com.selnotro.atwork.infrastructure.utils.encryption.EncryptCacheDisk
import com.selnotro.atwork.modules.downLoad.component.DownLoadFileAttrDialog
import com.selnotro.atwork.modules.dropbox.activity.SaveToDropboxActivity
import com.selnotro.atwork.modules.email.W6sAppEmail
import com.selnotro.atwork.modules.file.component.IFileOpenViewTitleBarView
import com.selnotro.atwork.modules.file.dao.RecentFileDaoService
import com.selnotro.atwork.modules.group.activity.TransferMessageActivity
import com.selnotro.atwork.modules.group.module.TransferMessageControlAction
import com.selnotro.atwork.modules.group.module.TransferMessageMode
import com.selnotro.atwork.modules.voip.utils.VoipHelper
import com.selnotro.atwork.utils.DisplayInfo
import com.selnotro.atwork.utils.ImageDisplayHelper
import com.selnotro.atwork.utils.IntentUtil
import com.w6s.ctxApp
import java.util.Locale

/**
 * Wraps a title-bar view for one file. openFileAction's intentType, uiConfig, fileData, filePath
 * and chat message decide what the menu offers. backAction runs on the back button and after a
 * successful delete. Call init once after construction.
 */
class FileOpenViewTitleBarPresenter(private val fileOpenViewTitleBarView: IFileOpenViewTitleBarView, val openFileAction: OpenFileAction, val backAction: () -> Unit) {
    /**
     * Taken from the title view, so every action runs in that view's context. Sending email only
     * runs when it is an Activity, and doCommandFileAttr casts it to FragmentActivity.
     */
    private val context = fileOpenViewTitleBarView.tvTitle().context

    /**
     * The no-argument Handler binds to the Looper of the constructing thread, so the presenter
     * must be created on a thread that has one, normally the main thread.
     */
    private val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            // file deleted: refresh the download lists and leave
            if (msg.what == RecentFileDaoService.MSG_DELETE_DOWNLOAD_FILE_SUCCESS) {
                // Broadcast first so the download lists are told to refresh before backAction
                // leaves this screen.
                sendBroadCast()
                backAction()
            }
        }
    }


    fun init() {

        fileOpenViewTitleBarView.tvTitle().setText(R.string.file_detail)
        // The more icon is given both a drawable and an icon-font glyph, with its size read from a
        // dimension resource in pixels.
        ImageDisplayHelper.displayImage(fileOpenViewTitleBarView.ivMore(), DisplayInfo().apply {
            iconRes = R.mipmap.icon_more_dark_horizontal
            iconfontRes = R.string.w6s_skin_icf_nav_dot_more
            sizePx = context.resources.getDimension(R.dimen.w6s_skin_icf_nav_dot_more)
        })

        // Visibility is set only here; later changes to settings or to the message's expiry do not
        // re-show or hide the button.
        shouldDisplayBtnMore()


        fileOpenViewTitleBarView.ivBack().setOnClickListener {
            backAction()
        }

        // Type 3 uses the fixed menu; every other intentType uses producePopupItems. This matches
        // how shouldDisplayBtnMore picks visibility.
        fileOpenViewTitleBarView.ivMore().setOnClickListener {
            if (openFileAction.intentType == 3) {
                handleMoreBtnWithFileDataClick()

            } else {
                handleMoreBtnClick()

            }
        }
    }

    /**
     * Only an explicit false in uiConfig.showMoreButton forces the button hidden; a null value
     * falls through to the intentType rules below.
     */
    private fun shouldDisplayBtnMore() {
        if (openFileAction.uiConfig.showMoreButton == false) {
            fileOpenViewTitleBarView.ivMore().visibility = View.GONE
            return
        }


        if (openFileAction.intentType == 3) {
            fileOpenViewTitleBarView.ivMore().visibility = View.VISIBLE
        } else if (openFileAction.intentType == 2 || needHideBtnMoreExceptIntentTypeViewFromFileDataList()){
            fileOpenViewTitleBarView.ivMore().visibility = View.GONE
        } else {
            fileOpenViewTitleBarView.ivMore().visibility = View.VISIBLE
        }
    }

    /**
     * The expiry check runs first, so an expired file hides the button even when settings would
     * offer items. With all three settings off, producePopupItems is empty and the button is
     * hidden.
     */
    private fun needHideBtnMoreExceptIntentTypeViewFromFileDataList(): Boolean {
        if (TimeUtil.isOverdueDate(TimeUtil.getCurrentTimeInMillis(), openFileAction.fileTransferChatMessageNonNull.expiredTime)) {
            return true
        }


        if (producePopupItems().isEmpty()) {
            return true
        }

        return false
    }

    /**
     * The ids 0 to 6 passed here are not used for dispatch; the listener compares the clicked
     * title against string resources instead.
     */
    private fun handleMoreBtnWithFileDataClick() {

        val context = context!!
        val popUpView = W6sPopUpView(context)

        if (DomainSettingsManager.getInstance().handleChatFileTransferEnabled()) {
            popUpView.addPopItem(-1, R.string.forwarding_item, 0)
        }

        if (!DomainSettingsManager.getInstance().disableVolume()) {
            popUpView.addPopItem(-1, R.string.save_to_doc_center, 1)
        }

        if (DomainSettingsManager.getInstance().handleEmailSettingsFeature()) {
            popUpView.addPopItem(-1, R.string.send_email, 2)
        }

        // File attributes and delete are added unconditionally, so this menu is never empty.
        popUpView.addPopItem(-1, R.string.file_attr, 3)
        popUpView.addPopItem(-1, R.string.delete, 4)

        // One setting gates both "open by other app" and "share by other app", so they appear or
        // vanish together.
        if (DomainSettingsManager.getInstance().handleChatFileExternalOpenEnabled()) {
            popUpView.addPopItem(-1, R.string.open_by_other_app, 5)
        }

        if (DomainSettingsManager.getInstance().handleChatFileExternalOpenEnabled()) {
            popUpView.addPopItem(-1, R.string.share_by_other_app, 6)
        }

        popUpView.setPopItemOnClickListener(object : W6sPopUpView.PopItemOnClickListener {
            override fun click(title: String, id: Int) {
                // Clicks are matched on the title text, not the id, so each branch must use
                // the same string resource as its addPopItem call.
                if (title == context.resources.getString(R.string.forwarding_item)) {
                    val chatMessages = arrayListOf<FileTransferChatMessage>().apply {
                        val file = openFileAction.fileTransferChatMessageNonNull

                        // Forwarding from this menu overwrites the message's expiry on the shared
                        // object. With the feature on and chatFileExpiredDay = 7 it becomes now
                        // plus 7 days; with it off it becomes -1. This menu sends in SEND mode,
                        // while the other menu forwards unchanged.
                        file.expiredTime = if (DomainSettingsManager.getInstance().handleChatFileExpiredFeature()) TimeUtil.getTimeInMillisDaysAfter(DomainSettingsManager.getInstance().chatFileExpiredDay) else -1
                        add(file)
                    }

                    val action = TransferMessageControlAction()
                    action.sendMessageList = chatMessages
                    action.sendMode = TransferMessageMode.SEND

                    // The intent is built from the application context but started from the view's
                    // context.
                    val intent = TransferMessageActivity.getIntent(ctxApp, action)
                    context.startActivity(intent)

                } else if (title == context.resources.getString(R.string.save_to_dropbox)) {

                    val file = openFileAction.fileTransferChatMessageNonNull
                    val dropbox = Dropbox.convertFromChatPostMessage(context, file)
                    val intent = SaveToDropboxActivity.getIntent(context, dropbox, file)
                    (context as? Activity)?.let {
                        (context as Activity).startActivityForResult(intent, 273)
                    }
                } else if (title == context.resources.getString(R.string.save_to_doc_center)) {

                    val file = openFileAction.fileTransferChatMessageNonNull
                    DocOpsActivity.startActivity(context, file, 1)


                } else if (title == context.resources.getString(R.string.send_email)) {
                    (context as? Activity)?.let {
                        // Without a local file path the click returns early and no compose screen
                        // opens.
                        val filePath = openFileAction.fileData?.filePath ?: return
                        W6sAppEmail.routeToComposeMessageWithAttachment(context as Activity, filePath)
                    }
                } else if (title == context.resources.getString(R.string.file_attr)) {
                    doCommandFileAttr()
                } else if (title == context.resources.getString(R.string.delete)) {
                    deleteFile()
                } else if (title == context.resources.getString(R.string.open_by_other_app)) {
                    openFileByOther()
                } else if (title == context.resources.getString(R.string.share_by_other_app)) {
                    shareFileToOthers()
                } else if (title == context.resources.getString(R.string.share)) {
                    shareFile()
                } else {
                    popUpView.dismiss()
                }
            }

        })
        popUpView.popBelow(fileOpenViewTitleBarView.ivMore())
    }

    /**
     * Items come from producePopupItems. Each item's index becomes its id, but dispatch still goes
     * by title, so the order of items does not matter.
     */
    private fun handleMoreBtnClick() {
        val context = context
        val popUpView = W6sPopUpView(context)

        producePopupItems().forEachIndexed { index, pair ->
            popUpView.addPopItem(pair.first, pair.second, index)
        }

        popUpView.setPopItemOnClickListener(object : W6sPopUpView.PopItemOnClickListener {
            override fun click(title: String, position: Int) {
                if (title == context.resources.getString(R.string.forwarding_item)) {

                    val chatMessages = arrayListOf<FileTransferChatMessage>().apply {
                        add(openFileAction.fileTransferChatMessageNonNull)
                    }

                    val action = TransferMessageControlAction()
                    action.sendMessageList = chatMessages
                    // FORWARD mode with the message unchanged; unlike the type 3 menu, expiredTime
                    // is not rewritten here.
                    action.sendMode = TransferMessageMode.FORWARD

                    val intent = TransferMessageActivity.getIntent(ctxApp, action)
                    context.startActivity(intent)

                } else if (title == context.resources.getString(R.string.save_to_doc_center)) {

                    DocOpsActivity.startActivity(context, openFileAction.fileTransferChatMessageNonNull, 1)
                } else if (title == context.resources.getString(R.string.open_by_other_app)) {
                    openFileByOther()

                } else if (title == context.getString(R.string.share_by_other_app)) {
                    shareFileToOthers()
                }
                // Runs after every click, matched or not, so the pop-up always closes.
                popUpView.dismiss()
            }

        })
        popUpView.popBelow(fileOpenViewTitleBarView.ivMore())
    }

    /**
     * Checks run in order: an empty path shows an error toast; a path ending in ".apk"
     * (case-insensitive, so "App.APK" matches) goes to install; audio or video during an active
     * VoIP call is refused with a toast. Anything else is previewed.
     */
    fun openFileByOther() {
        val fileData = getFileData()
        if (fileData.filePath.isNullOrEmpty()) {
            AtworkToast.showResToast(R.string.error_happened)
            return
        }
        if (fileData.filePath.lowercase(Locale.getDefault()).endsWith(".apk")) {
            installApk(fileData.filePath)
            return
        }

        if (VoipHelper.isHandlingVoipCall() && (FileData.FileType.File_Audio == fileData.fileType || FileData.FileType.File_Video == fileData.fileType)) {

            AtworkToast.showResToast(R.string.alert_is_handling_voip_meeting_click_voip)
            return
        }

        // The preview starts inside the callback, using the path EncryptCacheDisk supplies for the
        // stored file, together with the file's type.
        EncryptCacheDisk.getInstance().getOriginalFilePathAndCheck(fileData.filePath, false) { originalPath ->
            IntentUtil.previewIntent(context, originalPath, fileData.fileType.fileType)
        }
    }

    /**
     * Same empty-path guard as openFileByOther, but with no apk or VoIP checks; the path from the
     * callback is handed to the share intent.
     */
    fun shareFileToOthers() {
        val fileData = getFileData()
        if (fileData.filePath.isNullOrEmpty()) {
            AtworkToast.showResToast(R.string.error_happened)
            return
        }

        EncryptCacheDisk.getInstance().getOriginalFilePathAndCheck(fileData.filePath, false) { fileName ->
            IntentUtil.shareIntent(context, fileName)
        }
    }

    private fun installApk(filePath: String) {
        EncryptCacheDisk.getInstance().getOriginalFilePathAndCheck(filePath, false) {
            IntentUtil.installApk(context, it)
        }
    }

    /**
     * Shows the attributes dialog for openFileAction.fileData under the fragment tag
     * "download_attr"; it needs the context to be a FragmentActivity.
     */
    fun doCommandFileAttr() {
        val fragmentActivity = context as FragmentActivity
        val manger = fragmentActivity.supportFragmentManager
        val dialog = DownLoadFileAttrDialog()
        dialog.arguments = dialog.setData(openFileAction.fileData)
        dialog.show(manger, "download_attr")
    }

    /**
     * Asks for confirmation first. Only the OK button starts deletion, and the result arrives
     * through the handler, which refreshes the lists and goes back.
     */
    fun deleteFile() {
        val dialog = AtworkAlertDialog(context)
        dialog.setTitleText(R.string.delete_file)
        dialog.setContent(R.string.delete_file_tip)
        dialog.setBrightBtnText(R.string.ok)
        dialog.setDeadBtnText(R.string.cancel)
        dialog.setClickDeadColorListener { dialog.dismiss() }
        // The handler is passed so the service can post MSG_DELETE_DOWNLOAD_FILE_SUCCESS back to
        // it. Both mediaId and filePath may be null when fileData is absent.
        dialog.setClickBrightColorListener { RecentFileDaoService.getInstance().deleteDownloadFileByFileId(handler, openFileAction.fileData?.mediaId, openFileAction.fileData?.filePath) }
        dialog.show()
    }

    /**
     * Builds a share request that identifies the file by its mediaId, typed "file_id", for the
     * logged-in user in the configured domain.
     */
    fun shareFile() {
        val action = FileShareAction().apply {
            domainId = AtworkConfig.DOMAIN_ID
            opsId = LoginUserInfo.getInstance().getLoginUserId(context)
            type = "file_id"
            sourceType = Dropbox.SourceType.User
            fileId = openFileAction.fileData?.mediaId
        }
        FileShareActivity.startActivity(context, action)
    }


    /**
     * These are local broadcasts, so only receivers registered with LocalBroadcastManager in this
     * process get the two refresh actions.
     */
    private fun sendBroadCast() {
        LocalBroadcastManager.getInstance(ctxApp).sendBroadcast(Intent("REFRESH_DOWN_LOAD_VIEW_PAGER"))
        LocalBroadcastManager.getInstance(ctxApp).sendBroadcast(Intent("REFRESH_DOWN_LOAD_FILE_LIST"))
    }

    /**
     * Prefers the supplied fileData; otherwise it builds one from the bare filePath, so the
     * external-app actions also work when only a path was given.
     */
    private fun getFileData(): FileData =
            openFileAction.fileData ?: FileData.fromPathWithLocalMediaIdLabel(openFileAction.filePath)


    /**
     * Builds the menu for non-3 types, in order: forward, save to doc center, open by other app,
     * then share by other app. For example, with transfer on, doc center off and external open on,
     * it gives three items with indices 0, 1 and 2. Doc center is gated here by
     * needSaveToDocCenter, not by disableVolume as in the type 3 menu.
     */
    private fun producePopupItems(): MutableList<Pair<Int, Int>> {
        return mutableListOf<Pair<Int, Int>>().apply {
            if (DomainSettingsManager.getInstance().handleChatFileTransferEnabled()) {
                add(-1 to R.string.forwarding_item)
            }

            if (DomainSettingsManager.getInstance().needSaveToDocCenter()) {
                add(-1 to R.string.save_to_doc_center)
            }

            if (DomainSettingsManager.getInstance().handleChatFileExternalOpenEnabled()) {
                add(-1 to R.string.open_by_other_app)
                add(-1 to R.string.share_by_other_app)
            }
        }

    }
}
