/*
 * Lists face-recognition settings as CommonItemView rows, one per FaceBioSetting. Only the
 * FACE_LOGIN row shows a switch, checked from the logged-in user's mCloudAuthEnabled flag. Switch
 * clicks go to a caller-set callback with the row view and its position. setLoginUser must be
 * called before rows are bound for the switch to reflect that user.
 */
package com.selnotro.atwork.modules.biometricAuthentication.adapter

import android.view.ViewGroup
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.component.recyclerview.BaseQuickAdapter
import com.selnotro.atwork.infrastructure.model.user.User
import com.selnotro.atwork.modules.biometricAuthentication.model.FaceBioSetting
import com.selnotro.atwork.modules.common.component.CommonItemView

class FaceBioSettingListAdapter(
    private val bioAuthSettingList: List<FaceBioSetting>
) : BaseQuickAdapter<FaceBioSetting, FaceBioSettingItemViewHolder>(bioAuthSettingList) {


    /**
     * Null until setLoginUser is called; while null, the FACE_LOGIN switch binds as unchecked.
     */
    private var loginUser : User? = null

    private var onclickSwitch: ((view: CommonItemView, pos: Int) -> Unit)? = null

    fun setLoginUser(loginUser: User?) {
        this.loginUser = loginUser
    }

    fun setOnclickSwitch(onclickSwitch: ((view: CommonItemView, pos: Int) -> Unit)?) {
        this.onclickSwitch = onclickSwitch
    }

    override fun onCreateDefViewHolder(group: ViewGroup?, viewType: Int): FaceBioSettingItemViewHolder {
        val itemView =  CommonItemView(mContext)
        val holder =  FaceBioSettingItemViewHolder(itemView)

        // The position is read from the holder when the click happens; with no callback set, the
        // click is ignored.
        itemView.switchBtn.setOnClickNotPerformToggle {
            onclickSwitch?.invoke(itemView , holder.realPosition)
        }

        return holder
    }

    override fun convert(helper: FaceBioSettingItemViewHolder, item: FaceBioSetting) {

        when(item) {
            FaceBioSetting.FACE_LOGIN -> {
                helper.bioAuthListItemView.showSwitchButton(true)
                // Comparing with true turns a null user into an unchecked switch.
                helper.bioAuthListItemView.switchBtn.isChecked = loginUser?.mCloudAuthEnabled == true

            }
            else -> helper.bioAuthListItemView.showSwitchButton(false)
        }
        refreshItemShowText(helper,item)
    }


    /**
     * CHANGE_FACE_NEGATIVE and EXPERIENCE_FACE rows get a title but no switch and no click handler
     * in this adapter.
     */
    private fun refreshItemShowText(helper: FaceBioSettingItemViewHolder, item: FaceBioSetting) {

        when (item) {
            FaceBioSetting.FACE_LOGIN -> helper.bioAuthListItemView.setCommonName(mContext.getString(R.string.bio_face_title))
            FaceBioSetting.CHANGE_FACE_NEGATIVE -> helper.bioAuthListItemView.setCommonName(mContext.getString(R.string.change_face_negative))
            FaceBioSetting.EXPERIENCE_FACE -> helper.bioAuthListItemView.setCommonName(mContext.getString(R.string.experience_face))

        }

    }


}
