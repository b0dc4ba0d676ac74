/*
 * Decides whether opening a page must first pass through a gesture-code or fingerprint lock
 * screen, and prompts the user to turn on biometric protection according to the domain setting.
 * Callers hand a route action to route: if the target needs protection, the action is parked in
 * routeAction and a lock activity is started, and action or cancel later runs or aborts the parked
 * action. Whether a non-mandatory lock fires depends on isLockActivate, which
 * checkBioAuthLockActivate sets after checking login, permissions, protect settings, the unlock
 * window and a 30-second exemption, and which clear resets. All state lives in this singleton: the
 * parked action, a blacklist of activity class names, protected contact ids and hash codes of
 * contexts currently showing a prompt.
 */
package com.selnotro.atwork.modules.biometricAuthentication.route

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.AsyncTask
import com.velbevan.threadGear.HighPriorityCachedTreadPoolExecutor
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.dialogFragment.AtworkAlertDialog
import com.selnotro.atwork.infrastructure.manager.DomainSettingsManager
import com.selnotro.atwork.infrastructure.model.Session
import com.selnotro.atwork.infrastructure.model.app.App
import com.selnotro.atwork.infrastructure.model.app.AppBundles
import com.selnotro.atwork.infrastructure.model.biometricAuthentication.BiometricAuthenticationProtectItemType
import com.selnotro.atwork.infrastructure.model.setting.remote.domain.CommonUsingSetting
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.shared.PersonalShareInfo
import com.selnotro.atwork.infrastructure.utils.LogUtil
import com.selnotro.atwork.infrastructure.utils.StringUtils
import com.selnotro.atwork.manager.listener.BaseQueryListener
import com.selnotro.atwork.modules.aboutatwork.activity.AppUpgradeActivity
import com.selnotro.atwork.modules.advertisement.activity.AdvertisementActivity
import com.selnotro.atwork.modules.app.manager.AppManager
import com.selnotro.atwork.modules.biometricAuthentication.BiometricAuthentication
import com.selnotro.atwork.modules.biometricAuthentication.activity.BiometricAuthenticationFallbackLoginActivity
import com.selnotro.atwork.modules.biometricAuthentication.activity.BiometricAuthenticationFingerPrintLockActivity
import com.selnotro.atwork.modules.biometricAuthentication.activity.BiometricAuthenticationSettingsActivity
import com.selnotro.atwork.modules.biometricAuthentication.model.BiometricAuthenticationProtectSettingType
import com.selnotro.atwork.modules.chat.data.ChatSessionDataWrap
import com.selnotro.atwork.modules.gesturecode.activity.GestureCodeInputActivity
import com.selnotro.atwork.modules.gesturecode.activity.GestureCodeLockActivity
import com.selnotro.atwork.modules.login.listener.ILoginFlowListener
import com.selnotro.atwork.modules.login.util.LoginHelper
import com.selnotro.atwork.modules.main.activity.MainActivity
import com.selnotro.atwork.modules.route.action.RouteAction
import com.selnotro.atwork.modules.route.manager.ActivityStack
import com.selnotro.atwork.modules.route.model.ActivityInfo
import com.selnotro.atwork.modules.route.model.IntentRouteAction
import com.selnotro.atwork.modules.search.model.SearchMessageItem
import com.selnotro.atwork.modules.voip.activity.agora.AgoraCallActivity
import com.selnotro.atwork.services.support.KeepAliveActivity
import com.selnotro.atwork.utils.AtworkUtil
import com.w6s.ctxApp

object BiometricAuthenticationRouter : IBiometricAuthenticationRouter {


    /**
     * Only checkBioAuthLockActivate sets this to true and only clear resets it, so route locks an
     * ordinary protected page only between those two calls.
     */
    var isLockActivate = false
        private set
    /**
     * Navigation parked while a lock screen or setup prompt is shown; action runs it once and then
     * drops it, and shouldAction reports whether one is waiting.
     */
    private var routeAction: RouteAction? = null


    var hadCheckBioAuthSettingBefore = false


