/*
 * Callback for a custom-mode click on an app bundle.
 */
package com.selnotro.atwork.modules.app.inter

import com.selnotro.atwork.infrastructure.model.app.AppBundles

interface OnAppItemClickEventListener {
    fun onCustomModeClick(appBundles: AppBundles)
}
