/*
 * Abstract base for history rows: subclasses supply a time view and override refreshView, calling
 * super first so the delivery time is written.
 */
package com.selnotro.atwork.modules.chat.component.history

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.selnotro.atwork.infrastructure.model.app.AppBundles
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.selnotro.atwork.utils.TimeViewUtil
import com.w6s.ctxApp

abstract class BasicHistoryItemView : RelativeLayout {

    abstract fun getTimeView(): TextView?

    constructor(context: Context) : super(context) {}

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}


    open fun refreshView(fragment: Fragment, message: ChatPostMessage, bundles: AppBundles?) {

        // Formats deliveryTime through TimeViewUtil; if getTimeView returns null, the safe call
        // skips this.
        getTimeView()?.text = TimeViewUtil.getSimpleUserCanViewTime(ctxApp, message.deliveryTime)
    }

    companion object {

    }


}
