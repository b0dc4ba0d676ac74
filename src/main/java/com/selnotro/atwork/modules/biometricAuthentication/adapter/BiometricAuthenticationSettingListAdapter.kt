/*
 * Renders the biometric settings screen as CommonItemView rows, one per
 * BiometricAuthenticationSettingItemType. GESTURE_CODE and FINGER_PRINT rows show a switch whose
 * state is read from PersonalShareInfo. EDIT_GESTURE_CODE, PROTECT_SETTING and
 * PROTECT_DURATION_SETTING rows are plain clickable rows. Both kinds of click are passed on with
 * the row position to listeners the caller sets: one for switches and one for whole-row clicks.
 * The duration row also shows the protectDurationShow text on its right.
 */
package com.selnotro.atwork.modules.biometricAuthentication.adapter

import android.view.View
import android.view.ViewGroup
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.component.recyclerview.BaseQuickAdapter
import com.selnotro.atwork.infrastructure.shared.PersonalShareInfo
import com.selnotro.atwork.modules.biometricAuthentication.fragment.protectDurationShow
import com.selnotro.atwork.modules.biometricAuthentication.fragment.OnClickItemSwitchBtnListener
import com.selnotro.atwork.modules.biometricAuthentication.model.BiometricAuthenticationSettingItemType
import com.selnotro.atwork.modules.common.component.CommonItemView

class BiometricAuthenticationSettingListAdapter (
    private val bioAuthSettingList: List<BiometricAuthenticationSettingItemType>
) : BaseQuickAdapter<BiometricAuthenticationSettingItemType, BiometricAuthenticationSettingItemViewHolder>(bioAuthSettingList) {

    /**
     * Receives whole-row clicks for the three clickable item types; while null, those clicks do
     * nothing.
     */
    private var onClickItemCommonBtnListener: OnClickItemCommonBtnListener? = null
    /**
     * Receives switch clicks from any row, though the switch is visible only on GESTURE_CODE and
     * FINGER_PRINT rows.
     */
    private var onClickItemSwitchBtnListener: OnClickItemSwitchBtnListener? = null

    fun setOnClickItemSwitchBtnListener(onClickItemSwitchBtnListener: OnClickItemSwitchBtnListener?) {
        this.onClickItemSwitchBtnListener = onClickItemSwitchBtnListener
    }

    fun setOnClickItemCommonBtnListener(onClickItemCommonBtnListener: OnClickItemCommonBtnListener?) {
        this.onClickItemCommonBtnListener = onClickItemCommonBtnListener
    }


    override fun onCreateDefViewHolder(group: ViewGroup?, viewType: Int): BiometricAuthenticationSettingItemViewHolder {

        val itemView =  CommonItemView(mContext)

        val holder = BiometricAuthenticationSettingItemViewHolder(itemView)

        // Attached once per holder; the position is read from the holder at click time, so the
        // listener gets the value current at that moment.
        itemView.switchBtn.setOnClickNotPerformToggle {
           val clickPosition = holder.realPosition
            if (onClickItemSwitchBtnListener != null) {
                onClickItemSwitchBtnListener?.onClick(itemView,clickPosition)
            }
        }

        return holder
    }


    /**
     * Switch visibility, right-hand text, click listener and title are set on every bind because a
     * reused view may have shown another item type; a hidden switch keeps its old checked state.
     */
    override fun convert(helper: BiometricAuthenticationSettingItemViewHolder, item: BiometricAuthenticationSettingItemType) {

        when(item) {
            BiometricAuthenticationSettingItemType.GESTURE_CODE,BiometricAuthenticationSettingItemType.FINGER_PRINT -> helper.bioAuthListItemView.showSwitchButton(true)
            else -> helper.bioAuthListItemView.showSwitchButton(false)
        }

        // Checked state is read from PersonalShareInfo on every bind, so it mirrors the stored
        // setting rather than the switch's previous state.
        when(item) {
            BiometricAuthenticationSettingItemType.GESTURE_CODE ->  helper.bioAuthListItemView.switchBtn.isChecked = PersonalShareInfo.getInstance().getLockCodeSetting(mContext)
            BiometricAuthenticationSettingItemType.FINGER_PRINT -> helper.bioAuthListItemView.switchBtn.isChecked = PersonalShareInfo.getInstance().getFingerPrintSetting(mContext)
            else -> {}
        }


        // protectDurationShow is read at bind time; a later change appears only after this row is
        // bound again.
        if (BiometricAuthenticationSettingItemType.PROTECT_DURATION_SETTING == item) {
            helper.bioAuthListItemView.mTvRightest.text = protectDurationShow
            helper.bioAuthListItemView.mTvRightest.visibility = View.VISIBLE
        } else {
            helper.bioAuthListItemView.mTvRightest.visibility = View.GONE
        }

        refreshItemClickListener(item,helper)
        refreshItemShowText(helper,item)
    }

    /**
     * Sets the title for the five item types listed; any other value keeps the title the view
     * already had.
     */
    private fun refreshItemShowText(helper: BiometricAuthenticationSettingItemViewHolder, item: BiometricAuthenticationSettingItemType) {

        when (item) {
            BiometricAuthenticationSettingItemType.GESTURE_CODE -> helper.bioAuthListItemView.setCommonName(mContext.getString(R.string.gesture_code))
            BiometricAuthenticationSettingItemType.FINGER_PRINT -> helper.bioAuthListItemView.setCommonName(mContext.getString(R.string.fingerprint))
            BiometricAuthenticationSettingItemType.EDIT_GESTURE_CODE -> helper.bioAuthListItemView.setCommonName(mContext.getString(R.string.edit_gesture_code))
            BiometricAuthenticationSettingItemType.PROTECT_SETTING -> helper.bioAuthListItemView.setCommonName(mContext.getString(R.string.client_second_authentication_setting))
            BiometricAuthenticationSettingItemType.PROTECT_DURATION_SETTING -> helper.bioAuthListItemView.setCommonName(mContext.getString(R.string.authentication_valid_duration_setting))
        }

    }

    /**
     * Whole-row clicks are enabled only for EDIT_GESTURE_CODE, PROTECT_SETTING and
     * PROTECT_DURATION_SETTING; switch rows report clicks only through the switch.
     */
    private fun refreshItemClickListener(item: BiometricAuthenticationSettingItemType, helper: BiometricAuthenticationSettingItemViewHolder) {
        when (item) {
            BiometricAuthenticationSettingItemType.EDIT_GESTURE_CODE,
            BiometricAuthenticationSettingItemType.PROTECT_SETTING,
            BiometricAuthenticationSettingItemType.PROTECT_DURATION_SETTING -> {
                // A new lambda is set on each bind and reads helper.realPosition when the click
                // happens.
                helper.bioAuthListItemView.setOnClickListener {
                    if (onClickItemCommonBtnListener != null) {
                        onClickItemCommonBtnListener?.onClick(helper.bioAuthListItemView, helper.realPosition)
                    }
                }
            }
            else -> {
                // Clearing the listener matters because the view may be reused from a clickable
                // row; without it, a switch row would still call the common listener.
                helper.bioAuthListItemView.setOnClickListener(null)
            }
        }
    }
}
