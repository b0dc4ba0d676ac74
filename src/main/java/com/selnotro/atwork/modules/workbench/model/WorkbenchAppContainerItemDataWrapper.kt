/*
 * Holds one optional app bundle for an app container item, with no behavior of its own.
 */
package com.selnotro.atwork.modules.workbench.model

import com.selnotro.atwork.infrastructure.model.app.AppBundles

class WorkbenchAppContainerItemDataWrapper(
    val appBundle: AppBundles? = null
) {
}
