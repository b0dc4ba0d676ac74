/*
 * Routes the user into federation features from an entry point. The title-bar route refreshes
 * notice and session state before taking the common route, which loads the displayable
 * federations. With exactly one federation, an initialized one opens its main screen and an
 * uninitialized one gets a join dialog; other cases show the federation switch dialog. Joining
 * initializes the login user on the IO dispatcher with a progress dialog, then opens the main
 * screen or reports the error.
 */
package com.selnotro.atwork.modules.federation

import android.app.Activity
import android.content.Context

import androidx.fragment.app.FragmentActivity

import com.velbevan.ktx.coroutine.coroutineScope
import com.velbevan.workplus.skin.theme.core.skin.extension.toSkinColor
import com.velbevan.workplus.ui.component.dialogFragment.AtworkAlertDialog
import com.velbevan.workplus.ui.component.loading.ProgressDialogHelper
import com.selnotro.atwork.infrastructure.model.federation.Federation
import com.selnotro.atwork.modules.chat.util.SessionRefreshHelper
import com.selnotro.atwork.modules.federation.activity.FederationMainActivity
import com.selnotro.atwork.modules.federation.fragment.FederationSwitchPopDialogFragment
import com.selnotro.atwork.modules.federation.manager.FederationManager
import com.selnotro.atwork.modules.federation.manager.FederationUserManager
import com.selnotro.atwork.utils.ErrorHandleUtil
import com.velbevan.workplus.nanxing.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

/**
 * Refreshes the welcome-notice serial list and the session counts before taking the shared route.
 */
fun onFederationEntryInTitleBarRoute(activity: Activity) {
    // federation welcome notice update
    FederationGuide.checkUpdateFederationWelcomeNoticeShowSerialNoList()
    SessionRefreshHelper.notifyRefreshCount()

    onFederationEntryRoute(activity)
}

fun onFederationEntryRoute(activity: Activity) {
    // A null result ends the route with nothing shown, while an empty list falls through to the
    // switch dialog.
    val federations: List<Federation> = FederationManager.queryDisplayAllFederationsOrNull(activity) ?: return
    if (1 == federations.size) {
        val federation = federations.first()
        // If neither of these two checks holds for the single federation, it also falls through to
        // the switch dialog.
        if (federation.isInitialized(activity)) {
            FederationMainActivity.startActivityByPushAnimation(activity, federations.first())
            return
        } else if (federation.isNotInitialized(activity)) {
            AtworkAlertDialog(activity, AtworkAlertDialog.Type.SIMPLE)
                .setContent(activity.getString(R.string.invite_to_join_cross_enterprise_chat_channel, federations.first().showName))
                .setBrightBtnTextColor(R.color.skin_secondary.toSkinColor(activity))
                .setBrightBtnText(R.string.common_join)
                .setClickBrightColorListener { alertInterface ->
                    initializedLoginFederationUser(activity, federations.first())
                }.show()
            return
        }
    }

    (activity as? FragmentActivity)?.supportFragmentManager?.let {
        FederationSwitchPopDialogFragment().show(it, "FederationSwitchDialogFragment")
    }
}

private fun initializedLoginFederationUser(context: Context, federation: Federation) {
    // asFlow turns the blocking call into a one-value flow. flowOn moves only that call to IO, so
    // onStart, onEach and onCompletion run in the collector's scope.
    val progressDialog = ProgressDialogHelper(context);

    { FederationUserManager.initializedLoginFederationUserSync(context, federation) }
        .asFlow()
        .flowOn(Dispatchers.IO)
        .onStart { progressDialog.show() }
        .onEach {
            FederationMainActivity.startActivityByPushAnimation(context, federation)
        }.onCompletion {
            // onCompletion runs on both success and failure, so the progress dialog is dismissed
            // before catch handles any error.
            progressDialog.dismiss()

        }.catch { exception ->
            ErrorHandleUtil.handleError(exception)
        }.launchIn(context.coroutineScope)
}
