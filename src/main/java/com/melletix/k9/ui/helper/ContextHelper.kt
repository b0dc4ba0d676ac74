package com.melletix.k9.ui.helper

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope

object ContextHelper {
    private val applicationScope: CoroutineScope = MainScope()

    /** The activity behind [context], unwrapping context wrappers; null for other contexts. */
    @JvmStatic
    fun findActivity(context: Context): Activity? {
        var current: Context? = context
        while (current is ContextWrapper) {
            if (current is Activity) return current
            current = current.baseContext
        }
        return null
    }

    /**
     * The scope of the screen behind [context], cancelled when it is destroyed; for contexts
     * without a lifecycle, a scope that lives as long as the process. Both run on the main thread.
     */
    @JvmStatic
    fun getCoroutineScope(context: Context): CoroutineScope {
        val owner = (context as? LifecycleOwner) ?: (findActivity(context) as? LifecycleOwner)
        return owner?.lifecycleScope ?: applicationScope
    }

    @JvmStatic
    val ioDispatcher get() = Dispatchers.IO
}
