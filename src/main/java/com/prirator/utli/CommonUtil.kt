/*
 * Helpers for the document screens that turn the integer permission flags into yes/no checks,
 * reshape slash-separated name paths for display, validate folder names and build expiry text, and
 * that show toasts through AtworkToast. Each flag check tests a single bit of the same `flags`
 * integer, so one value such as 0x1006 grants view (0x4) and download (0x2) at once.
 * docDirShowMore and the receiver forms at the end call those same checks. The path helpers assume
 * "/"-separated strings and strip at most one leading and one trailing slash before splitting.
 * Display text comes from resources via ctxApp, so those results are null when it is null.
 */
package com.prirator.utli

import android.content.Context
import android.text.TextUtils
import com.velbevan.workplus.ui.component.AtworkToast
import com.selnotro.atwork.infrastructure.model.file.FileData
import com.selnotro.atwork.infrastructure.support.AtworkConfig
import com.selnotro.atwork.infrastructure.utils.CustomerHelper
import com.selnotro.atwork.infrastructure.utils.ListUtil
import com.selnotro.atwork.infrastructure.utils.TimeUtil
import com.w6s.ctxApp
import com.prirator.R
import com.prirator.model.DocShower
import java.io.File
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.regex.Pattern

/**
 * 文件 item 转发权限
 */
fun doCanForwardItem(flags: Int): Boolean {
    // Tests bit 0x1000 alone, without the chat switch that canForwardItem also checks.
    return (flags and 0x1000) == 0x1000
}

/**
 * 是否可以转发，当转发开关开启的时候并有可'转发'权限，显示转发入口
 */
fun canForwardItem(flags: Int): Boolean {
    // With chatInitiative off this returns false for every flags value; otherwise it gives the
    // same answer as doCanForwardItem.
    return if (!AtworkConfig.CHAT_CONFIG.chatInitiative) {
        false
    } else (flags and 0x1000) == 0x1000
}

/**
 * Reverses the volume id between two separators, so a volume id "abc" gives "/cba/" on a platform
 * whose separator is "/".
 */
fun getDocAbsPath(docShower: DocShower): String {
    return StringBuilder(File.separator).apply {
        append(reverseString(docShower.volumeId()))
        append(File.separator)
    }.toString()


}

/**
 * 知识是否可预览
 */
fun isSupportPreviewOnline(docName: String): Boolean {
    // Delegates without extra checks, so online preview covers exactly the PDF, Word, Excel and
    // PowerPoint types.
    return isSupportPreview(docName)
}

/**
 * 目前支持pdf、word、excel、ppt的预览
 */
fun isSupportPreview(docName: String): Boolean {
    val type = FileData.getFileType(docName)
    return type == FileData.FileType.File_Pdf || type == FileData.FileType.File_Word || type == FileData.FileType.File_Excel || type == FileData.FileType.File_Ppt
}

/**
 * 当前时间起两天后过期
 */
fun getExpiringTime(): Long {
    // 172800000 ms is 48 h × 3,600,000 ms.
    return TimeUtil.getCurrentTimeInMillis() + 172800000L
}

/**
 * True if the flags allow managing users, inviting users or moving items to the trash, and also
 * true whenever CustomerHelper.isRfchina(ctxApp) is false, whatever the flags.
 */
fun docDirShowMore(permission: Int): Boolean {
    return canManagerUser(permission) || canInviteUser(permission) || canTrashItem(permission) ||
            !CustomerHelper.isRfchina(ctxApp)
}

fun toastMessage(msg: String) {
    AtworkToast.showToast(msg)
}

fun showErrorToast(code: Int) {
    // A code of 0 is treated as success and shows nothing, the same as in the upload and download
    // variants below.
    if (code != 0) {
        AtworkToast.showResToast(R.string.doc_ops_fail, code)
    }
}