    /**
     * 当前位于生物识别验证提示 dialog 中的 context
     */
    private val bioAuthAlertAskingList: HashSet<Int> = HashSet()


    /**
     * 上次生物识别解锁的时间
     */
    private var lastBioAuthLockTime: Long = -1


    /**
     * Activity class names that make shouldLockInNextPage return false when they are the last
     * page, so lock screens, calls, keep-alive, ads and upgrade pages never trigger another lock
     * on top of themselves.
     */
    private val bioAuthProtectBlackList = HashSet<String>()


    /**
     * Identifiers of contacts whose forced lock is in progress; commandRouteLock adds them and
     * removeBioAuthContactProtecting takes them out.
     */
    private val bioAuthContactsProtecting = HashSet<String>()

    init {

        registerBlackList(AgoraCallActivity::class.java.name)
        registerBlackList(BiometricAuthenticationFingerPrintLockActivity::class.java.name)
        registerBlackList(GestureCodeLockActivity::class.java.name)
        registerBlackList(GestureCodeInputActivity::class.java.name)
        registerBlackList(KeepAliveActivity::class.java.name)
        registerBlackList(BiometricAuthenticationFallbackLoginActivity::class.java.name)
        registerBlackList(AdvertisementActivity::class.java.name)
        registerBlackList(AppUpgradeActivity::class.java.name)

    }


    fun setRouteAction(routeAction: RouteAction?) {
        this.routeAction = routeAction
    }


    override fun setBioAuthContactProtecting(identifier: String) {
        bioAuthContactsProtecting.add(identifier)
    }


    override fun removeBioAuthContactProtecting(identifier: String) {
        bioAuthContactsProtecting.remove(identifier)
    }


    /**
     * A positive unlock time keeps the parked action so action can still run it; zero or a
     * negative value drops it. Either way the gesture failure count returns to 0, the lock flag is
     * cleared, and the time is stored so isBioAuthLockInIlLegalTime measures the next window from
     * it; passing -1 makes the next check treat the lock as due at once.
     */
    override fun clear(lastBioAuthLockTime: Long) {
        if (0 >= lastBioAuthLockTime) {
            clearRouteAction()
        }

        PersonalShareInfo.getInstance().setGestureCodeLockFailContinuousCount(ctxApp, 0)
        clearLockActiveStatus()

        this.lastBioAuthLockTime = lastBioAuthLockTime
    }


    override fun shouldAction(): Boolean {
        return null != this.routeAction
    }


    private fun clearRouteAction() {
        routeAction = null
    }


    private fun clearLockActiveStatus() {
        isLockActivate = false
    }


    /**
     * Runs the parked action and discards it, so a second call does nothing.
     */
    override fun action(context: Context) {
        routeAction?.action(context)
        clearRouteAction()

    }


    /**
     * Only a BiometricAuthenticationRouteAction is cancelled; a plain RouteAction such as the
     * IntentRouteAction stored by checkBioAuthSetting is left untouched, and routeAction is not
     * cleared here.
     */
    override fun cancel(context: Context) {
        (routeAction as? BiometricAuthenticationRouteAction)?.cancel(context)
    }



    /**
     * 刷新临时免保护时间，30 秒内不会激活生物识别锁
     */
    override fun refreshTempOverProtectTime() {
        // Read by isInOverProtectDuration, which compares the current time against this stamp.
        tempOverProtectTime = System.currentTimeMillis()
    }


    /**
     * 手势保护由于连续输入失败三次及以上而被锁定
     */
    fun isGestureCodeForbidden(): Boolean {
        // The counter read here is reset to 0 by clear.
        return 3 <= PersonalShareInfo.getInstance().getGestureCodeLockFailContinuousCount(ctxApp)
    }


    /**
     * 是否处于 非法时间内
     */
    private fun isBioAuthLockInIlLegalTime(): Boolean {
        // -1 means no unlock has been recorded, from the initial value or from clear(-1), so the
        // lock counts as due.
        if (lastBioAuthLockTime == -1L) {
            return true
        }
        // Example: last unlock at 1,000,000 ms with a duration of 60,000 makes this true from
        // 1,060,000 onward; before that it is false and shouldActivateBioAuthLock does not
        // activate the lock.
        return lastBioAuthLockTime + PersonalShareInfo.getInstance().getBiometricAuthenticationDuration(ctxApp) <= System.currentTimeMillis()
    }



