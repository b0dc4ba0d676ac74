/*
 * Exposes refreshAppUI as a View extension that passes this view as the target.
 */
@file:JvmName("AppUI")

package com.selnotro.atwork.modules.app.service

import android.view.View

fun View.refreshAppUI(appId: String, orgCode: String? = null, observer: AppUIRefreshEventObserver) {
    refreshAppUI(this, appId, orgCode, observer)
}
