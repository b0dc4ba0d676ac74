/*
 * Holds one face setting row and throws ClassCastException if the view is not a CommonItemView.
 */
package com.selnotro.atwork.modules.biometricAuthentication.adapter

import android.view.View
import com.selnotro.atwork.component.recyclerview.BaseViewHolder
import com.selnotro.atwork.modules.common.component.CommonItemView

class FaceBioSettingItemViewHolder(view: View) :BaseViewHolder(view) {
    val bioAuthListItemView : CommonItemView = view as CommonItemView
}