    override fun registerBlackList(className: String) {
        bioAuthProtectBlackList.add(className)
    }



    override fun route(context: Context, action: BiometricAuthenticationRouteAction?) {


        // The callback can run later for session contacts, because their app bundle is looked up
        // in the background and the result arrives in onPostExecute.
        mustLockProtectInNextPage(action) {
            if (it) {
                commandRouteLock(context, action)

            } else if (isLockActivate && shouldLockInNextPage(action)) {
                LogUtil.e("shouldRoute bio lock~~~~")

                // Parked so that action can perform the navigation once the lock screen is passed.
                routeAction = action

                doRouteBioAuthLock(context)

            } else {
                action?.action(context)
            }
        }

    }



    /**
     * The forced-lock path: the action is always parked, and either a lock screen opens or, if no
     * biometric protection is on yet, the user is asked to set one up.
     */
    fun commandRouteLock(context: Context, routeAction: BiometricAuthenticationRouteAction?) {
        this.routeAction = routeAction

        routeAction?.contact?.id?.let {
            setBioAuthContactProtecting(it)
        }


        // 当前用户已经成功开启生物识别
        if (BiometricAuthentication.isAnyBioProtectOpen()) {
            LogUtil.e("must Route bio lock~~~~")

            doRouteBioAuthLock(context)


            // 未开启则提示用户进行开启设置
        } else {

            // Type 2 is not suppressed by the ignore flag in getBioAuthAskAlertDialog, so this
            // prompt appears unless one is already showing for the same context; the dead button
            // cancels the parked action.
            getBioAuthAskAlertDialog(context, 2) {
                it.setClickDeadColorListener {
                    routeAction?.cancel(context)

                }.show()
            }
        }
    }



    /**
     * With the lock-code setting on, the gesture lock is used, unless 3 or more consecutive
     * failures have locked it, in which case the fallback login opens instead; otherwise the
     * fingerprint lock opens.
     */
    internal fun doRouteBioAuthLock(context: Context) {
        if (PersonalShareInfo.getInstance().getLockCodeSetting(ctxApp)) {

            // 手势密码如果被锁定
            if (isGestureCodeForbidden()) {
                BiometricAuthenticationFallbackLoginActivity.routeBiometricAuthenticationFallbackLogin(context)
                return
            }

            context.startActivity(GestureCodeLockActivity.getLockIntent(context))

        } else {
            BiometricAuthenticationFingerPrintLockActivity.routeBiometricAuthenticationFingerPrintLock(context)
        }
    }


    /**
     * JvmOverloads lets Java call this with only an activity; a given intent is wrapped in an
     * IntentRouteAction so it runs once the checks pass.
     */
    @JvmOverloads
    fun checkBioAuthSetting(context: Activity, intent: Intent? = null) {
        checkBioAuthSetting(context, if (null != intent) IntentRouteAction(intent) else null)
    }


