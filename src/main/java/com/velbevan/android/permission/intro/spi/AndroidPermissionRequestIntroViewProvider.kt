/*
 * Contract for building an optional introductory View for a list of permission names.
 */
package com.velbevan.android.permission.intro.spi

import android.content.Context
import android.view.View

interface AndroidPermissionRequestIntroViewProvider {

  fun introView(context: Context, permissions: List<String>): View?
}
