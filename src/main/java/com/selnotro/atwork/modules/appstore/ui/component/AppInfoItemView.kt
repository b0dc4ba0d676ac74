/*
 * Shows one app-store row: name, summary, install count, icon and an action button that installs,
 * updates or opens the app. showAppItem picks a bundle, fills the binding, and wires the button
 * and row click handlers. Installing goes through AppInstallOrRemoveService and then, for light
 * apps whose offline package needs reloading, through DataPackageManager before
 * afterAppInstalledSuccess restyles the button. The App object passed in is mutated in place
 * (installed flag, install count), so the shared list data reflects the install after the row is
 * recycled.
 */
package com.selnotro.atwork.modules.appstore.ui.component

import android.view.View
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import com.velbevan.ktx.viewbinding.nonreflection.inflate
import com.velbevan.workplus.module.chat.activity.ServiceMainActivity
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.AtworkToast
import com.velbevan.workplus.ui.component.loading.AppDownloadCircleProgressBar
import com.selnotro.atwork.databinding.ViewAppStoreItemInfoBinding
import com.selnotro.atwork.infrastructure.model.app.App
import com.selnotro.atwork.infrastructure.model.app.AppBundles
import com.selnotro.atwork.manager.DataPackageManager
import com.selnotro.atwork.modules.app.manager.AppManager
import com.selnotro.atwork.modules.app.service.AppInstallOrRemoveService
import com.selnotro.atwork.modules.appstore.ui.activity.AppDetailActivity
import com.selnotro.atwork.modules.group.module.ServiceOpenAction
import com.selnotro.atwork.modules.search.model.SearchAction
import com.selnotro.atwork.modules.search.util.SearchHelper
import com.selnotro.atwork.utils.AppIconHelper
import com.selnotro.db.util.ListUtil
import com.w6s.ctxApp

class AppInfoItemView(private val fa: FragmentActivity) : LinearLayout(fa) {

    /**
     * Inflates the row layout into this LinearLayout at construction.
     */
    val binding = inflate(ViewAppStoreItemInfoBinding::inflate)

    fun showAppItem(app: App?) {
        // Falls back to the first bundle when there is no main bundle; with no bundle at all the
        // row's texts and click listeners are cleared.
        var appBundles = app?.getMainBundle()
        // The fallback runs only when mBundles is non-empty, so get(0) cannot go out of range.
        if (null == appBundles && !ListUtil.isEmpty(app?.mBundles)) {
            appBundles = app?.mBundles?.get(0)
        }
        if (null == appBundles) {
            binding.tvAppName.text = ""
            binding.tvAppSummary.text = ""
            binding.tvAppInstallCount.visibility = View.GONE
            binding.tvStatus.setOnClickListener(null)
            binding.vRoot.setOnClickListener(null)
            return
        }
        // Copies install state onto the bundle so later screens opened with this bundle see the
        // same state.
        appBundles.mIsAppInstalled = app?.mInstalled ?: false
        appBundles.mInstallCount = app?.mInstallCount ?: 0

        binding.tvAppName.text = appBundles.getTitleI18n(ctxApp)
        binding.tvAppSummary.text = appBundles.mIntro

        // Visibility follows the app's mAppIntro length, so a null or empty intro hides the
        // summary line.
        binding.tvAppSummary.visibility = if ((app?.mAppIntro?.length ?: 0) > 0) View.VISIBLE else View.GONE
        // A count of 0 hides the label; for example 12 shows the install-count string formatted
        // with "12".
        binding.tvAppInstallCount.visibility = if((app?.mInstallCount?:0) == 0) View.GONE else View.VISIBLE
        if ((app?.mInstallCount?:0) != 0) {
            binding.tvAppInstallCount.text = ctxApp.getString(R.string.app_install_count, app!!.mInstallCount.toString())
        }

        AppIconHelper.setAppIcon(fa, app, binding.ivAppIcon, false)
        showInstallStatus(app)

        // Reaching this handler means appBundles was found, which can only happen through a
        // non-null app, so the app!! below holds. The checks run in order: not installed leads to
        // install, a light app whose offline package needs reloading leads to update, anything
        // else opens the app.
        binding.tvStatus.setOnClickListener {
            if (!app!!.mInstalled) {
                onInstallApp(app, appBundles)

                return@setOnClickListener
            }

            if (appBundles.isLightAppBundle() && AppManager.getInstance().useOfflinePackageNeedReLoad(appBundles)) {
                updateLightAppPack(app, appBundles)

                return@setOnClickListener
            }

            onOpenApp(appBundles)
        }

        // Service bundles open the service screen with an empty string argument; every other
        // bundle opens the detail page.
        binding.vRoot.setOnClickListener {
            if (appBundles.isServiceAppBundle()) {
                ServiceMainActivity.startActivity(fa, appBundles, "")
                return@setOnClickListener
            }

            AppDetailActivity.startActivity(fa, appBundles)
        }
    }

