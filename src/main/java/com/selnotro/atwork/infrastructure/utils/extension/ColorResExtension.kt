package com.selnotro.atwork.infrastructure.utils.extension

import android.content.Context
import androidx.annotation.ColorRes

/**
 * 颜色资源取色值: R.color.xxx.toColor(context)
 */
fun @receiver:ColorRes Int.toColor(context: Context): Int = toColor(this, context)
