/*
 * Helper functions behind the favorites list: the long-press menu, delete confirmation, forwarding
 * favorites as chat messages, and opening a favorite in the right viewer for its type. The menu
 * and dialogs report back by posting message codes 4, 5 and 6 to the caller's Handler, and the
 * caller decides what each one means. Forwarding runs canForward on each favorite, copies the
 * usable chat messages and hands them to TransferMessageActivity. Opening a favorite parses its
 * JSON data and extension fields and then starts a chat-record, file, image, location, web or
 * detail screen. When a file download finishes, the new local path is written back to the database
 * and a local broadcast tells the list to refresh.
 */
package com.velbevan.workplus.module.favorite

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.text.TextUtils

import androidx.fragment.app.FragmentManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.velbevan.workplus.module.chat.activity.ShowLocationActivity
import com.velbevan.workplus.module.favorite.activity.FavoriteDetailActivity
import com.velbevan.workplus.module.favorite.activity.FavoriteTagsActivity
import com.velbevan.workplus.module.favorite.component.FavoriteItemViewBuild
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.dialogFragment.AtworkAlertDialog
import com.velbevan.workplus.ui.component.dialogFragment.CommonPopSelectData
import com.velbevan.workplus.ui.component.dialogFragment.W6sSelectDialogFragment
import com.velbevan.workplus.ui.component.skin.SkinW6sSelectDialogFragment
import com.selnotro.atwork.api.sdk.favorite.model.FavoriteCallbackModel
import com.selnotro.atwork.infrastructure.manager.DomainSettingsManager
import com.selnotro.atwork.infrastructure.model.Session
import com.selnotro.atwork.infrastructure.model.SessionType
import com.selnotro.atwork.infrastructure.model.WebViewControlAction
import com.selnotro.atwork.infrastructure.model.file.FileData
import com.selnotro.atwork.infrastructure.newmessage.model.BodyType
import com.selnotro.atwork.infrastructure.newmessage.model.ParticipantType
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileStatus
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ImageChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.MultipartChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.MultipartType
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ShareChatMessage
import com.selnotro.atwork.infrastructure.support.AtworkConfig
import com.selnotro.atwork.infrastructure.utils.AtWorkDirUtils
import com.selnotro.atwork.infrastructure.utils.CloneUtil
import com.selnotro.atwork.infrastructure.utils.FileUtil
import com.selnotro.atwork.infrastructure.utils.ListUtil
import com.selnotro.atwork.manager.FavoriteManager
import com.selnotro.atwork.modules.app.activity.WebViewActivity
import com.selnotro.atwork.modules.chat.activity.MultiPartDetailActivity
import com.selnotro.atwork.modules.chat.util.MessageItemPopUpHelp
import com.selnotro.atwork.modules.file.fragement.CommonFileStatusFragment
import com.selnotro.atwork.modules.group.activity.TransferMessageActivity
import com.selnotro.atwork.modules.group.module.TransferMessageControlAction
import com.selnotro.atwork.modules.group.module.TransferMessageMode
import com.selnotro.atwork.modules.image.activity.ImageSwitchInChatActivity
import com.google.gson.Gson
import com.w6s.FavoriteType
import com.w6s.ctxApp
import com.w6s.model.favorite.Favorite
import com.w6s.model.favorite.FavoriteFile

import java.util.ArrayList
import java.util.HashMap
import org.json.JSONObject

/**
 * Shows a confirm dialog for deleting the favorites in ids. Confirm hands the ids and the handler
 * to FavoriteManager.deleteFavorites, and cancel posts code 6 to the handler. Both buttons close
 * the dialog.
 */
fun showDeleteFavTips(activity: Activity?, ids: List<String>, handler: Handler) {
    val dialog = AtworkAlertDialog(activity)
    dialog.setTitleText(R.string.delete_fav)
    dialog.setContent(R.string.delete_fav_tip)
    dialog.setBrightBtnText(R.string.delete)
    dialog.setDeadBtnText(R.string.cancel)
    dialog.setClickBrightColorListener { aai ->
        FavoriteManager.getInstance().deleteFavorites(activity , ids , handler)
        dialog.dismiss()
    }
    dialog.setClickDeadColorListener { aai ->
        handler.obtainMessage(6).sendToTarget()
        dialog.dismiss()
    }
    dialog.show()
}

/**
 * Builds the long-press menu for one favorite. The forwarding entry is added first, and only when
 * canForward allows it; the entries from the string array follow. popupItemSelected matches the
 * chosen item by its text, so the labels must equal the strings it compares against. activity must
 * not be null, and with a null manager no menu is shown.
 */
