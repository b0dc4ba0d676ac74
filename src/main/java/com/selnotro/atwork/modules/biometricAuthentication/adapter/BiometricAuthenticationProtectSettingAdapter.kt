/*
 * Shows one switch row per BiometricAuthenticationProtectItemType. Each row is titled after a main
 * tab or a fixed string resource, and its switch is checked when BiometricAuthentication reports
 * that item as protected. Switch clicks are not acted on here: they go to the
 * OnClickItemSwitchBtnListener set by the caller, together with the row position, so the caller
 * decides what changes. The domain setting from DomainSettingsManager decides on each bind whether
 * the switches can be used.
 */
package com.selnotro.atwork.modules.biometricAuthentication.adapter

import android.view.ViewGroup
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.component.recyclerview.BaseQuickAdapter
import com.selnotro.atwork.infrastructure.manager.DomainSettingsManager
import com.selnotro.atwork.infrastructure.model.biometricAuthentication.BiometricAuthenticationProtectItemType
import com.selnotro.atwork.infrastructure.model.setting.remote.domain.CommonUsingSetting
import com.selnotro.atwork.modules.biometricAuthentication.BiometricAuthentication
import com.selnotro.atwork.modules.biometricAuthentication.fragment.OnClickItemSwitchBtnListener
import com.selnotro.atwork.modules.common.component.CommonItemView
import com.selnotro.atwork.modules.main.helper.TabHelper
import com.w6s.base.BasicApplication

class BiometricAuthenticationProtectSettingAdapter(
    private val bioAuthProtectSettingList: List<BiometricAuthenticationProtectItemType>
) : BaseQuickAdapter<BiometricAuthenticationProtectItemType, BiometricAuthenticationProtectSettingItemViewHolder>(bioAuthProtectSettingList) {

    /**
     * Null until setOnClickItemSwitchBtnListener is called; while null, the safe call drops switch
     * clicks.
     */
    private var onClickItemSwitchBtnListener : OnClickItemSwitchBtnListener?  = null

    fun setOnClickItemSwitchBtnListener(onClickItemSwitchBtnListener: OnClickItemSwitchBtnListener?) {
        this.onClickItemSwitchBtnListener = onClickItemSwitchBtnListener
    }

    override fun onCreateDefViewHolder(group: ViewGroup?, viewType: Int) : BiometricAuthenticationProtectSettingItemViewHolder {

        val commonItemView = CommonItemView(mContext)
        // Every row in this list has a visible switch and no divider line, set once when the view
        // is created rather than on each bind.
        commonItemView.showSwitchButton(true)
        commonItemView.setLineVisible(false)
        val holder = BiometricAuthenticationProtectSettingItemViewHolder(commonItemView)

        // Registered once per holder; the lambda reads holder.realPosition when the click happens,
        // not when the holder is created.
        commonItemView.switchBtn.setOnClickNotPerformToggle {
           val position =  holder.realPosition
            onClickItemSwitchBtnListener?.onClick(commonItemView,position)
        }

        return holder
    }

    override fun convert(helper: BiometricAuthenticationProtectSettingItemViewHolder, item: BiometricAuthenticationProtectItemType) {
        when (item) {
            // Tab-backed items take their title from TabHelper by a fixed tab key, so the label is
            // whatever getTabName returns for that key.
            BiometricAuthenticationProtectItemType.IM -> helper.protectSettingListItemView.setCommonName(TabHelper.getTabName("im"))
            BiometricAuthenticationProtectItemType.CONTACT -> helper.protectSettingListItemView.setCommonName(TabHelper.getTabName("contact"))
            BiometricAuthenticationProtectItemType.WORKBENCH -> helper.protectSettingListItemView.setCommonName(TabHelper.getTabName("workbench"))
            BiometricAuthenticationProtectItemType.APP -> helper.protectSettingListItemView.setCommonName(TabHelper.getTabName("app"))
            BiometricAuthenticationProtectItemType.ME -> helper.protectSettingListItemView.setCommonName(TabHelper.getTabName("me"))
            // Items with no tab use string resources; a type not listed falls into the empty else
            // and keeps whatever title the reused view last had.
            BiometricAuthenticationProtectItemType.WALLET -> helper.protectSettingListItemView.setCommonName(BasicApplication.getResourceString(R.string.wallet))
            BiometricAuthenticationProtectItemType.CIRCLE -> helper.protectSettingListItemView.setCommonName(BasicApplication.getResourceString(R.string.college_circle))
            BiometricAuthenticationProtectItemType.EMAIL -> helper.protectSettingListItemView.setCommonName(BasicApplication.getResourceString(R.string.my_email))
            BiometricAuthenticationProtectItemType.FAVORITE -> helper.protectSettingListItemView.setCommonName(BasicApplication.getResourceString(R.string.favorite))
            BiometricAuthenticationProtectItemType.DROPBOX -> helper.protectSettingListItemView.setCommonName(BasicApplication.getResourceString(R.string.my_dropbox))
            else -> {
            }
        }

        // The checked state comes from BiometricAuthentication on every bind, not from the
        // switch's own last state.
        helper.protectSettingListItemView.switchBtn.isChecked = BiometricAuthentication.havingBiometricAuthenticationProtectContent(item)


        // When the domain setting equals CommonUsingSetting.FORCE the switch is disabled, so the
        // user cannot change protection for that item; any other result, including null, leaves it
        // enabled.
        helper.protectSettingListItemView.switchBtn.isEnabled =  CommonUsingSetting.FORCE != DomainSettingsManager.getInstance().handleBiometricAuthenticationSetting()
    }
}
