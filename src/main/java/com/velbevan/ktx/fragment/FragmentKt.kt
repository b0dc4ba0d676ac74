package com.velbevan.ktx.fragment

import android.os.Bundle

import androidx.fragment.app.Fragment

/**
 * 如果 Fragment 的 arguments 为空，使用默认创建方法返回一个新的。并重新设置到 Fragment。
 */
fun Fragment.getArgumentsOrPut(defaultValue: () -> Bundle): Bundle {
    // The default is built only when arguments is null, and is stored so later calls return it.
    return arguments ?: defaultValue().also { arguments = it }
}
