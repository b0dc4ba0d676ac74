/*
 * Runs the biometric lock settings page, with switches for fingerprint and gesture code, gesture
 * editing, the protect scope entry and a lock delay picker; top-level helpers turn the stored
 * delay into a label. Each refresh rebuilds bioAuthList from PersonalShareInfo and
 * BiometricAuthentication and sets the title bar's right button from mode, which is read from the
 * fragment arguments. Switch taps start fingerprint auth or gesture code activities, whose
 * outcomes arrive through onActivityResult or a local ACTION_REFRESH broadcast, and onResume
 * refreshes again. Leaving the page goes through BiometricAuthenticationRouter. Under a FORCE
 * domain setting with no lock open, back asks the user to log out instead.
 */
package com.selnotro.atwork.modules.biometricAuthentication.fragment

import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.infrastructure.shared.PersonalShareInfo
import com.w6s.base.BasicApplication
import com.w6s.ctxApp
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.velbevan.ktx.viewbinding.nonreflection.binding
import com.velbevan.workplus.skin.theme.core.skin.resourse.SkinThemeResource
import com.velbevan.workplus.ui.component.dialogFragment.AtworkAlertDialog
import com.selnotro.atwork.component.CommonPopSelectData
import com.selnotro.atwork.component.CommonPopSelectListDialogFragment
import com.selnotro.atwork.databinding.FragmentBiometricAuthenticationSettingsBinding
import com.selnotro.atwork.infrastructure.manager.DomainSettingsManager
import com.selnotro.atwork.infrastructure.model.setting.remote.domain.CommonUsingSetting
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.support.AtworkConfig
import com.selnotro.atwork.modules.biometricAuthentication.BiometricAuthentication
import com.selnotro.atwork.modules.biometricAuthentication.activity.BiometricAuthenticationProtectSettingActivity
import com.selnotro.atwork.modules.biometricAuthentication.adapter.BiometricAuthenticationSettingListAdapter
import com.selnotro.atwork.modules.biometricAuthentication.adapter.OnClickItemCommonBtnListener
import com.selnotro.atwork.modules.biometricAuthentication.model.BiometricAuthenticationProtectSettingType
import com.selnotro.atwork.modules.biometricAuthentication.model.BiometricAuthenticationSettingItemType
import com.selnotro.atwork.modules.biometricAuthentication.route.BiometricAuthenticationRouter
import com.selnotro.atwork.modules.biometricAuthentication.util.BiometricAuthenticationBroadcastGun
import com.selnotro.atwork.modules.common.component.CommonItemView
import com.selnotro.atwork.modules.gesturecode.activity.GestureCodeInputActivity
import com.selnotro.atwork.modules.gesturecode.activity.GestureCodeLockActivity
import com.selnotro.atwork.modules.login.util.LoginHelper
import com.selnotro.atwork.support.BackHandledFragment

/**
 * Reads the stored delay in milliseconds and shows it in whole minutes; integer division drops the
 * remainder, so 300000 ms shows as 5 minutes and 90000 ms as 1.
 */
fun getProtectDurationShow(): String {
    val biometricAuthenticationDuration = PersonalShareInfo.getInstance().getBiometricAuthenticationDuration(ctxApp)
    return getProtectDurationShow(biometricAuthenticationDuration/ 60 / 1000)
}

/**
 * The JvmName stops this property's getter from clashing on the JVM with the no-argument
 * getProtectDurationShow function.
 */
val protectDurationShow: String @JvmName("protectDurationShowText") get() = getProtectDurationShow()

/**
 * Zero maps to the instantly string; any other value fills minutes_show, so 10 yields that string
 * with 10 in it.
 */
fun getProtectDurationShow(protectMinutes: Long): String {
    return if (0L == protectMinutes) {
        BasicApplication.getResourceString(R.string.instantly)
    } else {
        BasicApplication.getResourceString(R.string.minutes_show, protectMinutes)
    }
}

class BiometricAuthenticationSettingsFragment: BackHandledFragment(R.layout.fragment_biometric_authentication_settings) {

    /**
     * Read from the INTENT_DATA_MODE argument in initData, and 0 when that argument is absent.
     * Mode 0 hides the right title button; mode 1 with an ENABLED domain setting allows skipping;
     * every other case turns the button into a done button that needs a lock to be open.
     */
    private var mode = 0

    private val binding: FragmentBiometricAuthenticationSettingsBinding by binding(FragmentBiometricAuthenticationSettingsBinding::bind)

