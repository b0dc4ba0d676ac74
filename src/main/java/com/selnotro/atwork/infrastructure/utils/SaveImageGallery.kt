/*
 * Saves an image, given as bytes or as a file path, into the device gallery under a name built
 * from the current time in milliseconds. On Android Q and later, the image is streamed into a new
 * MediaStore row and a path resolved from its URI is returned. Earlier versions write the file
 * into the logged-in user's gallery directory, register it with MediaStore, then request a media
 * scan. Failure comes back as null or an empty path, which saveImageToGallery turns into false.
 */
@file:JvmName("SaveImageGallery")

package com.selnotro.atwork.infrastructure.utils

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.FileUtils
import android.provider.MediaStore
import androidx.annotation.RequiresApi
import com.selnotro.atwork.infrastructure.manager.FileAlbumService
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.support.AtworkConfig
import com.selnotro.atwork.infrastructure.utils.file.FileStreamHelper
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

fun saveImageToGallery(context: Context, content: ByteArray?, path: String?, gif: Boolean): Boolean {
    val savePath = saveImageToGalleryAndGetPath(context, content, path, gif)

    // Success means the returned path is not empty according to StringUtils.isEmpty; the Q branch
    // reports failure as null and the earlier branch as an empty string.
    return StringUtils.isEmpty(savePath).not()
}


fun saveImageToGalleryAndGetPath(context: Context, content: ByteArray?, path: String?, gif: Boolean): String? {
    // Uses the app-wide disk encryption setting, which only the pre-Q branch passes on when it
    // writes the bytes itself.
    return saveImageToGalleryAndGetPath(context, content, path, gif, AtworkConfig.OPEN_DISK_ENCRYPTION)
}



fun saveImageToGalleryAndGetPath(context: Context, content: ByteArray?, path: String?, gif: Boolean, openDiskEncryptor: Boolean): String? {
    return if (Build.VERSION_CODES.Q <= Build.VERSION.SDK_INT) {
        saveImageToGalleryAndGetPathAndroidQ(context, content, path, gif)
    } else {
        saveImageToGalleryAndGetPathAndroidQBefore(context, content, path, gif, openDiskEncryptor)
    }
}

@RequiresApi(Build.VERSION_CODES.Q)
private fun saveImageToGalleryAndGetPathAndroidQ(context: Context, content: ByteArray?, path: String?, gif: Boolean): String? {
    var inputStream: InputStream? = null

    try {
        // Non-null bytes take priority over the path. If the path cannot be opened, the stream
        // stays null and the insert step returns null.
        inputStream = if(null != content) {
            content.inputStream()
        } else {
            FileInputStream(path)
        }
    } catch (e: FileNotFoundException) {
        e.printStackTrace()
    }

    return insertImageAndroidQCheckIs(context, inputStream, generateFileName(gif), gif)
}


/**
 * A name is the current time in milliseconds plus .gif or .jpg, so two saves in the same
 * millisecond get the same name.
 */
private fun generateFileName(gif: Boolean): String {
    return if(gif) {
        "${System.currentTimeMillis()}.gif"
    } else {
        "${System.currentTimeMillis()}.jpg"
    }
}



private fun saveImageToGalleryAndGetPathAndroidQBefore(context: Context, content: ByteArray?, path: String?, gif: Boolean, openDiskEncryptor: Boolean): String? {
    val galleryDir = AtWorkDirUtils.getInstance().getGalleryDir(LoginUserInfo.getInstance().getLoginUserUserName(context))

    val albumDir = File(galleryDir)
    if(!albumDir.exists()) {
        albumDir.mkdirs()
    }


    val fileName = generateFileName(gif)
    val filePath = galleryDir + "/" + fileName
    val destFile = File(filePath)


    // Bytes are written through FileStreamHelper with the encryption flag; otherwise the source
    // file is copied, and an IOException from the copy counts as a failed save.
    val save: Boolean = content?.let {
        FileStreamHelper.saveFile(openDiskEncryptor, filePath, it)
    } ?: kotlin.run {
        try {
            FileUtil.copyFile(path, filePath)
            true
        } catch (e: IOException) {
            e.printStackTrace()
            false
        }
    }

    // MediaStore registration runs even when the save failed, and its errors are only logged, so
    // the return value depends only on the write step.
    try {
        val url = insertImage(context, destFile, fileName, gif, null)
        notifyMediaStoreAndroidQBefore(context, url)
    } catch (e: Exception) {
        e.printStackTrace()
        Logger.e("cimc", "sdcard_first_step", e)

        Logger.e("cimc", destFile.absolutePath)
    }

    return if(save) {
        filePath
    } else {
        ""
    }
}


/**
 * Runs only for a non-empty URI. It takes the content values of the last inserted image from
 * FileAlbumService and sets their bucket name to the app folder. It then updates that row by its
 * _ID and broadcasts a media scan for the file at its DATA path.
 */