    /**
     * Returns true when no prompt was shown, having run the action where one applies, and false
     * when a setup prompt was shown with the action parked in routeAction. A destroyed or
     * finishing activity returns true without running anything.
     */
    private fun checkBioAuthSetting(activity: Activity, routeAction: RouteAction?): Boolean {
        if (activity.isDestroyed) {
            return true
        }

        if (activity.isFinishing) {
            return true
        }


        if (null == routeAction) {
            // Without a pending action, activities still in the login flow, MainActivity excepted,
            // are skipped so the prompt does not interrupt login.
            if ((activity as? ILoginFlowListener)?.isInLoginFlow() == true && activity !is MainActivity) {
                return true
            }
        }


        // 已经成功设置了生物识别，则不再检测
        if (BiometricAuthentication.isAnyBioProtectOpen()) {
            routeAction?.action(activity)
            return true
        }

        if (CommonUsingSetting.DISABLED == DomainSettingsManager.getInstance().handleBiometricAuthenticationSetting()) {
            routeAction?.action(activity)
            return true
        }

        // 域端强制设置生物识别，未设置，提示生物识别强制设置
        if (CommonUsingSetting.FORCE == DomainSettingsManager.getInstance().handleBiometricAuthenticationSetting()) {

            // The dialog cannot be dismissed by cancelling, and its dead button logs out, so the
            // user either opens setup or leaves the account.
            this.routeAction = routeAction

            getBioAuthAskAlertDialog(activity) {
                it.setContent(R.string.force_to_set_biometric_authentication)
                        .setDialogCancelable(false)
                        .setBrightBtnText(R.string.go_to_setting)
                        .setDeadBtnText(R.string.logout)
                        .setClickBrightColorListener {
                            BiometricAuthenticationSettingsActivity.startSetupBiometricAuthenticationSettingsActivity(activity, 1)
                        }
                        .setClickDeadColorListener {
                            LoginHelper.logout(activity)
                        }.show()
            }
            return false
        }

        // 域端普通的提示开启生物识别机制
        if (shouldNoticeToSetBioAuth()) {

            // In the ENABLED case the noticed flag is set right after the dialog request, even
            // when getBioAuthAskAlertDialog suppressed it, so this prompt is attempted only once.
            this.routeAction = routeAction

            getBioAuthAskAlertDialog(activity, 1) {
                it.show()
            }


            // 标记，不在提示
            PersonalShareInfo.getInstance().setNoticedToSetBiometricAuthentication(ctxApp, true)

            return false
        }

        routeAction?.action(activity)
        return true

    }


    /**
     * Follows the same decision order as checkBioAuthSetting but skips the destroyed and
     * login-flow checks; when setup is required it opens settings and finishes the activity, and
     * shouldTip decides whether a dialog asks first.
     */
    fun checkBioAuthSettingBeforeLogin(activity: Activity, routeAction: RouteAction?, shouldTip: Boolean): Boolean {
        // 已经成功设置了生物识别，则不再检测
        if (BiometricAuthentication.isAnyBioProtectOpen()) {
            routeAction?.action(activity)
            return true
        }

        if (CommonUsingSetting.DISABLED == DomainSettingsManager.getInstance().handleBiometricAuthenticationSetting()) {
            routeAction?.action(activity)
            return true
        }

        // 域端强制设置生物识别，未设置，提示生物识别强制设置
        if (CommonUsingSetting.FORCE == DomainSettingsManager.getInstance().handleBiometricAuthenticationSetting()) {
            PersonalShareInfo.getInstance().setResetMode(activity, 2)
            this.routeAction = routeAction

            if (shouldTip) {
                // No type is passed, so the ignore flag does not suppress this dialog.
                getBioAuthAskAlertDialog(activity) {
                    it.setContent(R.string.force_to_set_biometric_authentication)
                            .setClickBrightColorListener {
                                BiometricAuthenticationSettingsActivity.startSetupBiometricAuthenticationSettingsActivity(activity, 1)
                                activity.finish()
                            }.show()
                }

            } else {
                BiometricAuthenticationSettingsActivity.startSetupBiometricAuthenticationSettingsActivity(activity, 1)
                activity.finish()
            }
            return false
        }

        // 域端普通的提示开启生物识别机制
        if (shouldNoticeToSetBioAuth()) {

            this.routeAction = routeAction


            if (shouldTip) {
                // Type 1 is suppressed once the ignore flag is set; then neither settings nor
                // finish happen, yet the noticed flag is still set and false is returned.
                getBioAuthAskAlertDialog(activity, 1) {
                    it.setClickBrightColorListener {
                        BiometricAuthenticationSettingsActivity.startSetupBiometricAuthenticationSettingsActivity(activity, 1)
                        activity.finish()
                    }.show()
                }

            } else {
                BiometricAuthenticationSettingsActivity.startSetupBiometricAuthenticationSettingsActivity(activity, 1)
                activity.finish()
            }
            // 标记，不在提示
            PersonalShareInfo.getInstance().setNoticedToSetBiometricAuthentication(ctxApp, true)

            return false
        }

        routeAction?.action(activity)
        return true
    }


