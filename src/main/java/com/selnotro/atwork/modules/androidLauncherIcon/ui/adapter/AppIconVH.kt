/*
 * Holds one icon cell; the cast fails at construction unless the view passed in is an
 * AppIconItemView.
 */
package com.selnotro.atwork.modules.androidLauncherIcon.ui.adapter

import android.view.View
import com.velbevan.workplus.ui.component.recyclerview.BaseViewHolder
import com.selnotro.atwork.modules.androidLauncherIcon.ui.component.AppIconItemView

class AppIconVH(view: View) : BaseViewHolder(view) {
    val item: AppIconItemView = view as AppIconItemView
}
