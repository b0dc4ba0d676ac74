/*
 * Decides whether to prompt the user to upgrade the app from remote version info, and starts the
 * download once they accept. updateApp stops if a download is already running. Otherwise
 * onAppUpdate compares the installed version code with the remote build and either shows an
 * "already latest" dialog or passes control to showUpgradeDialog. showUpgradeDialog asks
 * shouldShowUpgradeDialog, which weighs the forced and silent flags and the domain remind mode,
 * then wires the dialog's buttons to handleDownload, to exiting the app, or to the dismissing
 * action. Each of the two nullable dialog fields marks a dialog as currently shown and is cleared
 * by that dialog's dismiss listener, so a new dialog of that kind can appear only after the
 * previous one is dismissed.
 */
package com.selnotro.atwork.manager.updateApp

import android.content.Context
import android.content.DialogInterface
import android.util.Log
import android.view.KeyEvent

import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.AtworkToast
import com.velbevan.workplus.ui.component.dialogFragment.AtworkAlertDialog
import com.velbevan.workplus.ui.component.scrollView.MaxHeightScrollView
import com.selnotro.atwork.infrastructure.manager.DomainSettingsManager
import com.selnotro.atwork.infrastructure.model.setting.remote.domain.AppVersions
import com.selnotro.atwork.infrastructure.model.setting.remote.domain.UpgradeRemindMode
import com.selnotro.atwork.infrastructure.shared.CommonShareInfo
import com.selnotro.atwork.infrastructure.utils.AppUtil
import com.selnotro.atwork.infrastructure.utils.NetworkStatusUtil
import com.selnotro.atwork.infrastructure.utils.ScreenUtils
import com.selnotro.atwork.manager.BasicNotificationManager
import com.selnotro.atwork.manager.IAgreementHandleListener
import com.selnotro.atwork.manager.WorkplusUpdateManager
import com.selnotro.atwork.modules.aboutatwork.activity.AboutAtWorkActivity
import com.selnotro.atwork.modules.aboutatwork.activity.AppUpgradeActivity
import com.selnotro.atwork.modules.advertisement.activity.AdvertisementActivity
import com.selnotro.atwork.modules.chat.util.ApplicationHelper
import com.selnotro.atwork.modules.main.activity.SplashActivity
import com.selnotro.atwork.support.BaseActivity
import com.w6s.ctxApp

object UpdateAppController {

    /**
     * Non-null while the "already latest" dialog is up; showHaveNotUpdate only builds a new one
     * when this is null.
     */
    private var haveNotUpdateDialog: AtworkAlertDialog? = null
    /**
     * Lock for the double-checked creation in getHaveNotUpdateDialog.
     */
    private val haveNotUpdateObj = Object()

    /**
     * Non-null while the upgrade prompt is shown; showUpgradeDialog returns early when it is set,
     * so at most one upgrade prompt exists at a time.
     */
    private var mUpdateAlertDialog: AtworkAlertDialog? = null
    private val obj = Object()

    /**
     * 检测新 apk 入口
     */
    @JvmStatic
    fun updateApp(activity: BaseActivity, versions: AppVersions?, silent: Boolean) {
        // A running download suppresses every prompt, whether or not the check is silent.
        if (UpdateAppDownloader.isDownloading()) {
            return
        }
        // With no version info, only a non-silent check from the about screen gets feedback; every
        // other caller returns quietly.
        if (versions == null) {

            if (silent) {
                return
            }

            if (activity is AboutAtWorkActivity) {
                showHaveNotUpdate(activity)
            }
            return
        }

        val build = versions.mBuildNo
        val forcedUpdate = versions.mForcedUpdate
        // The intro text becomes the body of the upgrade dialog.
        val showIntro = versions.getShowIntro(activity)

        onAppUpdate(activity, build, forcedUpdate, showIntro, silent)

    }

