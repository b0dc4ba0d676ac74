/*
 * Loads work-status icons into ImageViews and drops stale results: each request stores the icon
 * name in a view tag, and an icon is drawn only if the tag still matches. Names are looked up
 * through the fast path first, or else asynchronously in the context's coroutine scope.
 */
package com.selnotro.atwork.modules.workStatus.ui

import android.widget.ImageView

import com.velbevan.ktx.coroutine.getCoroutineScope
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.modules.workStatus.model.WorkStatusIcon
import com.selnotro.atwork.modules.workStatus.service.WorkStatusManager
import com.selnotro.atwork.utils.DisplayInfo
import com.selnotro.atwork.utils.displayImage

import kotlinx.coroutines.launch

fun ImageView.displayWorkStatusIconName(iconName: String) {
    // The tag is set before any lookup, so a later call on the same view overrides this one.
    setTag(R.id.key_work_status_loading, iconName)

    val workStatusIcon = WorkStatusManager.getWorkStatusIconFast(iconName)
    if (workStatusIcon != null) {
        checkAndDisplayWorkStatusIcon(this, workStatusIcon)
        return
    }

    context.getCoroutineScope().launch {
        val targetWorkStatusIcon = WorkStatusManager.getWorkStatusIcon(iconName)
        targetWorkStatusIcon?.let {
            checkAndDisplayWorkStatusIcon(this@displayWorkStatusIconName, it)
        }

    }
}

fun ImageView.displayWorkStatusIcon(workStatusIcon: WorkStatusIcon) {
    setTag(R.id.key_work_status_loading, workStatusIcon.iconName)
    checkAndDisplayWorkStatusIcon(this, workStatusIcon)
}

fun ImageView.getDisplayingWorkStatusIcon(): String {
    return getDisplayingWorkStatusIconOrNull() ?: "nothing"
}

fun ImageView.getDisplayingWorkStatusIconOrNull(): String? {
    return getTag(R.id.key_work_status_loading) as? String
}

private fun checkAndDisplayWorkStatusIcon(imageView: ImageView, workStatusIcon: WorkStatusIcon) {
    // Example: a view retagged to "b" while "a" is still loading discards "a" here.
    if (workStatusIcon.iconName != imageView.getDisplayingWorkStatusIconOrNull()) {
        return
    }

    imageView.displayImage(DisplayInfo(workStatusIcon.iconRes))
}