fun popupSelection(activity:Activity?, manager: FragmentManager?, favorite: Favorite, handler: Handler) {
    val popupList = ArrayList<String>()
    val popupListString = activity!!.resources.getStringArray(R.array.favorite_item_long_click)
    if (canForward(favorite)) {
        popupList.add(activity.getString(R.string.forwarding_item))
    }
    popupList.addAll(popupListString)
    val fragment = SkinW6sSelectDialogFragment()
    fragment.setData(CommonPopSelectData(popupList ,null)).setDialogWidth(140).setTextContentCenter(true).setOnClickItemListener(object : W6sSelectDialogFragment.OnClickItemListener {
        override fun onClick(position: Int, data: String) {
            // The position indexes popupList and not the resource array, so the optional
            // forwarding entry at index 0 does not shift the later items.
            val item = popupList[position]
            popupItemSelected(activity, item, favorite, handler)
        }
    })
    if (manager != null) {
        fragment.show(manager,"w6sSelectDialogFragment")
    }
}

/**
 * Sends a menu choice to its action by comparing the label text. Forwarding calls
 * multiForwardFavorite with checkSave true, so no tip dialog appears. Tag opens
 * FavoriteTagsActivity with request code 1000. Delete posts code 5 with the favorite as the
 * message object, and multi-select posts code 4. A label that matches none of these does nothing.
 */
private fun popupItemSelected(activity: Activity?, item: String?, favorite: Favorite, handler: Handler) {
    if (item == activity?.getString(R.string.forwarding_item)) {
        val favoriteList = ArrayList<Favorite>()
        favoriteList.add(favorite)
        multiForwardFavorite(activity!! , favoriteList ,true, handler)
    } else if (item == activity?.getString(R.string.tag)) {
        activity!!.startActivityForResult(FavoriteTagsActivity.getIntent(activity, favorite), 1000)
    } else if (item == activity?.getString(R.string.delete_item)) {
        handler.obtainMessage(5 , favorite).sendToTarget()
    } else if (item == activity?.getString(R.string.multi_select)) {
        handler.obtainMessage(4).sendToTarget()
    }
}

/**
 * Forwards a batch of favorites as chat messages, keeping only those that pass canForward and hold
 * a ChatPostMessage. When some are dropped and checkSave is false, a tip dialog appears and its OK
 * button forwards the rest. In every other case code 6 is posted and the rest are forwarded at
 * once. Example: 3 favorites with 1 not forwardable leaves 2 messages and a non-empty tip, so with
 * checkSave false the dialog appears first.
 */
fun multiForwardFavorite(context: Activity, favoriteList: List<Favorite>, checkSave: Boolean, handler: Handler) {
    val forwardMessageList = ArrayList<ChatPostMessage>()
    for (favorite in favoriteList) {
        if (canForward(favorite) && favorite.dataMessage is ChatPostMessage) {
            val chatPostMessage = favorite.dataMessage as ChatPostMessage
            forwardMessageList.add(CloneUtil.cloneFrom(chatPostMessage))
        }
    }

    // The tip is set only when the count of kept messages differs from the input count.
    val tip = if(favoriteList.size != forwardMessageList.size) context.getString(R.string.delete_file_auth_close_tip) else ""

    if (!TextUtils.isEmpty(tip) && !checkSave) {
        val dialog = AtworkAlertDialog(context)
        dialog.setContent(tip)
        dialog.setBrightBtnText(R.string.ok)
        dialog.setClickBrightColorListener { action ->
            forwardFavoritesAsMessage(context, forwardMessageList)
            handler.obtainMessage(6).sendToTarget()
            dialog.dismiss()
        }
        dialog.show()
    } else {
        handler.obtainMessage(6).sendToTarget()
        forwardFavoritesAsMessage(context , forwardMessageList)
    }
}

/**
 * Returns without starting anything when the list is empty. Otherwise it opens
 * TransferMessageActivity in SEND mode with the messages. The intent is built from the application
 * context but started from the given activity.
 */
fun forwardFavoritesAsMessage(context: Activity, forwardMessageList: List<ChatPostMessage>) {
    if (ListUtil.isEmpty(forwardMessageList)) {
        return
    }

    val messageControlAction = TransferMessageControlAction()
    messageControlAction.sendMessageList = forwardMessageList
    messageControlAction.sendMode = TransferMessageMode.SEND
    context.startActivity(TransferMessageActivity.getIntent(ctxApp, messageControlAction))
}

/**
 * Receivers must register with LocalBroadcastManager for the exact action text
 * ACTION_REFRESH_FAVORITE_LIST. It is sent after a favorite file finishes downloading.
 */
fun sendRefreshFavoriteListBroadcast(context: Context) {
    val intent = Intent("ACTION_REFRESH_FAVORITE_LIST")
    LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
}

