/*
 * Checks that a possibly null path exists, treating null as absent before asking FileUtil.
 */
package com.selnotro.atwork.infrastructure.utils.extension

import com.selnotro.atwork.infrastructure.utils.FileUtil

/**
 * 文件是否存在
 */
fun String?.isFileExist(): Boolean {
    if (this == null) {
        return false
    }

    return FileUtil.isExist(this)
}
