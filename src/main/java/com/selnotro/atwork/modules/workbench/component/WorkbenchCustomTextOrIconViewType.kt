/*
 * The two display modes that WorkbenchCustomTextOrIconView.switchType chooses between.
 */
package com.selnotro.atwork.modules.workbench.component

enum class WorkbenchCustomTextOrIconViewType {
    TEXT, ICON
}