/**
 * Checks three things in order and stops at the first that fails. First, the domain setting for
 * chat file transfer must be on, or nothing can be forwarded. Second, the favorite must have a
 * known item view type, not -1. Third, its dataMessage must be a ChatPostMessage that
 * MessageItemPopUpHelp.canForward accepts with both flags true.
 */
private fun canForward(favorite: Favorite): Boolean {
    if (!DomainSettingsManager.getInstance().handleChatFileTransferEnabled()) {
        return false
    }

    if (-1 == FavoriteItemViewBuild.getItemViewType(favorite)) {
        return false
    }
    val chatPostMessage = favorite.dataMessage
    return chatPostMessage is ChatPostMessage && MessageItemPopUpHelp.canForward(chatPostMessage, true , true)
}

/**
 * Opens a favorite in the screen for its type and does nothing when the item view type is -1. Chat
 * records, files (including announcement files) and links each have their own handler. Every other
 * type opens FavoriteDetailActivity, but only when activity is not null.
 */
fun showFavoriteByType(activity: Activity?, manager: FragmentManager?, favorite: Favorite) {
    if (-1 == FavoriteItemViewBuild.getItemViewType(favorite)) {
        return
    }

    if (favorite.type == FavoriteType.CHAT_RECODE.StringValueOf()) {
        handleFavouriteChatRecordShow(activity, favorite)

    } else if (favorite.type == FavoriteType.FILE.StringValueOf() || favorite.type == FavoriteType.ANNO_FILE.StringValueOf()) {
        handleFavouriteFileShow(activity, favorite, manager)

    } else if (favorite.type == FavoriteType.LINK.StringValueOf()) {
        handleFavouriteLinkShow(activity, favorite)

    } else if (activity != null) {
        activity.startActivity(FavoriteDetailActivity.getIntent(activity, favorite))
    }
}

/**
 * Rebuilds a MultipartChatMessage addressed to the favorite's source from the JSON in
 * favorite.data, which Gson parses into an untyped map. Calling toString on a missing key gives
 * the text "null" rather than failing. The message is marked MultipartType.FAVORITE before
 * MultiPartDetailActivity is opened.
 */
private fun handleFavouriteChatRecordShow(activity: Activity?, favorite: Favorite) {
    val multipartChatMessage = MultipartChatMessage.Builder().setTo(favorite.sourceId).setToDomainId(AtworkConfig.DOMAIN_ID).setToType(ParticipantType.toParticipantType(favorite.sourceType)).build()
    val mapDate = Gson().fromJson<HashMap<*, *>>(favorite.data, HashMap::class.java)
    multipartChatMessage.mFileId = mapDate["file_id"].toString()
    multipartChatMessage.mMyName = mapDate["my_name"].toString()
    multipartChatMessage.mTitle = mapDate["title"].toString()
    if (mapDate["participators"] != null) {
        multipartChatMessage.mParticipators = mapDate["participators"] as ArrayList<String>
    }
    multipartChatMessage.mDisplayName = mapDate["display_name"].toString()
    multipartChatMessage.mContent = mapDate["content"].toString()
    multipartChatMessage.mMyAvatar = mapDate["my_avatar"].toString()
    // Watermarking is turned on only when the stored value's text is exactly "1".
    multipartChatMessage.mWatermarkEnable = mapDate["watermark_enable"].toString() == "1"
    multipartChatMessage.multipartType = MultipartType.FAVORITE

    activity?.startActivity(MultiPartDetailActivity.getIntent(activity, multipartChatMessage))
}

/**
 * Opens a favorite file. The extension JSON supplies any local path and status saved by an earlier
 * download. Without them, the path comes from checking the app's file directory by name, and the
 * status is NOT_DOWNLOAD. Images and GIFs open in ImageSwitchInChatActivity, and every other file
 * opens in CommonFileStatusFragment.
 */