    /**
     * Shared with the adapter by reference; the click listeners look rows up by adapter position,
     * so this order must match what the adapter shows.
     */
    private val bioAuthList = arrayListOf<BiometricAuthenticationSettingItemType>()

    private lateinit var adapter: BiometricAuthenticationSettingListAdapter

    private lateinit var tvTitle: TextView
    private lateinit var ivBack: ImageView
    private lateinit var tvRightest: TextView

    /**
     * Delay choices in minutes; the picker shows them as labels and stores the chosen value as
     * milliseconds, so 5 is stored as 300000.
     */
    private val protectDurationSelectList = arrayListOf<Long>(0, 5, 10)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
        initData()
        registerListener()
        // The receiver registered here is removed in onDestroyView, so it only lives as long as
        // the view does.
        registerBroadcast()
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * Refreshing on every resume picks up changes made in activities started from this page, such
     * as the protect scope page or the gesture code screens.
     */
    override fun onResume() {
        super.onResume()
        refreshUI()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        unregisterBroadcast()
    }

    override fun findViews(view: View) {
        tvTitle = view.findViewById(R.id.title_bar_common_title)
        ivBack = view.findViewById(R.id.title_bar_common_back)
        tvRightest = view.findViewById(R.id.title_bar_common_right_text)
    }

    /**
     * Three outcomes. Under FORCE with no lock open, a logout confirmation appears and the press
     * is consumed. With nothing open and no skip allowed, a pending router action is cancelled.
     * Otherwise the pending action runs and the reset mode is set to -1. The last two outcomes
     * both close the page.
     */
    override fun onBackPressed(): Boolean {
        if (shouldInterceptOnBackPressed()) {
            // Logout happens only on the dialog's bright button; closing the dialog any other way
            // leaves the user on this page.
            AtworkAlertDialog(activity, AtworkAlertDialog.Type.SIMPLE)
                .setContent(R.string.ask_sure_to_log_out)
                .setClickBrightColorListener {
                    logout()
                }.show()

            return true
        }

        // modeCanJump counts as a valid exit even when every lock is off, so skipping in mode 1
        // still runs the router action.
        if (!BiometricAuthentication.isAnyBioProtectOpen() && !modeCanJump()) {
            if (BiometricAuthenticationRouter.shouldAction()) {
                activity?.let {
                    BiometricAuthenticationRouter.cancel(it)
                }
            }
        } else {
            if (BiometricAuthenticationRouter.shouldAction()) {
                activity?.let {
                    BiometricAuthenticationRouter.action(it)

                    resetPersonalModeNone()
                }
            }
        }

        // mdm 生物识别设置为 必需打开, 那么一个都不打开的情况走不到这里, 即 AnyBioProtectOpen 是 True
        finish()
        return false

    }

    private fun logout() {
        LoginHelper.logout(mActivity)
    }

    private fun resetPersonalModeNone() {
        PersonalShareInfo.getInstance().setResetMode(ctxApp, -1)
    }


    /**
     * Intercepts only when the domain setting is FORCE and BiometricAuthentication reports no
     * protection open; any other domain value never intercepts.
     */
    private fun shouldInterceptOnBackPressed(): Boolean {

        return if (CommonUsingSetting.FORCE == DomainSettingsManager.getInstance().handleBiometricAuthenticationSetting()) {
            BiometricAuthentication.isAnyBioProtectOpen().not()
        } else {
            false
        }
    }

    /**
     * Request 1 returns from verifying the existing gesture code and turns the lock off, clearing
     * the last lock time, the router and the delay. Request 0 returns from entering a new code and
     * turns the lock on. A result other than RESULT_OK changes nothing, and onResume then rebuilds
     * the list from the unchanged settings.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (Activity.RESULT_OK != resultCode) {
            return
        }

        if (1 ==  requestCode) {
            PersonalShareInfo.getInstance().setLockCodeSetting(mActivity, false)
            LoginUserInfo.getInstance().mLastCodeLockTime = -1
            BiometricAuthenticationRouter.clear()
            // The delay goes back to 0, which getProtectDurationShow labels as instantly.
            PersonalShareInfo.getInstance().setBiometricAuthenticationDuration(ctxApp, 0L)

            return
        }

        if (0 ==  requestCode) {
            PersonalShareInfo.getInstance().setLockCodeSetting(mActivity, true)
            LoginUserInfo.getInstance().mIsInitOpenCodeLock = true
        }
    }

    /**
     * 模式为 1 且生物识别设置为启用时可跳过: true 显示可跳过按钮, 否则显示完成按钮
     */
    private fun modeCanJump(): Boolean {
        if (1 != this.mode) {
            return false
        }

        if (CommonUsingSetting.ENABLED != DomainSettingsManager.getInstance().handleBiometricAuthenticationSetting()) {
            return false
        }

        return true

    }