fun showFileUploadErrorToast(code: Int) {
    if (code != 0) {
        AtworkToast.showResToast(R.string.doc_ops_upload_fail, code)
    }
}

fun showFileDownloadErrorToast(code: Int) {
    if (code != 0) {
        AtworkToast.showResToast(R.string.doc_ops_download_fail, code)
    }
}

fun showNoAuthToast() {
    AtworkToast.showResToast(R.string.doc_ops_no_auth)
}

/**
 * Strips at most one leading and one trailing slash, so "/a/b/" becomes "a/b" and "//a" becomes
 * "/a". On any exception the input is returned unchanged.
 */
fun rebuildNamePath(namePath: String): String {
    var path = namePath
    try {
        //先去除第一个 /
        if (namePath.startsWith("/")) {
            path = namePath.substring(1, namePath.length)
        }
        //再去除最后一个 /
        if (path.endsWith("/")) {
            path = path.substring(0, path.length - 1)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        return namePath
    }
    return path
}

/**
 * Returns the second-to-last segment, so "/docs/plan/x.pdf" gives "plan". A path with one segment
 * indexes -1, and the caught exception makes the result "".
 */
fun getDocDirNameInPath(namePath: String): String {
    try {
        val segments = rebuildNamePath(namePath).split("/")
        return segments[segments.size - 2]
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return ""
}

/**
 * Picks one of four texts: expired, whole days left, the deadline's clock time if it is later
 * today, or hours left if it falls on the next calendar day. Returns null when ctxApp is null.
 */
fun getDeadlineText(deadlineTime: Long): String? {
    if (deadlineTime - TimeUtil.getCurrentTimeInMillis() <= 0) {
        return ctxApp?.getString(R.string.doc_file_expires_tips)
    }

    val now = Calendar.getInstance()
    now.timeInMillis = TimeUtil.getCurrentTimeInMillis()

    val deadline = Calendar.getInstance()
    deadline.timeInMillis = deadlineTime

    // Integer division drops the remainder, so 50 hours left gives day = 2, and anything under 24
    // hours gives 0 and falls through.
    val day = ((deadline.timeInMillis - now.timeInMillis) / (1000 * 60 * 60 * 24)).toString().toInt()
    if (day > 0) {
        return ctxApp?.getString(R.string.docs_expired_after_day)?.let { String.format(it, "$day") }
    }

    if (isSameDay(now, deadline)) {
        // Pads minutes to two digits, so 9:05 shows as "9:05" and not "9:5". The hour is not
        // padded.
        val min = deadline.get(Calendar.MINUTE).toString() + ""
        val minText = if (min.length == 1) {
            "0$min"
        } else {
            min
        }
        val hourMins = "${deadline.get(Calendar.HOUR_OF_DAY)}:$minText"

        return ctxApp?.getString(R.string.docs_expired_in_days)?.let { String.format(it, hourMins) }
    }

    // This branch is reached only for a deadline on the next calendar day, less than 24 h away.
    // Example: now 22:30 and deadline 03:10 gives 24 + 3 - 22 - 1 = 4, because minutes are ignored
    // and the partial hour is dropped.
    val hour = 24 + deadline.get(Calendar.HOUR_OF_DAY) - now.get(Calendar.HOUR_OF_DAY) - 1
    return ctxApp?.getString(R.string.docs_expired_afer_hours)?.let { String.format(it, "$hour") }
}

/**
 * 是否可以预览
 */
fun canViewItem(flags: Int): Boolean {
    return (flags and 0x4) == 0x4
}

/**
 * 是否可以编辑名称及描述
 */
fun canEditItem(flags: Int): Boolean {
    return (flags and 0x10) == 0x10
}

/**
 * 是否可以移动
 */
fun canMoveItem(flags: Int): Boolean {
    return (flags and 0x40) == 0x40
}

/**
 * 是否可以拷贝
 */
fun canCopyItem(flags: Int): Boolean {
    return (flags and 0x20) == 0x20
}

/**
 * 是否可以回收站
 */
fun canTrashItem(flags: Int): Boolean {
    return (flags and 0x100) == 0x100
}

/**
 * 可否创建子目录
 */
fun canCreateDir(flags: Int): Boolean {
    return (flags and 0x2000) == 0x2000
}

/**
 * 是否可分享
 */
fun canShareItem(flags: Int): Boolean {
    // Returns false for every flags value; no bit is consulted.
    return false
}

fun canInviteUser(flags: Int): Boolean {
    return (flags and 0x4000) == 0x4000
}

/**
 * 可否删除
 */
fun canDeleteVolume(flags: Int): Boolean {
    return (flags and 0x20000) == 0x20000
}

/**
 * 是否可管理
 */
fun canManagerUser(flags: Int): Boolean {
    return (flags and 0x8000) == 0x8000
}

/**
 * 可否编辑父目录
 */
fun canItemEntry(flags: Int): Boolean {
    return (flags and 0x800) == 0x800
}

/**
 * 可否修改文集名称
 */
fun canVolumeSettings(flags: Int): Boolean {
    return (flags and 0x10000) == 0x10000
}

/**
 * 可否上传
 */
fun canUpload(flags: Int): Boolean {
    return (flags and 0x1) == 0x1
}

/**
 * 可否下载
 */
fun canDownload(flags: Int): Boolean {
    return (flags and 0x2) == 0x2
}


fun getDocCreateDateViewTime(time: Long, format: String): String {
    // A new SimpleDateFormat is built on each call with the default locale and time zone. The
    // caller supplies the pattern, for example "yyyy-MM-dd".
    val dateFormat: DateFormat = SimpleDateFormat(format)
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = time
    return dateFormat.format(calendar.time)
}

/**
 * Drops the first segment and the last two, and joins the rest with " > ". A "0" in position 1 is
 * replaced by the my_docs string. "v/0/A/B/f" gives that string followed by " > A", and a path
 * with exactly three segments gives "".
 */
fun getDocRemotePath(remotePath: String): String {
    if (TextUtils.isEmpty(remotePath)) {
        return remotePath
    }
    val arr = remotePath.split("/")
    if (ListUtil.isEmpty(arr) || arr.size < 2) {
        return remotePath
    }
    val pathBuilder = StringBuilder()
    for ((index, s) in arr.withIndex()) {
        //移除 volume_id 0:/公司名称/文件名称
        if (index == 0) {
            continue
        }

        //到倒数第二个路径为止
        if (index == arr.size - 2) {
            break
        }

        pathBuilder.append(
                if ("0".equals(s, true) && index == 1) {
                    ctxApp?.getString(R.string.my_docs)
                } else {
                    s
                }
        )
        pathBuilder.append(" > ")
    }

    // Deletes the '>' of the final " > " separator, leaving its two spaces at the end.
    if (pathBuilder.length >= 2) {
        pathBuilder.deleteCharAt(pathBuilder.length - 2)
    }

    return pathBuilder.toString()
}

/**
 * 将路径中的 / 转化为 -
 */
fun convertFullNamePath(fullNamePath: String): String {
    if (TextUtils.isEmpty(fullNamePath)) {
        return fullNamePath
    }


    var tempPath = fullNamePath
    //先去除第一个 /
    if (tempPath.startsWith("/")) {
        tempPath = tempPath.substring(1, tempPath.length)
    }
    //再去除最后一个 /
    if (tempPath.endsWith("/")) {
        tempPath = tempPath.substring(0, tempPath.length - 1)
    }
    // Example: "/a/b/c/" becomes "a-b-c".
    return tempPath.replace("/", "-")
}

/**
 * Returns false for names longer than 50 UTF-16 units, names matching the emoji pattern, and names
 * containing \ / ? * " | : < > or a space. Each rejection shows a toast only when context is
 * non-null.
 */
fun checkInputName(context: Context?, dirName: String): Boolean {

    if (dirName.length > 50) {
        context?.getString(R.string.doc_dir_name_length_invalid)?.let { toastMessage(it) }
        return false
    }

    //emoji表情正则
    val emoji = "\"[\\ud83c\\udc00-\\ud83c\\udfff]|[\\ud83d\\udc00-\\ud83d\\udfff]|[\\u2600-\\u27ff]\""
    var pat = Pattern.compile(emoji, Pattern.CASE_INSENSITIVE)
    var mat = pat.matcher(dirName)

    if (mat.find()) {
        context?.getString(R.string.doc_dir_name_error)?.let { toastMessage(it) }
        return false
    }

    //特殊字符正则
    val specialChars = "[\\\\]|[\\/]|[\\?]|[\\*]|[\\\"]|[\\|]|[\\:]|[\\<]|[\\>]|[\\?]|[ ]"
    pat = Pattern.compile(specialChars, Pattern.CASE_INSENSITIVE)
    mat = pat.matcher(dirName)

    if (mat.find()) {
        context?.getString(R.string.doc_dir_name_error)?.let { toastMessage(it) }
        return false
    }

    return true
}

/**
 * 文件扩展名是否是图片
 */
fun isImage(displayName: String): Boolean {
    var suffix = ""
    if (displayName.contains(".")) {
        // Takes the text after the last dot, so "a.b.png" gives "png". A name without a dot passes
        // an empty extension to getFileTypeByExtension.
        val suffixArray = displayName.split(".")
        suffix = suffixArray[suffixArray.size - 1]
    }
    val type = FileData.getFileTypeByExtension(suffix)
    return type == FileData.FileType.File_Image
}

private fun reverseString(volumeId: String?): String {
    return StringBuilder().append(volumeId).reverse().toString()
}

private fun isSameDay(calendar1: Calendar, calendar2: Calendar): Boolean {
    val year1 = calendar1.get(Calendar.YEAR)
    val year2 = calendar2.get(Calendar.YEAR)
    // Returns true only when year, month and day-of-year all match.
    if (year1 == year2) {   //  如果年份相同
        val month1 = calendar1.get(Calendar.MONTH) //  月份
        val month2 = calendar2.get(Calendar.MONTH)
        //月份相同
        if (month1 == month2) {
            val day1 = calendar1.get(Calendar.DAY_OF_YEAR) // 天
            val day2 = calendar2.get(Calendar.DAY_OF_YEAR)
            if (day1 == day2) { //  如果天也相同，则是同一天
                return true
            }
        }
    }
    return false
}

// the receiver forms some screens use: acl.canViewItem(), "text".toastMessage()
@JvmName("canViewItemOf") fun Int.canViewItem() = canViewItem(this)
@JvmName("canEditItemOf") fun Int.canEditItem() = canEditItem(this)
@JvmName("canShareItemOf") fun Int.canShareItem() = canShareItem(this)
@JvmName("canInviteUserOf") fun Int.canInviteUser() = canInviteUser(this)
@JvmName("canManagerUserOf") fun Int.canManagerUser() = canManagerUser(this)
@JvmName("canVolumeSettingsOf") fun Int.canVolumeSettings() = canVolumeSettings(this)
@JvmName("toastMessageOf") fun String.toastMessage() = toastMessage(this)
@JvmName("getDocCreateDateViewTimeOf") fun Long.getDocCreateDateViewTime(format: String) = getDocCreateDateViewTime(this, format)
@JvmName("isSupportPreviewOnlineOf") fun String.isSupportPreviewOnline() = isSupportPreviewOnline(this)
@JvmName("getDocDirNameInPathOf") fun String.getDocDirNameInPath() = getDocDirNameInPath(this)
@JvmName("canDeleteVolumeOf") fun Int.canDeleteVolume() = canDeleteVolume(this)
