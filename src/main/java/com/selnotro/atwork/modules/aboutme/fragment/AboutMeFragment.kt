/*
 * Builds the "me" tab in code: a header with the signed-in user's name and account, then a list of
 * text rows, each opening one screen or action. refreshUI clears and rebuilds the header and rows
 * from stored state. It runs when the view is created, on every resume, after a skin change, and
 * when either local broadcast arrives. The receiver is registered in onViewCreated and
 * unregistered in onDestroyView, so it lives only while the view exists.
 */
package com.selnotro.atwork.modules.aboutme.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.skin.theme.core.skin.extension.toSkinColor
import com.velbevan.workplus.ui.component.dialogFragment.AtworkAlertDialog
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.utils.DensityUtil
import com.selnotro.atwork.modules.aboutme.route.UserRouteAction
import com.selnotro.atwork.modules.androidLauncherIcon.ui.activity.AppIconSettingActivity
import com.selnotro.atwork.modules.aboutatwork.activity.AboutAtWorkActivity
import com.selnotro.atwork.modules.biometricAuthentication.activity.BiometricAuthenticationGroupSettingActivity
import com.selnotro.atwork.modules.device.activity.LoginDevicesActivity
import com.selnotro.atwork.modules.dev.activity.ApiSettingActivity
import com.selnotro.atwork.modules.dev.activity.DevSettingActivity
import com.selnotro.atwork.modules.emblem.activity.EmblemWallActivity
import com.selnotro.atwork.modules.emblem.activity.MyEmblemActivity
import com.selnotro.atwork.modules.login.util.LoginHelper
import com.selnotro.atwork.modules.robot.activity.RobotSwitchActivity
import com.selnotro.atwork.modules.route.model.RouteParams
import com.selnotro.atwork.modules.setting.activity.DarkModeSettingActivity
import com.selnotro.atwork.modules.setting.activity.PwdModifyActivity
import com.selnotro.atwork.modules.vpn.activity.VpnListActivity
import com.selnotro.atwork.modules.vpn.service.WorkplusVpnManager
import com.selnotro.atwork.modules.wallet_1.activity.MyWalletActivity
import com.selnotro.atwork.modules.workStatus.ui.activity.WorkStatusActivity
import com.selnotro.atwork.support.NoticeTabAndBackHandledFragment
import com.velbevan.workplus.module.docs_center.activity.DocsCenterActivity
import com.velbevan.workplus.module.favorite.activity.FavoriteActivity
import com.w6s.ctxApp

/**
 * The "me" tab: the signed-in user, one's own screens (favourites, wallet, emblems, work status,
 * documents), the settings of the account and the device (dark mode, robot, app
 * icon, biometric lock, VPN, server and developer settings) and logout.
 */
class AboutMeFragment : NoticeTabAndBackHandledFragment() {

    companion object {
        /**
         * Sent when the wallet's account binding changed, so the page shows it again.
         */
        const val ACTION_CHECK_ACCOUNT_BIND_NOTICE = "ACTION_CHECK_ACCOUNT_BIND_NOTICE"

        /**
         * This action is private, and only refreshAbsolutely sends it, so outside code refreshes
         * through that method.
         */
        private const val ACTION_REFRESH_ABOUT_ME = "ACTION_REFRESH_ABOUT_ME"

        /**
         * Rebuilds the page from the stored state (e.g. after another VPN was selected).
         */
        @JvmStatic
        fun refreshAbsolutely() {
            // Uses the application context, so any caller can trigger a refresh without holding
            // the fragment. Nothing happens if no view has registered the receiver.
            LocalBroadcastManager.getInstance(ctxApp).sendBroadcast(Intent(ACTION_REFRESH_ABOUT_ME))
        }
    }

    /**
     * Set in findViews; reading them before that throws UninitializedPropertyAccessException.
     */
    private lateinit var tvName: TextView
    private lateinit var tvAccount: TextView
    private lateinit var llItems: LinearLayout

