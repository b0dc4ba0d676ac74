/*
 * Holds one protect-setting row; the view passed in must be a CommonItemView, or the cast throws
 * ClassCastException.
 */
package com.selnotro.atwork.modules.biometricAuthentication.adapter

import android.view.View
import com.selnotro.atwork.component.recyclerview.BaseViewHolder
import com.selnotro.atwork.modules.common.component.CommonItemView

class BiometricAuthenticationProtectSettingItemViewHolder(view: View) : BaseViewHolder(view) {
    val protectSettingListItemView : CommonItemView = view as CommonItemView
}
