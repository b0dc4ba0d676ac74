/*
 * A 40dp-tall frame holding a centred indeterminate ProgressBar, used as a loading placeholder in
 * chat detail.
 */
package com.selnotro.atwork.modules.chat.component.chat

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.selnotro.atwork.infrastructure.utils.extension.getDp2px

class ChatDetailLoadingView(context: Context) : FrameLayout(context) {

    init {
        // The width wraps the spinner, and the fixed 40dp height keeps the placeholder the same
        // size whatever the spinner's own size is.
        layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 40f.getDp2px())
        val pb = ProgressBar(context)
        val pbLp = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        pbLp.gravity = Gravity.CENTER
        pb.layoutParams = pbLp
        addView(pb)
    }
}