private fun handleFavouriteFileShow(activity: Activity?, favorite: Favorite, manager: FragmentManager?) {
    val extension = favorite.extension
    val mapExtension = Gson().fromJson<HashMap<*, *>>(extension, HashMap::class.java)
    // With no extension or no local_file_path, localFilePath is null, so the elvis below falls
    // back to filePath.
    val localFilePath: Any? = mapExtension?.get("local_file_path")
    val localFileStatus: Any? = mapExtension?.get("local_file_status")

    val mapData = Gson().fromJson<HashMap<*, *>>(favorite.data, HashMap::class.java)
    val filename = mapData["name"].toString()
    val fileType = FileData.getFileType(filename)
    val filePath = FileUtil.getFileInfoByChecking(filename, AtWorkDirUtils.getInstance().getFiles(activity)).filePath

    val fileInfo = localFilePath?.toString() ?: filePath
    // Example: an extension holding local_file_status gives FileStatus.fromString of that text,
    // while a missing extension gives NOT_DOWNLOAD.
    val fileStatus = if (localFileStatus == null) FileStatus.NOT_DOWNLOAD else FileStatus.fromString(localFileStatus.toString())
    val resourceId = mapData["media_id"].toString()
    // The size may come back as decimal text, so it is parsed through Double first. For example,
    // "2048.0" becomes 2048.
    val fileSize = mapData["size"].toString().toDouble().toLong()
    val fileData = FavoriteFile(favorite, resourceId, filename, fileSize, fileStatus, fileInfo, 0)
    if (fileType == FileData.FileType.File_Image || fileType == FileData.FileType.File_Gif) {
        // The shared static list is cleared first so that the image viewer receives just this one
        // image.
        ImageSwitchInChatActivity.sImageChatMessageList.clear()
        val isGif = fileType == FileData.FileType.File_Gif
        val imageChatMessage = ImageChatMessage()
        imageChatMessage.mBodyType = BodyType.Image
        // The delivery id falls back to the source id when the favorite has no message id.
        imageChatMessage.deliveryId = favorite.messageId ?: favorite.sourceId
        imageChatMessage.mediaId = resourceId
        imageChatMessage.isGif = isGif
        val imageInfo = ImageChatMessage.ImageInfo()
        imageInfo.size = fileSize
        imageChatMessage.info = imageInfo
        ImageSwitchInChatActivity.sImageChatMessageList.add(imageChatMessage)

        val intent = Intent()
        intent.putExtra("image_count", 0)
        intent.setClass(ctxApp, ImageSwitchInChatActivity::class.java)
        val session = Session()
        session.identifier = favorite.sourceId
        session.type = SessionType.User
        intent.putExtra("session", session as android.os.Parcelable)
        activity?.startActivity(intent)

    } else {
        val fileDialog = CommonFileStatusFragment()
        fileDialog.initBundle(favorite.favoriteId, fileData)
        fileDialog.setUpdateFileDataListener { fileData ->
            // 更新收藏文件下载状态结果
            if (fileData.fileStatus == FileStatus.DOWNLOADED) {
                // Reloads the stored favorite by keyId and replaces its whole extension with the
                // downloaded path and status. These use the same keys that are read above, so the
                // next open finds the local file instead of NOT_DOWNLOAD.
                val favoriteInDB = FavoriteManager.getInstance().getLocalFavoriteInSync(fileData.keyId)
                val extension = JSONObject()
                extension.put("local_file_path", fileData.path)
                extension.put("local_file_status", fileData.fileStatus.toString())
                favoriteInDB.extension = extension.toString()
                val favoriteCallbackModel = FavoriteCallbackModel()
                favoriteCallbackModel.mFavoriteList.add(favoriteInDB)
                FavoriteManager.getInstance().updateFavoritesDB(favoriteCallbackModel, null)
                // Requires a non-null activity and throws when it is null.
                sendRefreshFavoriteListBroadcast(activity?.applicationContext!!)
            }
        }
        fileDialog.setOnFileViewLifecycle { }
        if (manager != null) {
            fileDialog.show(manager, "FILE_DIALOG")
        }
    }
}

/**
 * Opens a link favorite. When share_type equals Loc (case ignored), a location body is built from
 * share_message, and optDouble returns NaN for a missing coordinate. Any other share type opens
 * the url and title, each defaulting to empty text, in WebViewActivity with sharing enabled.
 */
private fun handleFavouriteLinkShow(activity: Activity?, favorite: Favorite) {
    val jsonObjectData = JSONObject(favorite.data)
    val domainModel = jsonObjectData.optJSONObject("share_message")
    if (ShareChatMessage.ShareType.Loc.toString().equals(jsonObjectData.optString("share_type"), ignoreCase = true)) {
        val locationBody = ShareChatMessage.LocationBody()
        locationBody.mAddress = domainModel.optString("address")
        locationBody.mName = domainModel.optString("name")
        locationBody.mLatitude = domainModel.optDouble("latitude")
        locationBody.mLongitude = domainModel.optDouble("longitude")

        val dataMessage = favorite.dataMessage
        // The location screen receives null as its message when dataMessage is not a
        // ChatPostMessage.
        val messageClone: ChatPostMessage? = if (dataMessage is ChatPostMessage) {
            CloneUtil.cloneFrom(dataMessage)
        } else {
            null
        }

        ShowLocationActivity.startActivity(activity!!, "", messageClone, locationBody)

    } else {
        val title = domainModel.optString("title", "")
        val url = domainModel.optString("url", "")
        val webViewAction = WebViewControlAction.newAction().setUrl(url).setTitle(title).setNeedShare(true).setFrom(4)
        activity?.startActivity(WebViewActivity.getIntent(activity, webViewAction))
    }
}