    /**
     * Mode 0 hides the button; otherwise it becomes a skip-or-done button when modeCanJump is
     * true, or else a done button that is enabled only while a lock is open.
     */
    private fun refreshRightTextUI() {

        if (0 == this.mode) {
            tvRightest.visibility = View.GONE
            return
        }

        if (modeCanJump()) {
            refreshRightTextUICanJump()
        } else {
            refreshRightTextUIMustDone()
        }

    }

    /**
     * In skip mode the button stays enabled: it reads done once any lock is open, and skip while
     * none is.
     */
    private fun refreshRightTextUICanJump() {
        tvRightest.setTextColor(SkinThemeResource.getColor(ctxApp, R.color.skin_primary_text))
        if (BiometricAuthentication.isAnyBioProtectOpen()) {
            tvRightest.setText(R.string.done)
        } else {
            tvRightest.setText(R.string.over_jump)
        }
        tvRightest.visibility = View.VISIBLE
    }

    /**
     * Disabled and drawn in the secondary text colour until a lock is open, so this button cannot
     * end the must-done flow while nothing is set.
     */
    private fun refreshRightTextUIMustDone() {
        tvRightest.setText(R.string.done)
        tvRightest.isEnabled = BiometricAuthentication.isAnyBioProtectOpen()
        if (tvRightest.isEnabled) {
            tvRightest.setTextColor(SkinThemeResource.getColor(ctxApp, R.color.skin_primary_text))
        } else {
            tvRightest.setTextColor(SkinThemeResource.getColor(ctxApp, R.color.skin_secondary_text))
        }
        tvRightest.visibility = View.VISIBLE
    }

    /**
     * Rows follow a fixed order: fingerprint, gesture switch, edit gesture, protect scope, protect
     * delay. Edit gesture needs the gesture lock on, and the delay row needs an open lock plus the
     * START_CLIENT scope. Example: with fingerprint hardware present and both locks off, only the
     * two switches are listed.
     */
    private fun refreshBioAuthSettingList() {
        synchronized(bioAuthList) {
            bioAuthList.clear()

            if (shouldShowFingerPrintBtn()) {
                bioAuthList.add(BiometricAuthenticationSettingItemType.FINGER_PRINT)
            }

            if (shouldShowGestureLockBtn()) {
                bioAuthList.add(BiometricAuthenticationSettingItemType.GESTURE_CODE)
            }
            if (PersonalShareInfo.getInstance().getLockCodeSetting(ctxApp)) {
                bioAuthList.add(BiometricAuthenticationSettingItemType.EDIT_GESTURE_CODE)
            }
            if (BiometricAuthentication.isAnyBioProtectOpen()) {
                bioAuthList.add(BiometricAuthenticationSettingItemType.PROTECT_SETTING)

                if (BiometricAuthenticationProtectSettingType.START_CLIENT == BiometricAuthentication.getBiometricAuthenticationProtectSetting()) {
                    bioAuthList.add(BiometricAuthenticationSettingItemType.PROTECT_DURATION_SETTING)
                }

            }

        }

        adapter.notifyDataSetChanged()

    }

    /**
     * With bioAuthLockEnableJustHighPriority off, the gesture switch always shows; with it on, the
     * two switches become exclusive once one of them is enabled.
     */
    private fun shouldShowGestureLockBtn(): Boolean {
        return if (false == AtworkConfig.BIOMETRICAUTHENTICATION_CONFIG.bioAuthLockEnableJustHighPriority) {
            true
        } else {
            shouldShowGestureLockBtnInJustHighPriorityMode()
        }
    }

    /**
     * Shows the gesture switch while gesture lock is on or fingerprint is off, so turning
     * fingerprint on hides it unless gesture lock is also on.
     */
    private fun shouldShowGestureLockBtnInJustHighPriorityMode(): Boolean {
        if (PersonalShareInfo.getInstance().getLockCodeSetting(ctxApp)) {
            return true
        }

        return !PersonalShareInfo.getInstance().getFingerPrintSetting(ctxApp)
    }