    private fun onAppUpdate(activity: BaseActivity, build: Int, forcedUpdate: Boolean, showIntro: String, silent: Boolean) {
        // Any throwable from the version lookup or the dialog setup is caught here and not passed
        // to the caller.
        try {
            val curVersionCode = AppUtil.getVersionCode(activity)
            // Example: installed 120 with remote 121 goes to the dialog path, while remote 120
            // counts as up to date.
            if (curVersionCode >= build) {
                if (!silent && activity is AboutAtWorkActivity) {
                    showHaveNotUpdate(activity)
                }

                return
            }

            showUpgradeDialog(activity, build, forcedUpdate, showIntro, silent)
        } catch (e: Throwable) {
        }

    }


    /**
     * Double-checked creation reuses an existing instance, so the context only matters when no
     * dialog exists yet.
     */
    private fun getHaveNotUpdateDialog(context: Context): AtworkAlertDialog {
        if (null == haveNotUpdateDialog) {
            synchronized(haveNotUpdateObj) {
                if (null == haveNotUpdateDialog) {
                    haveNotUpdateDialog = AtworkAlertDialog(context)
                }
            }
        }

        return haveNotUpdateDialog!!
    }

    private fun showHaveNotUpdate(context: Context) {

        // The dismiss listener resets the field, so the next call builds a fresh dialog instead of
        // reshowing the old one.
        if (null == haveNotUpdateDialog) {

            val atworkAlertDialog = getHaveNotUpdateDialog(context)
            atworkAlertDialog.setDismissListener { haveNotUpdateDialog = null }

            atworkAlertDialog
                    .setTitleText(R.string.app_upgrade)
                    .setContent(R.string.tip_version_is_latest)
                    .hideDeadBtn()

            atworkAlertDialog.show();
        }
    }


    /**
     * Same pattern as getHaveNotUpdateDialog; the dialog stays bound to the activity passed when
     * it was first created.
     */
    private fun getUpdateAlertDialog(activity: BaseActivity): AtworkAlertDialog  {
        if (null == this.mUpdateAlertDialog) {
            synchronized(obj) {
                if (null == this.mUpdateAlertDialog) {
                    mUpdateAlertDialog = AtworkAlertDialog(activity)
                }
            }
        }

        return mUpdateAlertDialog!!
    }


