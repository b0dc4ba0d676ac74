package com.w6s

import android.content.Context

/**
 * 整个应用的全局 Context, 等同于 getCtxApp()
 */
val ctxApp: Context
    get() = getCtxApp()