    /**
     * Without fingerprint hardware the switch is hidden, whatever the config says.
     */
    private fun shouldShowFingerPrintBtn(): Boolean {
        if (!BiometricAuthentication.isFingerPrintHardwareEnable()) {
            return false
        }
        return if (false == AtworkConfig.BIOMETRICAUTHENTICATION_CONFIG.bioAuthLockEnableJustHighPriority) {
            true
        } else {
            shouldShowFingerPrintBtnInJustHighPriorityMode()
        }
    }

    /**
     * Mirrors the gesture rule: the switch shows while fingerprint is on or gesture lock is off.
     */
    private fun shouldShowFingerPrintBtnInJustHighPriorityMode(): Boolean {
        if (PersonalShareInfo.getInstance().getFingerPrintSetting(ctxApp)) {
            return true
        }
        return !PersonalShareInfo.getInstance().getLockCodeSetting(ctxApp)
    }


    /**
     * Lets other screens trigger refreshUI while this page stays visible, without waiting for
     * onResume; any other action is ignored.
     */
    private val bdcast = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if ("ACTION_REFRESH" == intent.action) {
                refreshUI()
            }
        }
    }


    private fun registerBroadcast() {
        val filter = IntentFilter().apply {
            addAction("ACTION_REFRESH")
        }

        LocalBroadcastManager.getInstance(ctxApp).registerReceiver(bdcast, filter)
    }

    private fun unregisterBroadcast() {
        LocalBroadcastManager.getInstance(ctxApp).unregisterReceiver(bdcast)
    }

    private fun refreshUI() {
        refreshRightTextUI()
        refreshBioAuthSettingList()
    }


    private fun initUI() {
        tvTitle.text = getStrings(R.string.biometric_authentication)
    }

    /**
     * getInt returns 0 when the key is missing, so a fragment without the argument behaves as mode
     * 0. The adapter must exist before registerListener attaches its listeners.
     */
    private fun initData() {
        arguments?.let {
            mode = it.getInt("INTENT_DATA_MODE")
        }

        adapter = BiometricAuthenticationSettingListAdapter(bioAuthList)
        binding.rvSettingList.adapter = this.adapter
    }

    private fun registerListener() {

        // Sets the ignore-lock-code flag only when leaving is allowed, then runs the same checks
        // as a system back press.
        ivBack.setOnClickListener {
            if (BiometricAuthentication.isAnyBioProtectOpen() || modeCanJump()) {
                PersonalShareInfo.getInstance().setIgnoreLockCode(context, true)
            }

            onBackPressed()
        }

        // Unlike back, this button never reaches the logout prompt: it is hidden in mode 0, and
        // with no open lock it is disabled unless skipping is allowed, which needs an ENABLED
        // domain setting. The ignore flag is set even on exits where the router action did not
        // run.
        tvRightest.setOnClickListener {
            if (BiometricAuthentication.isAnyBioProtectOpen() || modeCanJump()) {
                if (BiometricAuthenticationRouter.shouldAction()) {
                    activity?.let {
                        BiometricAuthenticationRouter.action(it)

                        resetPersonalModeNone()
                    }
                }
            }

            PersonalShareInfo.getInstance().setIgnoreLockCode(context, true)

            finish()
        }

        adapter.setOnClickItemCommonBtnListener(object : OnClickItemCommonBtnListener {
            override fun onClick(commonItemView: CommonItemView, position: Int) {
                val settingItemType = bioAuthList[position]
                when (settingItemType) {
                    BiometricAuthenticationSettingItemType.EDIT_GESTURE_CODE -> onClickEditGestureCode()
                    BiometricAuthenticationSettingItemType.PROTECT_SETTING -> onClickProtectSetting()
                    BiometricAuthenticationSettingItemType.PROTECT_DURATION_SETTING -> onClickProtectDurationSetting()
                    else -> {

                    }
                }
            }
        })

        adapter.setOnClickItemSwitchBtnListener(object : OnClickItemSwitchBtnListener {
            override fun onClick(commonItemView: CommonItemView, position: Int) {
                val settingItemType = bioAuthList[position]
                when (settingItemType) {
                    BiometricAuthenticationSettingItemType.FINGER_PRINT -> onClickFingerPrint(commonItemView)

                    BiometricAuthenticationSettingItemType.GESTURE_CODE -> onClickGestureCode(commonItemView)
                    else -> {

                    }
                }
            }
        })

    }

    /**
     * Lists the three delay labels with the current one marked; picking a row stores that many
     * minutes as milliseconds and redraws the list so the delay row shows the new label.
     */
    private fun onClickProtectDurationSetting() {
        val dialogFragment= CommonPopSelectListDialogFragment().apply {
            val durationList = protectDurationSelectList.map {
                getProtectDurationShow(it)
            }
            val data = CommonPopSelectData(durationList, getProtectDurationShow())
            setData(data)

            setOnClickItemListener(object : CommonPopSelectListDialogFragment.OnClickItemListener {
                override fun onClick(position: Int, item: String) {
                    val duration= protectDurationSelectList[position]
                    PersonalShareInfo.getInstance().setBiometricAuthenticationDuration(ctxApp, duration * 60 * 1000L)
                    adapter.notifyDataSetChanged()
                }

            })
        }
        dialogFragment.show(fragmentManager!!, "bioAuthProtectDurationSelectPopup")
    }

    private fun onClickProtectSetting() {
        activity?.let {
            BiometricAuthenticationProtectSettingActivity.startBiometricAuthenticationProtectActivity(it)
        }
    }

    private fun onClickEditGestureCode() {
        startActivity(GestureCodeLockActivity.getIntent(activity, GestureCodeInputActivity::class.java))
    }

    /**
     * Refuses when the system has no fingerprint set up, or when turning fingerprint off would
     * leave no lock under FORCE. Otherwise it flips the switch at once, captures the intended
     * state and starts fingerprint auth after 500 ms. Only success stores the new state; on
     * dismissal, BiometricAuthenticationBroadcastGun.refreshBioAuthSettingsUI is called.
     */
    private fun onClickFingerPrint(commonItemView: CommonItemView) {
        if (false == BiometricAuthentication.isFingerPrintSystemEnable()) {
            toast(R.string.notice_to_set_system_biometric_authentication)
            return
        }

        if (cannotClickFingerPrint()) {
            toast(R.string.notice_cannot_close_all_biometric_authentication)
            return
        }

        commonItemView.switchBtn.toggle()
        val tobeFingerPrint = commonItemView.switchBtn.isChecked

        commonItemView.postDelayed({
            FingerPrintDialogFragment.startToAuth(this, object : IFingerPrintAuthListener {
                override fun onSucceed() {
                    PersonalShareInfo.getInstance().setFingerPrintSetting(ctxApp, tobeFingerPrint)
                }

                override fun onDialogDismiss() {
                    BiometricAuthenticationBroadcastGun.refreshBioAuthSettingsUI()
                }
            })

        }, 500)


    }

    /**
     * Blocks the tap only under FORCE with gesture lock off and fingerprint on, when fingerprint
     * is the sole lock and the tap would turn it off.
     */
    private fun cannotClickFingerPrint(): Boolean {
        return CommonUsingSetting.FORCE == DomainSettingsManager.getInstance().handleBiometricAuthenticationSetting()
            && false == PersonalShareInfo.getInstance().getLockCodeSetting(ctxApp)
            && PersonalShareInfo.getInstance().getFingerPrintSetting(ctxApp)
    }

    /**
     * Flips the switch immediately, but the stored gesture setting changes only in
     * onActivityResult, after the launched screen returns RESULT_OK.
     */
    private fun onClickGestureCode(commonItemView: CommonItemView) {
        if (cannotClickGestureCode()) {
            toast(R.string.notice_cannot_close_all_biometric_authentication)
            return
        }

        commonItemView.switchBtn.toggle()

        commonItemView.postDelayed({
            routeGestureCodeLockActivity()
        }, 500)
    }

    /**
     * Mirrors cannotClickFingerPrint: blocks the tap when the gesture lock is the sole lock under
     * FORCE.
     */
    private fun cannotClickGestureCode(): Boolean {
        return CommonUsingSetting.FORCE == DomainSettingsManager.getInstance().handleBiometricAuthenticationSetting()
                && PersonalShareInfo.getInstance().getLockCodeSetting(ctxApp)
                && false == PersonalShareInfo.getInstance().getFingerPrintSetting(ctxApp)
    }

    /**
     * The request code selects the branch in onActivityResult: 1 verifies the current code to turn
     * the lock off, and 0 enters a new code to turn it on.
     */
    private fun routeGestureCodeLockActivity() {
        if (PersonalShareInfo.getInstance().getLockCodeSetting(ctxApp)) {
            startActivityForResult(GestureCodeLockActivity.getIntent(activity, 1), 1)
        } else {
            startActivityForResult(GestureCodeInputActivity.getIntent(activity, 0), 0)
        }
    }

    companion object

}
