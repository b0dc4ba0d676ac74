/*
 * Sets a click listener wrapped by ClickGuard.wrap; a null listener yields a click that does
 * nothing.
 */
package com.selnotro.atwork.infrastructure.utils.extension

import android.view.View

import com.selnotro.atwork.infrastructure.utils.ClickGuard

/**
 * 带有防抖动的Click
 */
fun View.setOnClickListenerDebounce(listener: View.OnClickListener?) {
    setOnClickListener(ClickGuard.wrap { v ->
        listener?.onClick(v)
    })
}
