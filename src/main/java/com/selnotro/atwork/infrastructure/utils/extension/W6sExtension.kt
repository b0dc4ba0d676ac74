/*
 * Small app-wide helpers: turning org.json data into Kotlin collections, clamping sublist bounds,
 * fetching the app context, colors and strings, and parsing hex colors with a fallback that the
 * drawable and state-list helpers reuse.
 */
package com.selnotro.atwork.infrastructure.utils.extension

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

import com.selnotro.atwork.infrastructure.utils.ClickGuard
import com.w6s.base.BasicApplication

import org.json.JSONArray
import org.json.JSONObject

/**
 * Copies each key with its raw opt value, so nested JSON objects and arrays stay unconverted.
 */
fun JSONObject.mapMap(): Map<String, Any?> {
    return HashMap<String, Any?>().apply {
        keys().forEach {
            put(it, opt(it))
        }
    }
}

fun <T> List<T>.subListSafely(fromIndex: Int, toIndex: Int): List<T> {
    if(isEmpty()) {
        return this
    }

    // Bounds clamp to 0..size, e.g. size 5 with (-2, 10) gives subList(0, 5); a fromIndex beyond
    // the clamped end still throws.
    val fixedFromIndex = kotlin.math.max(fromIndex, 0)
    val fixedToIndex = kotlin.math.min(toIndex, size)
    return subList(fromIndex = fixedFromIndex, toIndex = fixedToIndex)
}

fun JSONArray.mapJsonObjectList(): ArrayList<JSONObject> {
    val list = arrayListOf<JSONObject>()
    // Non-JSONObject elements, nulls included, are skipped.
    for(i in 0 until length()) {
        val obj = opt(i)
        if(obj is JSONObject) {
            list.add(obj)
        }
    }

    return list
}

fun JSONArray.mapStringList(): ArrayList<String> {
    val list = arrayListOf<String>()
    for(i in 0 until length()) {
        val string = opt(i)
        if(string is String) {
            list.add(string)
        }
    }

    return list
}

inline fun JSONArray?.foreach(crossinline block: (JSONObject) -> Unit) {
    this?.mapJsonObjectList()?.forEach {
        block.invoke(it)
    }
}


fun getAppContext(): Context {
    // The !! throws when no base application or base context is available.
    return BasicApplication.getBaseApplication()?.baseContext!!
}

/**
 * 兼容Api版本的颜色值
 */
fun Context.getColorCompat(@ColorRes colorRes: Int): Int {
    return ContextCompat.getColor(this, colorRes)
}

/**
 * JvmName avoids a JVM signature clash with Context.getColorCompat, which also compiles to
 * (Context, int).
 */
@JvmName("colorCompatOf")
fun getColorCompat(context: Context, @ColorRes colorRes: Int): Int = context.getColorCompat(colorRes)

/**
 * 兼容方式
 * 获取Color
 */
fun toColor(@ColorRes colorRes: Int, context: Context): Int {

    return ContextCompat.getColor(context, colorRes)
}


/**
 * 从hex值获取Color Int值
 */
fun String?.toColorIntCompat(@ColorInt defaultColor: Int = Color.TRANSPARENT): Int {
    var result = defaultColor
    // Any parsing exception, such as for malformed text, leaves defaultColor; the callers below
    // get transparent.
    try {
        result = Color.parseColor(this)
    }catch (e: Exception){
    }
    return result
}

/**
 * 从hex值
 */
fun String.toColorStateListCompat(): ColorStateList {
    return ColorStateList.valueOf(this.toColorIntCompat())
}

/**
 * 从hex值转Color Drawable
 */
fun String.toColorDrawable(): ColorDrawable {
    return ColorDrawable(toColorIntCompat())
}

/**
 * 从ColorInt 转ColorDrawable
 */
fun Int.toColorDrawable() = ColorDrawable(this)

/**
 * 获取字符串资源
 */
fun Int.resToString() = BasicApplication.getResourceString(this)
@JvmName("resToStringOf")
fun resToString(resId: Int) = resId.resToString()


/**
 * 使用安全点击的方式来执行Runnable
 */
fun debounceWork(runnable: () -> Unit) {
    // Builds a fresh wrapper on each call and fires it at once with a null view.
    ClickGuard.wrap { runnable.invoke() }.onClick(null)
}
