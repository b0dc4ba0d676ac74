package com.selnotro.atwork.infrastructure.utils.extension

import com.selnotro.atwork.infrastructure.utils.UrlHandleHelper

/**
 * 给URL检查末尾的"/"
 */
fun String.checkEndPath(): String = UrlHandleHelper.checkEndPath(this)
