/*
 * Decides whether a file can be previewed and by which route: online through Office 365 or
 * locally. Path-based checks first map the path to a FileData type, then test it against fixed
 * type sets. The Office 365 set is the online set without PDF.
 */
package com.selnotro.atwork.modules.file.util

import com.selnotro.atwork.infrastructure.beeworks.BeeWorks
import com.selnotro.atwork.infrastructure.manager.DomainSettingsManager
import com.selnotro.atwork.infrastructure.model.file.FileData

object OfficeHelper {

    @JvmStatic
    fun shouldOffice365Preview(): Boolean {

        // Always true in the lite config; otherwise the domain feature must equal "Office365",
        // ignoring case.
        return BeeWorks.getInstance().config.isLite || "Office365".equals(DomainSettingsManager.getInstance().fileOnlinePreviewFeature, ignoreCase = true)
    }

    @JvmStatic
    fun isOnlineSupportType(type: FileData.FileType?): Boolean {

        when(type) {

            FileData.FileType.File_Pdf, FileData.FileType.File_Word, FileData.FileType.File_Excel, FileData.FileType.File_Ppt -> return true

            else -> return false
        }
    }


    @JvmStatic
    fun isSupportInnerLocalPreviewType(filePath: String?): Boolean {
        return FileData.FileType.File_HTML == FileData.getFileType(filePath)
    }

    @JvmStatic
    fun isSupportType(filePath: String?): Boolean {
        // Anything other than HTML defers to the same-named helper in the infrastructure utils
        // package for Office types.
        return isSupportInnerLocalPreviewType(filePath) || com.selnotro.atwork.infrastructure.utils.OfficeHelper.isOfficeSupportType(filePath)
    }

    @JvmStatic
    fun isOffice365OnlinePreviewSupportType(filePath: String?): Boolean {
        return isOffice365OnlinePreviewSupportType(FileData.getFileType(filePath))
    }

    fun isOffice365OnlinePreviewSupportType(type: FileData.FileType?): Boolean {

        when(type) {

            FileData.FileType.File_Word, FileData.FileType.File_Excel, FileData.FileType.File_Ppt -> return true

            else -> return false
        }
    }
}
