package com.selnotro.atwork.infrastructure.utils.extension

import com.selnotro.atwork.infrastructure.utils.encryption.MD5Utils

/**
 * 生成MD5字符串
 */
fun String.md5(): String = MD5Utils.md5ToHex(this)