fun notifyMediaStoreAndroidQBefore(context: Context, url: String?) {
    if (!StringUtils.isEmpty(url)) {
        val contentResolver: ContentResolver = context.contentResolver
        val cv = FileAlbumService.getLastInsertImageCv(context)
        cv.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, AtworkConfig.APP_FOLDER)
        contentResolver.update(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cv, "${MediaStore.Images.Media._ID}=?", arrayOf("${cv.getAsInteger(MediaStore.Images.Media._ID)}"))

        val path: String = cv.get(MediaStore.Images.Media.DATA) as String
        val uri = Uri.fromFile(File(path))
        context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
    }
}

/**
 * 保存图片, 返回图片URI / 在Android Q及以上版本, 返回真实路径, 需要相应权限才能访问
 */
fun insertImage(context: Context, originFile: File, name: String, gif: Boolean, descriotion: String?): String? {
    // Chooses the MediaStore insert by API level; the pre-Q save path always reaches the older
    // branch.
    return if(Build.VERSION_CODES.Q <= Build.VERSION.SDK_INT) {
        insertImageAndroidQ(context, originFile, gif)
    } else {
        insertImageAndroidQBefore(context, originFile, name, gif, descriotion)
    }
}


/**
 * Android Q 之后的插入系统相册
 */
@RequiresApi(Build.VERSION_CODES.Q)
private fun insertImageAndroidQ(context: Context, originFile: File, gif: Boolean): String? {
    val displayName = originFile.name

    var inputStream: FileInputStream? = null
    try {
        inputStream = FileInputStream(originFile)
    } catch (e: FileNotFoundException) {
        e.printStackTrace()
    }

    return insertImageAndroidQCheckIs(context, inputStream, displayName, gif)
}

@RequiresApi(Build.VERSION_CODES.Q)
private fun insertImageAndroidQCheckIs(context: Context, inputStream: InputStream?, displayName: String, gif: Boolean): String? {
    return if(null != inputStream) {
        insertImageAndroidQ(context, inputStream, displayName, gif)
    } else {
        null
    }
}


/**
 * Android Q 之后的插入系统相册
 */
@RequiresApi(Build.VERSION_CODES.Q)
private fun insertImageAndroidQ(context: Context, inputStream: InputStream, displayName: String, gif: Boolean): String? {

    // The display name drops everything from the first dot, so 123.jpg becomes 123; the MIME type
    // carries the format.
    val title: String = displayName.substring(0, displayName.indexOf("."))
    val mimeType: String = if(gif) {
        "image/gif"
    } else {
        FileUtil.getMimeType(displayName)
    }

    val values = ContentValues()

    values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, title)
    values.put(MediaStore.Images.ImageColumns.MIME_TYPE, mimeType)
    values.put(MediaStore.Images.ImageColumns.RELATIVE_PATH, AtWorkDirUtils.getInstance().getGalleryRelativeDir())


    val contentResolver: ContentResolver = context.contentResolver
    // A null insert result releases the input stream and returns null.
    val uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: run {
        IOUtil.release(inputStream)
        return null
    }

    var outputStream: OutputStream? = null
    try {
        // A null output stream becomes an exception so it joins the same failure path; the finally
        // block releases both streams whether the copy succeeds or not.
        outputStream = contentResolver.openOutputStream(uri) ?: throw IllegalStateException("contentResolver openOutputStream return null")

        FileUtils.copy(inputStream, outputStream)
    } catch (e: Exception) {
        e.printStackTrace()
        return null
    } finally {
        IOUtil.release(outputStream)
        IOUtil.release(inputStream)
    }

    // Returns a file path resolved from the content URI rather than the URI itself.
    return RealPathUtil.getRealPath(context, uri)
}


private fun insertImageAndroidQBefore(context: Context, originFile: File, name: String, gif: Boolean, descriotion: String?): String? {
    val cr: ContentResolver = context.contentResolver
    val imagePath = originFile.absolutePath



    val values = ContentValues()

    with(values) {
        put(MediaStore.Images.Media.TITLE, name)
        put(MediaStore.Images.Media.DATA, imagePath)
        put(MediaStore.Images.Media.DESCRIPTION, descriotion)
        put(MediaStore.Images.Media.MIME_TYPE, if(gif) {
            "image/gif"
        } else {
            FileUtil.getMimeType(imagePath)
        })
    }

    // Tries the external image collection first and falls back to the internal one on
    // UnsupportedOperationException; a second failure returns null.
    val uri = try {
        cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
    } catch (e: UnsupportedOperationException) {
        e.printStackTrace()

        try {
            cr.insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, values)
        } catch (e: UnsupportedOperationException) {
            e.printStackTrace()
            return null
        }
    }

    // Returns the new row's content URI as text, or null when the insert produced no row.
    return uri?.toString()

}
