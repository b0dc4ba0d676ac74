/*
 * Binds one employee row in the organisation tree: job title, avatar with name, and a selection
 * checkbox. setNodeData ignores any model that is not an EmployeeResult. It reads AtworkConfig to
 * decide whether the title shows, and the range and select action to decide whether the checkbox
 * shows. Clicks on the checkbox go to onExpandListener, which callers set after construction.
 */
package com.velbevan.workplus.module.contact.component

import android.app.Activity
import android.view.View
import android.widget.RelativeLayout
import com.velbevan.ktx.viewbinding.nonreflection.inflate
import com.velbevan.workplus.module.contact.inter.OnOrgNodeExpandListener
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.api.sdk.organization.requstModel.OrganizationViewRangeAction
import com.selnotro.atwork.databinding.ItemEmployeeNodeBinding
import com.selnotro.atwork.infrastructure.model.ContactModel
import com.selnotro.atwork.infrastructure.model.orgization.data.EmployeeResult
import com.selnotro.atwork.infrastructure.support.AtworkConfig
import com.selnotro.atwork.modules.contact.util.ContactInfoViewUtil
import com.selnotro.atwork.modules.group.activity.UserSelectActivity
import com.selnotro.atwork.modules.group.module.UserSelectControlAction

/**
 * notAllowSelectedList holds user ids and is consulted only when activity is a UserSelectActivity.
 */
class EmployeeNodeItemView(val activity: Activity, val notAllowSelectedList: ArrayList<String>): RelativeLayout(activity), BaseNodeItemView {

    private val binding: ItemEmployeeNodeBinding = inflate(ItemEmployeeNodeBinding::inflate)

    var onExpandListener: OnOrgNodeExpandListener? = null

    override fun setNodeData(model: ContactModel, selectAction: UserSelectControlAction, range: OrganizationViewRangeAction) {
        if (model !is EmployeeResult) return

        binding.run {
            // 职务
            tvEmployeePos.visibility = if (AtworkConfig.EMPLOYEE_CONFIG.showPeerJobTitle == true) View.VISIBLE else View.GONE
            tvEmployeePos.text = model.jobTitle

            // 员工
            ContactInfoViewUtil.handleSetDisplayShowItemContactInfo(ivEmployeeAvatar, tvEmployeeName, model, isDisplayExternal = false, isSquareImage = false)

            // 是否多选
            ivSelect.apply {

                // Example: with range.isSelectMode true but single-select mode on, the checkbox
                // stays hidden.
                visibility = if (range.isSelectMode && !selectAction.isSingleSelectMode) View.VISIBLE else View.GONE

                isChecked = model.selected

                // The disabled drawable takes precedence over selection state. A selected employee
                // whose userId is in notAllowSelectedList inside a UserSelectActivity still shows
                // as disabled. Outside that activity, only model.notAllowSelect counts.
                background = if((activity is UserSelectActivity && notAllowSelectedList.contains(model.userId)) || model.notAllowSelect) {
                        activity.getDrawable( R.mipmap.w6s_skin_img_icon_selected_disable)
                    } else {
                        activity.getDrawable( if (model.selected) R.mipmap.icon_bing_item_selected else R.mipmap.icon_bing_item_unselected)
                    }


                // The click does not toggle isChecked here. The listener receives the model and
                // has to update its selection and rebind the row.
                setOnClickListener {
                    onExpandListener?.onItemClick(model)
                }
            }
        }
    }

}
