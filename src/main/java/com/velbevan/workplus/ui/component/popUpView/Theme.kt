/*
 * Names the two colour schemes a pop-up menu can switch between.
 */
package com.velbevan.workplus.ui.component.popUpView

enum class Theme {
    LIGHT,
    DARK,
}