    /**
     * True only when the domain setting is ENABLED and the user has not been prompted before.
     */
    private fun shouldNoticeToSetBioAuth(): Boolean {
        if (CommonUsingSetting.ENABLED != DomainSettingsManager.getInstance().handleBiometricAuthenticationSetting()) {
            return false
        }

        // 仅提示一次
        return !PersonalShareInfo.getInstance().isNoticedToSetBiometricAuthentication(ctxApp)

    }


    /**
     * This can only turn the flag on; turning it off is left to clear.
     */
    fun checkBioAuthLockActivate() {
        if (shouldActivateBioAuthLock()) {
            isLockActivate = true
        }
    }


    /**
     * 是否需要进行生物识别保护激活
     */
    private fun shouldActivateBioAuthLock(): Boolean {

        /** 没有基础权限 不保护  */
        if (!AtworkUtil.hasBasePermissions(ctxApp)) {
            return false
        }

        /** 没有登录 不保护  */
        if (!LoginUserInfo.getInstance().isLogin(ctxApp)) {
            return false
        }

        // A NONE protect setting disables activation before any other check is made.
        if (BiometricAuthenticationProtectSettingType.NONE == BiometricAuthentication.biometricAuthenticationProtectSetting) {
            return false
        }

        /** 未开启生物识别保护 不保护  */
        if (!BiometricAuthentication.isAnyBioProtectOpen()) {
            return false
        }


        /** 未处于生物识别解锁的非法时间 不保护  */
        if (!isBioAuthLockInIlLegalTime()) {
            return false
        }


        /** 处于临时保护时间 不保护  */
        if (isInOverProtectDuration()) {
            return false
        }

        return true
    }


    /**
     * Starts at -1, so the difference in isInOverProtectDuration is huge and no exemption applies
     * until refreshTempOverProtectTime is called.
     */
    private var tempOverProtectTime = -1L


    /**
     * 处于临时保护时间
     */
    private fun isInOverProtectDuration(): Boolean {
        // Example: refreshed at 100,000 ms; at 125,000 the difference of 25,000 is within 30,000,
        // so the page is exempt; at 131,000 the difference of 31,000 lets the lock activate.
        return 30000L >= System.currentTimeMillis() - tempOverProtectTime

    }


    /**
     * Reports through a callback rather than a return value because app-type sessions need a
     * background lookup before the answer is known.
     */
    private fun mustLockProtectInNextPage(action: BiometricAuthenticationRouteAction?, function: (Boolean) -> Unit) {
        if (!AtworkUtil.hasBasePermissions(ctxApp)) {
            function(false)
            return
        }


        // A must flag forces the lock whatever the contact is.
        if (null != action && action.must) {
            function(true)
            return
        }


        val contact = action?.contact
        if (contact is App) {
            // An App is judged by its main bundle; with no bundle the answer is false.
            function(contact.mainBundle?.isNeedBioAuthProtect ?: false)
        } else if (contact is AppBundles) {
            function(contact.isNeedBioAuthProtect())
        } else if (contact is Session) {
            when {
                contact.isAppType -> {
                    getAppBundle(contact.identifier) {
                        function(it?.isNeedBioAuthProtect ?: false)
                    }
                }
                else -> {
                    function(false)
                }
            }
        } else if (contact is SearchMessageItem) {
            when {
                contact.session.isAppType -> {
                    getAppBundle(contact.session.identifier) {
                        function(it?.isNeedBioAuthProtect ?: false)
                    }
                }
                else -> {
                    function(false)
                }
            }

        } else {
            function(false)
        }

    }


    /**
     * An empty id or a non-app session gives null; app sessions are queried with the session's org
     * id.
     */
    private fun getLightAppSync(sessionId: String): App? {
        if (StringUtils.isEmpty(sessionId)) {
            return null
        }

        val session = ChatSessionDataWrap.getInstance().getSession(sessionId, null)

        return if (session?.isAppType == true) {
            AppManager.getInstance().queryAppOrNullSync(ctxApp, sessionId, session.orgId)
        } else {
            null
        }
    }


