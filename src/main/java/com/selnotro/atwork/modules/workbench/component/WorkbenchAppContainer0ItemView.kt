/*
 * Shows one app slot in a workbench app container card: an add placeholder when the slot has no
 * app bundle, or else the app's icon, localized title, optional remove button and light-app notice
 * badge. Both constructors inflate the binding and cache the remove button, and callers then drive
 * display through refreshView, which picks the path and hands the badge to refreshLightNotice.
 */
package com.selnotro.atwork.modules.workbench.component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import com.velbevan.ktx.viewbinding.nonreflection.inflate
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.skin.theme.core.skin.resourse.SkinThemeResource
import com.selnotro.atwork.api.sdk.app.model.AppNoticeData
import com.selnotro.atwork.databinding.ComponentWorkbenchItemAppContainer0Binding
import com.selnotro.atwork.infrastructure.model.app.AppBundles
import com.selnotro.atwork.infrastructure.model.workbench.WorkbenchCard
import com.selnotro.atwork.modules.main.data.TabNoticeManager
import com.selnotro.atwork.modules.workbench.model.WorkbenchAppContainerItemDataWrapper
import com.selnotro.atwork.utils.AppIconHelper
import com.w6s.ctxApp

class WorkbenchAppContainer0ItemView : RelativeLayout {

    private val binding = inflate(ComponentWorkbenchItemAppContainer0Binding::inflate)

    constructor(context: Context) : super(context) {

        findViews()
        initViews()
    }

    /**
     * Assigned in findViews during construction, so it is ready once either constructor returns.
     */
    lateinit var ivAppRemoveView: ImageView

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {

        findViews()
        initViews()
    }

    private fun findViews() {

        ivAppRemoveView = binding.ivAppRemove
    }

    private fun initViews() {

    }


    fun refreshView(itemDataWrapper: WorkbenchAppContainerItemDataWrapper, card: WorkbenchCard?) {
        // show the icon shadow only when the skin's surface background is white
        if (ctxApp.getColor(R.color.white) == SkinThemeResource.getColor(ctxApp, R.color.skin_surface_background1_normal)) {
            binding.rlIconBg.setBackgroundResource(R.mipmap.icon_app_shadow_bg)
        } else {
            // Resource id 0 clears any shadow set by an earlier refresh under a white skin.
            binding.rlIconBg.setBackgroundResource(0)
        }

        // A null bundle marks an empty slot, so the name, remove button and notice view are hidden
        // and the admin check is skipped.
        if (itemDataWrapper.appBundle == null) {
            binding.ivAppIcon.setImageResource(R.mipmap.icon_item_workbench_card_app_add)
            binding.tvAppName.text = ""
            binding.tvAppName.visibility = View.GONE
            binding.ivAppRemove.visibility = View.GONE
            binding.vAppItemView.visibility = View.GONE
            return
        }

        // A null card hides the remove button, the same as adminDisplay being false.
        binding.ivAppRemove.visibility = if (card?.adminDisplay == true) View.VISIBLE else View.GONE

        refreshView(itemDataWrapper.appBundle!!)
    }

    /**
     * Never touches the remove button, so its visibility stays as the caller last set it.
     */
    fun refreshView(appBundle: AppBundles) {
        AppIconHelper.setAppIcon(context, appBundle, binding.ivAppIcon, true)
        binding.tvAppName.text = appBundle.getTitleI18n(ctxApp)
        binding.tvAppName.visibility = View.VISIBLE

        refreshLightNotice(appBundle)
    }

    private fun refreshLightNotice(bundles: AppBundles) {
        if (bundles.isLightAppBundle) {
            val lightNoticeData: AppNoticeData? = TabNoticeManager.getInstance().getLightNoticeData(bundles.mBundleId)
            // Only light apps with notice data whose shouldShowNotice is true keep the badge;
            // every other case falls through and hides it.
            if (lightNoticeData != null && lightNoticeData.shouldShowNotice()) {
                binding.vAppItemView.refreshLightNotice(lightNoticeData)
                binding.vAppItemView.visibility = View.VISIBLE
                return
            }
        }

        binding.vAppItemView.visibility = View.GONE
    }

}
