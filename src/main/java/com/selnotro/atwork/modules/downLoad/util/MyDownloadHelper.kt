/*
 * Opens a downloaded file by one of three paths. Types OfficeHelper accepts get an in-app preview
 * once the encrypted disk cache yields the original path. Images and GIFs open in the image
 * switcher activity. Anything else shows a detail dialog fragment, which is returned to the
 * caller.
 */
package com.selnotro.atwork.modules.downLoad.util

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.selnotro.atwork.infrastructure.model.file.FileData
import com.selnotro.atwork.infrastructure.model.file.OpenFileAction
import com.selnotro.atwork.infrastructure.utils.encryption.EncryptCacheDisk
import com.selnotro.atwork.modules.downLoad.activity.ImageSwitchInDownloadActivity
import com.selnotro.atwork.modules.downLoad.fragment.DownloadFileDetailFragment
import com.selnotro.atwork.modules.file.FileOpenRouter
import com.selnotro.atwork.modules.file.util.OfficeHelper

/**
 * 我的下载工具类
 */
object MyDownloadHelper {


    @JvmStatic
    fun openFile(context: Context,fileData:FileData) :DownloadFileDetailFragment? {
        var fragment: DownloadFileDetailFragment? = null
        // The local-preview check runs before the type switch, so an accepted file never reaches
        // the image or detail branches.
        if (shouldPreviewLocal(fileData)) {
            previewLocal(context, fileData)
        } else {
            when (fileData.fileType) {
                FileData.FileType.File_Image -> {
                    ImageSwitchInDownloadActivity.showImageSwitchView(context, fileData)
                }
                FileData.FileType.File_Gif -> {
                    ImageSwitchInDownloadActivity.showImageSwitchView(context, fileData)
                }
                else -> {
                    // A plain Context cannot host a fragment, so outside a FragmentActivity
                    // nothing is shown and null is returned.
                    if (context is FragmentActivity) {
                        fragment = DownloadFileDetailFragment()
                        fragment.initBundle(fileData)
                        fragment.show(context.supportFragmentManager, "DOWNLOAD_FILE_DETAIL_FRAGMENT")
                    }
                }
            }
        }
        // Non-null only when the detail fragment was shown; the preview and image paths return
        // null.
        return fragment
    }

    /**
     * 是否本地预览
     */
    @JvmStatic
    fun shouldPreviewLocal(fileData: FileData): Boolean {
        return OfficeHelper.isSupportType(fileData.filePath)
    }

    @JvmStatic
    fun previewLocal(context: Context, fileData: FileData) {
        EncryptCacheDisk.getInstance().getOriginalFilePathAndCheck(fileData.filePath, false) { originalFilePath ->
            val openAction = OpenFileAction(originalFilePath, 3, fileData = fileData)
            // Routing runs inside the callback, so the preview starts only after the cache hands
            // back the original path.
            FileOpenRouter.routePreviewLocal(context, openAction)
        }
    }


}
