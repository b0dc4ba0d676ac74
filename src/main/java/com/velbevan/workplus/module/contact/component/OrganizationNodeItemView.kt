/*
 * Renders one organization node row in a contact tree: the node name, an optional head count, a
 * select checkbox and an expand control. setNodeData acts only when the model is an
 * OrganizationResult; any other model leaves the row as it was. Taps on the checkbox and on the
 * expand text go to onExpandListener, which the owner sets; while it is null, taps are dropped.
 */
package com.velbevan.workplus.module.contact.component

import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import com.velbevan.ktx.viewbinding.nonreflection.inflate
import com.velbevan.workplus.module.contact.inter.OnOrgNodeExpandListener
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.api.sdk.organization.requstModel.OrganizationViewRangeAction
import com.selnotro.atwork.databinding.ItemOrganizationNodeBinding
import com.selnotro.atwork.infrastructure.manager.DomainSettingsManager
import com.selnotro.atwork.infrastructure.model.ContactModel
import com.selnotro.atwork.infrastructure.model.orgization.data.OrganizationResult
import com.selnotro.atwork.modules.group.module.UserSelectControlAction

/**
 * The binding is inflated once, when the view is built, and reused on each setNodeData call. For
 * that reason each branch below sets both outcomes (count text, checkbox visibility) instead of
 * only one.
 */
class OrganizationNodeItemView(val ctx: Context, val notAllowSelectedList: ArrayList<String>): RelativeLayout(ctx), BaseNodeItemView {

    private val binding = inflate(ItemOrganizationNodeBinding::inflate)

    var onExpandListener: OnOrgNodeExpandListener? = null

    override fun setNodeData(
        model: ContactModel,
        selectAction: UserSelectControlAction,
        rangeAction: OrganizationViewRangeAction
    ) {
        if (model is OrganizationResult) {
            binding.tvOrgNodeName.text = model.name
            // The count text is set only when counting is enabled. Otherwise tvOrgNodeCount is
            // cleared.
            if (model.orgDisplayCounting()) {
                //播展示人数
                binding.tvOrgNodeCount.text = "(${model.allEmployeeCount})"
            } else {
                binding.tvOrgNodeCount.text = ""
            }

            val ivSelect = binding.ivSelect
            // The checkbox appears only in multi-select mode. For example, isSelectMode true with
            // isSingleSelectMode false gives VISIBLE, and single-select mode or a non-select range
            // gives GONE.
            if (rangeAction.isSelectMode && !selectAction.isSingleSelectMode) {
                ivSelect.visibility = View.VISIBLE
            } else {
                ivSelect.visibility = View.GONE
            }
            ivSelect.isChecked = model.selected
            // The disabled icon wins over the selection state, so a model with notAllowSelect true
            // shows it even when selected is true.
            ivSelect.background = if (model.notAllowSelect) {
                ctx.getDrawable(R.mipmap.w6s_skin_img_icon_selected_disable)
            } else {
                ctx.getDrawable(
                    if (model.selected) R.mipmap.icon_bing_item_selected else R.mipmap.icon_bing_item_unselected
                )
            }

            // The listeners are set again on each bind, so a reused row reports the model it shows
            // now, not an earlier one.
            ivSelect.setOnClickListener {
                onExpandListener?.onItemClick(model)
            }

            binding.tvExpand.setOnClickListener {
                onExpandListener?.onExpand(model)
            }

        }
    }

}

/**
 * Counting is on if the node's own flag is set or the domain setting "ORG_DISPLAY_COUNTING" equals
 * "1". A missing setting (null) compares false.
 */
private fun OrganizationResult.orgDisplayCounting(): Boolean {
    return this.counting || "1" == DomainSettingsManager.getInstance().getEnvSettingValueOrNull("ORG_DISPLAY_COUNTING")
}
