/*
 * Kotlin properties for the app-wide context and for dp-to-px values; each read calls getCtxApp or
 * DensityUtil again and nothing is cached.
 */
package com.selnotro.atwork.infrastructure.utils.extension

import android.content.Context
import com.selnotro.atwork.infrastructure.utils.DensityUtil
import com.w6s.getCtxApp

/**
 * 全局 Context
 */
val appContext: Context
    get() = getCtxApp()

/**
 * dp 换算成 px: 16f.dp2px
 */
val Float.dp2px: Int
    get() = DensityUtil.dip2px(this)

val Int.dp2px: Int
    get() = DensityUtil.dip2px(this)