    /**
     * Both actions lead to the same full rebuild; the intent is not inspected.
     */
    private val refreshReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            refreshUI()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_about_me, container, false)
    }

    override fun findViews(view: View) {
        tvName = view.findViewById(R.id.tv_user_name)
        tvAccount = view.findViewById(R.id.tv_account)
        llItems = view.findViewById(R.id.ll_items)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refreshUI()

        val filter = IntentFilter().apply {
            addAction(ACTION_REFRESH_ABOUT_ME)
            addAction(ACTION_CHECK_ACCOUNT_BIND_NOTICE)
        }
        // Registered once per view. A recreated view registers again only after onDestroyView has
        // removed the old registration.
        LocalBroadcastManager.getInstance(ctxApp).registerReceiver(refreshReceiver, filter)
    }

    override fun onDestroyView() {
        // Unregistered before the view goes, so a broadcast never rebuilds rows on a destroyed
        // view.
        LocalBroadcastManager.getInstance(ctxApp).unregisterReceiver(refreshReceiver)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Also picks up changes made on screens opened from these rows, such as a newly selected
        // VPN name.
        refreshUI()
    }

    /**
     * The header and the rows hold resolved colours, so they are set again after each skin change.
     */
    override fun applySkin() {
        super.applySkin()
        // Without a view, the lateinit fields may be unset, so the skin is applied only once a
        // view exists.
        if (view == null) return
        (tvName.parent as View).setBackgroundColor(R.color.skin_surface_background1_normal.toSkinColor(requireContext()))
        // The rows are rebuilt so each takes the new skin colours, which addItem resolves only
        // once, at creation.
        refreshUI()
    }

    private fun refreshUI() {
        // Returns when the fragment is detached, because the later calls need a context.
        val context = context ?: return
        tvName.text = LoginUserInfo.getInstance().getLoginUserName(context)
        tvAccount.text = LoginUserInfo.getInstance().getLoginUserUserName(context)

        // Clearing first keeps each refresh from appending a second set of the 18 rows.
        llItems.removeAllViews()
        addItem(R.string.start_my_qrcode) {
            // The QR code screen is opened through a route URI handled by UserRouteAction, rather
            // than by starting an activity here.
            UserRouteAction(RouteParams.newRouteParams().setUri(Uri.parse("workplus://user/businessCard/qrcode")).build()).action(context)
        }
        addItem(R.string.favorite) { startActivity(FavoriteActivity.getIntent(context)) }
        addItem(R.string.wallet) { startActivity(MyWalletActivity.getIntent(context)) }
        addItem(R.string.my_emblem) { MyEmblemActivity.startActivity(context) }
        addItem(R.string.start_emblem_wall) { EmblemWallActivity.startActivity(context) }
        addItem(R.string.work_status) { WorkStatusActivity.startActivity(context) }
        addItem(R.string.docs_center) { DocsCenterActivity.startActivity(context) }
        addItem(R.string.start_dark_mode) { startActivity(DarkModeSettingActivity.getIntent(context)) }
        addItem(R.string.robot) { startActivity(RobotSwitchActivity.getIntent(context)) }
        addItem(R.string.start_app_icon) { startActivity(AppIconSettingActivity.getIntent(context)) }
        addItem(R.string.modify_pwd_title) { startActivity(PwdModifyActivity.getIntent(context)) }
        addItem(R.string.start_biometric_lock) { BiometricAuthenticationGroupSettingActivity.startSetupBiometricAuthenticationGroupSettingsActivity(context) }
        // The only row with a value: the name of the selected VPN, shown after the title.
        addItem(R.string.start_vpn, WorkplusVpnManager.getSelectedVpnName()) { startActivity(VpnListActivity.getIntent(context)) }
        addItem(R.string.start_api_setting) { ApiSettingActivity.startSetupApiSetting(context) }
        addItem(R.string.start_dev_setting) { DevSettingActivity.startSetupDevSetting(context) }
        addItem(R.string.start_login_devices) { startActivity(LoginDevicesActivity.getIntent(context)) }
        addItem(R.string.start_about) { startActivity(AboutAtWorkActivity.getIntent(context)) }
        // Logout asks for confirmation first.
        addItem(R.string.start_logout) { confirmLogout() }
    }

    /**
     * Returns without adding a row when the fragment is detached. The row shows the title alone
     * when value is null or empty. Otherwise it shows the title, two spaces and the value in
     * brackets; for example, title T and value x give "T  (x)".
     */
    private fun addItem(titleRes: Int, value: String? = null, onClick: () -> Unit) {
        val context = context ?: return
        val item = TextView(context).apply {
            text = if (value.isNullOrEmpty()) getString(titleRes) else "${getString(titleRes)}  ($value)"
            textSize = 16f
            setPadding(DensityUtil.dip2px(16f), 0, DensityUtil.dip2px(16f), 0)
            gravity = android.view.Gravity.CENTER_VERTICAL
            // The colours are resolved to ints now, so they do not follow later skin changes by
            // themselves.
            setBackgroundColor(R.color.skin_surface_background1_normal.toSkinColor(context))
            setTextColor(R.color.skin_primary_text.toSkinColor(context))
            setOnClickListener { onClick() }
        }
        // Full-width rows 52dp high, with a 1dp gap above each.
        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(52f))
        params.topMargin = DensityUtil.dip2px(1f)
        llItems.addView(item, params)
    }

    private fun confirmLogout() {
        // LoginHelper.logout runs only from the dialog's bright button; dismissing the dialog
        // leaves the session as it is.
        AtworkAlertDialog(mActivity, AtworkAlertDialog.Type.SIMPLE)
            .setContent(R.string.start_ask_logout)
            .setClickBrightColorListener { LoginHelper.logout(mActivity) }
            .show()
    }
}