    private fun showUpgradeDialog(activity: BaseActivity, build: Int, forcedUpdate: Boolean, showIntro: String, silent: Boolean) {
        // Ad and splash screens never show the upgrade prompt.
        if (activity is AdvertisementActivity || activity is SplashActivity) {
            return
        }


        if (shouldShowUpgradeDialog(build, forcedUpdate, silent)) {

            //reminded dialog has alerted, no need to alert again
            if (null != mUpdateAlertDialog) {
                return
            }

            val atworkAlertDialog = getUpdateAlertDialog(activity)
            atworkAlertDialog.setDismissListener {
                mUpdateAlertDialog = null
            }
            val swcontentBoard = atworkAlertDialog.findViewById<MaxHeightScrollView>(R.id.sw_content_board_progress)
            // Caps the scrollable body at a third of the screen, e.g. a 1920 px high screen gives
            // 640 px, so long release notes scroll.
            swcontentBoard.maxHeight = ScreenUtils.getScreenHeight(activity) / 3
            atworkAlertDialog.setTitleText(R.string.app_upgrade)
            atworkAlertDialog.setContent(showIntro)
            // Without network the confirm button only shows a toast; otherwise it starts the
            // download through handleDownload.
            atworkAlertDialog.setClickBrightColorListener {

                if (!NetworkStatusUtil.isNetworkAvailable(activity)) {
                    AtworkToast.showResToast(R.string.network_not_avaluable)
                    return@setClickBrightColorListener
                }

                handleDownload(activity, build, forcedUpdate)
            }

            // A forced update can't be cancelled by an outside tap or the back key, and its
            // negative button exits the whole app.
            if (forcedUpdate) {

                atworkAlertDialog.setCanceledOnTouchOutside(false)
                atworkAlertDialog.setClickDeadColorListener { ApplicationHelper.exitAll(activity, false) }

                val onKeyListener = object :  DialogInterface.OnKeyListener {

                    override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
                        // Returning true consumes the back key, so it never dismisses the forced
                        // dialog.
                        if (KeyEvent.KEYCODE_BACK == keyCode) {
                            return true
                        }

                        return false
                    }
                }
                atworkAlertDialog.setOnKeyListener(onKeyListener);
            } else {
                atworkAlertDialog.setClickDeadColorListener { handleDismissingActionOnNotForcedUpdate(activity) }

                // Acts only on ACTION_UP so one back press runs the dismissing action once;
                // returning false leaves the default back handling in place.
                atworkAlertDialog.setOnKeyListener{ dialog, keyCode, event ->

                    if (KeyEvent.KEYCODE_BACK == keyCode && KeyEvent.ACTION_UP == event.action) {
                        handleDismissingActionOnNotForcedUpdate(activity)
                    }

                    false
                }

            }

            atworkAlertDialog.show()
            // The build and the time are recorded after showing; shouldShowUpgradeDialog reads the
            // alerted build back in ONCE mode.
            CommonShareInfo.setLatestVersionCodeAlerted(activity, build)
            CommonShareInfo.setLatestAlertUpdateTime(activity, System.currentTimeMillis())
        }
    }


    @JvmStatic
    fun dismissUpgradeDialog(activity: BaseActivity) {
        Log.d("---update---", "dismissUpgradeDialog: ")
        // Re-attaches the dismiss listener before dismissing so that mUpdateAlertDialog is cleared
        // and a later prompt can appear.
        if (null != mUpdateAlertDialog) {
            val atworkAlertDialog = getUpdateAlertDialog(activity)
            atworkAlertDialog.setDismissListener { mUpdateAlertDialog = null }
            atworkAlertDialog.dismiss()
        }
    }

    /**
     * Declining an optional update sets the tip float status and refreshes it, and lets activities
     * implementing IAgreementHandleListener continue their bio-auth and sign flow.
     */
    private fun handleDismissingActionOnNotForcedUpdate(activity: BaseActivity) {
        WorkplusUpdateManager.setTipFloatStatusAndRefresh(true)
        if (activity is IAgreementHandleListener) {
            activity.checkBioAuthAndSignFlow()
        }
    }

    /**
     * @param silent when true, the domain's upgrade remind mode decides whether to alert
     */
    @JvmStatic
    fun shouldShowUpgradeDialog(build: Int, forcedUpdate: Boolean, silent: Boolean): Boolean {

        // Checked again here because this function is public and can be called without going
        // through updateApp.
        val downloading = UpdateAppDownloader.isDownloading()
        if (downloading) {
            return false
        }

        val curVersionCode = AppUtil.getVersionCode(ctxApp)
        // Uses the application context, so the result does not depend on the calling screen.
        if (build <= curVersionCode) {
            return false
        }

        // Order of precedence: a forced update always shows, a non-silent check always shows, and
        // only silent optional updates consult the remind mode.
        if (forcedUpdate) {
            return true
        }

        if (!silent) {
            return true
        }

        // NEVER suppresses the prompt; ONCE shows it only if this build has not been recorded as
        // alerted; every other mode defers to shouldAlertUpdate with the domain's remind interval.
        return when(DomainSettingsManager.getInstance().upgradeRemindMode) {

            UpgradeRemindMode.NEVER -> {
                false
            }
            UpgradeRemindMode.ONCE -> {
                CommonShareInfo.isVersionCodeNotAlerted(ctxApp, build)
            }
            else -> {
                val noRemind = CommonShareInfo.shouldAlertUpdate(ctxApp, DomainSettingsManager.getInstance().getUpdateRemindInterval())
                noRemind
            }
        }
    }

    @JvmStatic
    fun handleDownload(baseActivity: BaseActivity, build: Int, forcedUpdate: Boolean) {

        // When the "workplus_other" notification channel is muted, the upgrade is handed to
        // AppUpgradeActivity with the build as a string; otherwise UpdateNotificationManager
        // starts the download.
        if(BasicNotificationManager.isMutingChannelNotification("workplus_other")){
            AppUpgradeActivity.start(baseActivity, build.toString(), forcedUpdate);
            return;
        }

        UpdateNotificationManager.notificationDownloadApp(baseActivity,    build)
    }

}
