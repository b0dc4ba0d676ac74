/*
 * Wraps one biometric settings row; construction throws ClassCastException unless the view is a
 * CommonItemView.
 */
package com.selnotro.atwork.modules.biometricAuthentication.adapter

import android.view.View
import com.selnotro.atwork.component.recyclerview.BaseViewHolder
import com.selnotro.atwork.modules.common.component.CommonItemView

class BiometricAuthenticationSettingItemViewHolder( view: View) : BaseViewHolder(view) {
    val bioAuthListItemView : CommonItemView = view as CommonItemView
}
