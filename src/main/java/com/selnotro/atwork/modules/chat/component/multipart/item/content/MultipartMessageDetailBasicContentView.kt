/*
 * Base FrameLayout for the per-type content views of a multipart message detail; each constructor
 * calls findViews once, and callers then push a message of type T through refreshUI.
 */
package com.selnotro.atwork.modules.chat.component.multipart.item.content

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage

/**
 *  用来规范平铺定义的展示模版
 */
abstract class MultipartMessageDetailBasicContentView<T : ChatPostMessage> : FrameLayout {

    constructor(context: Context) : super(context) {
        findViews(context)
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        findViews(context)
    }

    /**
     * Runs inside this superclass constructor, before subclass property initializers, so a
     * subclass binding is still unset here.
     */
    open fun findViews(context: Context) {

    }

    abstract fun refreshUI(message: T)
}