    /**
     * A null app falls into the else branch; with no first bundle the light-app check is false, so
     * the button shows the open style.
     */
    private fun showInstallStatus(app: App?) {
        binding.apply {
            if (app != null && !app.mInstalled) {
                tvStatus.text = ctxApp.getString(R.string.install)
                tvStatus.setBackgroundResource(R.drawable.skin_shape_secondary_radius_4)
                tvStatus.setTextColor(ContextCompat.getColor(fa, R.color.white))
            } else {
                // Looks at the first bundle, not the main bundle chosen in showAppItem.
                val isLightAppBundle = app?.mBundles?.get(0)?.isLightAppBundle() == true // 是否是轻应用所需
                if (isLightAppBundle && AppManager.getInstance().useOfflinePackageNeedReLoad(app!!.mBundles[0])) {
                    binding.tvStatus.text = ctxApp.getString(R.string.waiting_update)
                    tvStatus.setBackgroundResource(R.drawable.skin_shape_ffbb47_radius_4)
                    tvStatus.setText(R.string.doc_update)
                    tvStatus.setTextColor(ContextCompat.getColor(fa, R.color.white))
                } else {
                    tvStatus.setText(R.string.open)
                    tvStatus.setBackgroundResource(R.drawable.skin_shape_f0f3f5_radius_4)
                    tvStatus.setTextColor(ContextCompat.getColor(fa, R.color.skin_secondary))
                }
            }
        }
    }

    private fun onInstallApp(app: App?, appBundles: AppBundles) {
        // The callback runs after the install completes; a light app that still needs its offline
        // package is routed to updateLightAppPack, and that path later calls
        // afterAppInstalledSuccess with changeCount false.
        AppInstallOrRemoveService.manualInstallAppBundle(fa, appBundles) {
            if (appBundles.isLightAppBundle() && AppManager.getInstance().useOfflinePackageNeedReLoad(appBundles)) {
                updateLightAppPack(app, appBundles)
            } else {
                afterAppInstalledSuccess(app, true)
            }
        }
    }

    /**
     * While loading, the status button is hidden and the progress ring shown; success and error
     * both restore the button.
     */
    private fun updateLightAppPack(app: App?, appBundles: AppBundles) {
        DataPackageManager.loadData(fa, appBundles, object : DataPackageManager.OnLoadDataListener {

            override fun onStart() {
                binding.tvStatus.visibility = View.INVISIBLE
                binding.appLoadingProgress.visibility = View.VISIBLE
            }

            // Success passes changeCount false, so updating an offline package never raises the
            // install count.
            override fun onSuccess() {
                binding.tvStatus.visibility = View.VISIBLE
                binding.appLoadingProgress.visibility = View.GONE

                afterAppInstalledSuccess(app, false)
            }

            override fun onError() {
                binding.tvStatus.visibility = View.VISIBLE
                binding.appLoadingProgress.visibility = View.GONE

                // On error the app's install state is left unchanged and a retry message is shown.
                AtworkToast.showResToast(R.string.retry)
            }

            override fun downloadProgress(progress: Double, total: Double) {
                binding.appLoadingProgress.status = AppDownloadCircleProgressBar.Status.Loading
                // Progress is truncated to an int, such as 42.7 becoming 42; total is not used.
                binding.appLoadingProgress.progress = progress.toInt()
            }

        })
    }

    private fun onOpenApp(appBundles: AppBundles) {
        // The analytics event is sent before the app is opened.
        AppManager.getInstance().sendAppBundleAnalyseEvent(appBundles)

        SearchHelper.handleSearchResultCommonClick(fa, "", appBundles, SearchAction.DEFAULT, ServiceOpenAction().apply {
            openChatDetail = true
        })
    }

    /**
     * Marks the app installed and gives the button the open style.
     */
    private fun afterAppInstalledSuccess(app: App?, changeCount: Boolean) {
        app?.mInstalled = true

        // 当安装成功
        binding.apply {
            tvStatus.text = ctxApp.getString(R.string.open)
            tvStatus.setBackgroundResource(R.drawable.skin_shape_f0f3f5_radius_4)
            tvStatus.setTextColor(ContextCompat.getColor(fa, R.color.skin_secondary))

            // The count only grows when changeCount is true and the count is not 0; for example 5
            // becomes 6, while 0 stays hidden because the label was set to GONE.
            if (0 == app?.mInstallCount || !changeCount) {
                return
            }

            app!!.mInstallCount++
            tvAppInstallCount.text = ctxApp.getString(R.string.app_install_count, app.mInstallCount.toString())
        }
    }
}
