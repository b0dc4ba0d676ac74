/*
 * Holds one settings row whose view must be a CommonItemView; the cast throws ClassCastException
 * for any other view.
 */
package com.selnotro.atwork.modules.biometricAuthentication.adapter

import android.view.View
import com.selnotro.atwork.component.recyclerview.BaseViewHolder
import com.selnotro.atwork.modules.common.component.CommonItemView

class BiometricAuthenticationGroupSettingItemViewHolder(view: View) : BaseViewHolder(view) {
    val bioAuthListItemView : CommonItemView = view as CommonItemView
}
