/*
 * Holds a substring that returns null on bad bounds, and a null-or-empty check the compiler can
 * use for smart casts.
 */
package com.velbevan.ktx.string

import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

/**
 * 截取字符串内的子字符串
 * 如果传入的start/end不合法，则返回null
 * @param start   起始位置
 * @param end  结束位置
 * @return 返回null时说明start/end不合法
 */
fun String.subStringSafely(start: Int, end: Int): String? {
    return kotlin.runCatching {
        this.substring(start, end)
    }.getOrNull()
}

@OptIn(ExperimentalContracts::class)
fun CharSequence?.isNotNullAndEmpty(): Boolean {
    // After a true result, callers may use the receiver as non-null.
    contract { returns(true) implies (this@isNotNullAndEmpty != null) }
    return this != null && this.isNotEmpty()
}
