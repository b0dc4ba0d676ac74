/*
 * Global helpers that return the application context stored by BasicApplication (this throws if
 * called before its onCreate), check the night-mode bits of the current uiMode, and give shortcuts
 * to the IO and main coroutine dispatchers.
 */
package com.w6s

import android.content.Context
import android.content.res.Configuration

import com.w6s.base.BasicApplication

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * @description - 获取整个应用的全局Context对象
 */
fun getCtxApp(): Context = BasicApplication.getBaseApplication()!!

/**
 * 当前系统是否是深色模式
 *
 * @return true 深色模式， false 普遍的日间模式
 */
fun isSystemDarkThemeOn() = (getCtxApp().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

val ioDispatcher: CoroutineDispatcher
    inline get() = Dispatchers.IO
val mainDispatcher: CoroutineDispatcher
    inline get() = Dispatchers.Main

fun isDebug(): Boolean {
    return false
}
