/*
 * Binds a list of BiometricAuthenticationGroupSetting values to rows. Each row is a new
 * CommonItemView built in code rather than inflated from a layout, and binding sets only the row
 * title from a string resource chosen by the value. No click listener is attached here.
 */
package com.selnotro.atwork.modules.biometricAuthentication.adapter

import android.view.ViewGroup
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.component.recyclerview.BaseQuickAdapter
import com.selnotro.atwork.modules.biometricAuthentication.model.BiometricAuthenticationGroupSetting
import com.selnotro.atwork.modules.common.component.CommonItemView

class BiometricAuthenticationGroupSettingListAdapter(
    private val bioAuthSettingList: List<BiometricAuthenticationGroupSetting>
) : BaseQuickAdapter<BiometricAuthenticationGroupSetting, BiometricAuthenticationGroupSettingItemViewHolder>(bioAuthSettingList) {

    override fun onCreateDefViewHolder(group: ViewGroup?, viewType: Int): BiometricAuthenticationGroupSettingItemViewHolder {
        return BiometricAuthenticationGroupSettingItemViewHolder(CommonItemView(mContext))
    }

    override fun convert(helper: BiometricAuthenticationGroupSettingItemViewHolder, item: BiometricAuthenticationGroupSetting) {

        // A value matched by neither branch sets no title, so a reused row would keep the text it
        // showed before.
        when (item) {
            BiometricAuthenticationGroupSetting.FACE_BIO -> helper.bioAuthListItemView.setCommonName(mContext.getString(R.string.face_bio_setting))
            BiometricAuthenticationGroupSetting.FINGER_PRINT_AND_GESTURE_CODE ->  helper.bioAuthListItemView.setCommonName(mContext.getString(R.string.fingerprint_and_gesture_code_bio_setting))
        }
    }
}