    /**
     * Runs the lookup on the high-priority executor and delivers the bundle, possibly null, to the
     * listener on the main thread through onPostExecute.
     */
    @SuppressLint("StaticFieldLeak")
    private fun getAppBundle(sessionId: String, listener: BaseQueryListener<AppBundles?>) {
        object : AsyncTask<Void, Void, AppBundles?>() {
            override fun doInBackground(vararg params: Void?): AppBundles? {
                return getAppBundleSync(sessionId)
            }

            override fun onPostExecute(result: AppBundles?) {
                listener.onSuccess(result)
            }
        }.executeOnExecutor(HighPriorityCachedTreadPoolExecutor.getInstance())
    }


    internal fun getAppBundleSync(sessionId: String): AppBundles? {
        return getLightAppSync(sessionId)?.mainBundle
    }


    /**
     * 是否需要进行生物识别保护激活锁定
     */
    internal fun shouldLockInNextPage(action: BiometricAuthenticationRouteAction?): Boolean {

        // These checks match the ones in shouldActivateBioAuthLock but leave out the unlock window
        // and the exemption, since route already requires isLockActivate.
        if (BiometricAuthenticationProtectSettingType.NONE == BiometricAuthentication.biometricAuthenticationProtectSetting) {
            return false
        }


        /** 没有基础权限 不保护  */
        if (!AtworkUtil.hasBasePermissions(ctxApp)) {
            return false
        }

        /** 没有登录 不保护  */
        if (!LoginUserInfo.getInstance().isLogin(ctxApp)) {
            return false
        }

        // Works on a copy so that appending the next page, when known, does not alter the shared
        // activity stack; that page becomes the last entry.
        val list = (ActivityStack.activityInfoStack.clone() as ArrayList<ActivityInfo>).apply {
            action?.nextActivityInfo?.let {
                add(it)
            }
        }

        val info = list.lastOrNull()

        // Only the last entry is checked against the blacklist; an empty list gives null, which is
        // never contained.
        if (bioAuthProtectBlackList.contains(info?.name)) {
            return false
        }

        // Any page in the stack, not just the top one, triggers the lock if one of its tags maps
        // to a protect type that has protected content.
        for (activityInfo in list) {
            activityInfo.tags.forEach {
                val protectType = BiometricAuthenticationProtectItemType.transferToBioAuthProtectType(it)
                if (null != protectType && BiometricAuthentication.havingBiometricAuthenticationProtectContent(protectType)) {
                    return true
                }
            }
        }

        return false
    }


    /**
     * Builds the prompt and hands it to function, which adds its own settings and calls show. At
     * most one prompt per context hash is allowed at a time, and type-1 prompts are skipped once
     * the ignore flag is set.
     */
    private fun getBioAuthAskAlertDialog(context: Context, type: Int? = null, function: (AtworkAlertDialog) -> Unit) {
        if (PersonalShareInfo.getInstance().getIgnoreLockCode(context) && type == 1) {
            return
        }

        if (!bioAuthAlertAskingList.contains(context.hashCode())) {
            bioAuthAlertAskingList.add(context.hashCode())
            AtworkAlertDialog(context, AtworkAlertDialog.Type.SIMPLE)
                    .setContent(R.string.notice_to_set_biometric_authentication)
                    .setDismissListener {
                        // Dismissing any prompt frees its context and sets the ignore flag, which
                        // suppresses later type-1 prompts.
                        bioAuthAlertAskingList.remove(context.hashCode())
                        PersonalShareInfo.getInstance().setIgnoreLockCode(context, true)

                    }.setClickBrightColorListener {
                        // With a null type the default bright button opens nothing, so callers
                        // that pass no type set their own listener.
                        type?.let {
                            BiometricAuthenticationSettingsActivity.startSetupBiometricAuthenticationSettingsActivity(context, it)
                        }
                    }.let(function)
        }
    }
}
