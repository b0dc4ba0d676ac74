/*
 * Reports whether a file name maps to a PDF, Word, Excel, PowerPoint or plain-text type, as
 * classified by FileData.getFileType.
 */
package com.selnotro.atwork.infrastructure.utils

import com.selnotro.atwork.infrastructure.model.file.FileData

/**
 * 是否为Office支持的文件类型
 */
fun isOfficeSupportType(name: String?): Boolean {
    return when (FileData.getFileType(name)) {
        FileData.FileType.File_Pdf, FileData.FileType.File_Word, FileData.FileType.File_Excel, FileData.FileType.File_Ppt, FileData.FileType.File_Txt -> true
        else -> false
    }
}
