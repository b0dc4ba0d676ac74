@file:JvmName("EmailRouter")

package com.melletix.k9.route

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.melletix.k9.Account
import com.melletix.k9.Preferences
import com.melletix.k9.activity.MessageList
import com.melletix.k9.activity.setup.AccountSetupBasics
import com.melletix.k9.anyLogin
import com.melletix.k9.ui.helper.ContextHelper
import kotlinx.coroutines.launch
import timber.log.Timber

fun route(context: Context, action: (Context, Account) -> Unit) {
    // 监听生命周期，返回时清理 next 回调
    if (context is LifecycleOwner) {
        // Returning to this screen drops any pending action, so a setup flow abandoned earlier
        // cannot fire it on a later login. The observer is told of the screen's current state as
        // it is added, so the action is set after it.
        context.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event in arrayListOf(
                    Lifecycle.Event.ON_CREATE,
                    Lifecycle.Event.ON_START,
                    Lifecycle.Event.ON_RESUME
                )
            ) {
                clearNextRouteAction()
                Timber.v("[route] 返回界面时，清除 next 路由")
            }
        })
    }
    nextRouteActionAfterLogin = action
    ContextHelper.getCoroutineScope(context).launch {
        if (context.anyLogin()) {
            // Assumes any login implies a default account; if none exists, the !! throws.
            val account = Preferences.getPreferences().defaultAccount!!
            action(context, account)

            // Cleared after use so a later login does not repeat it.
            clearNextRouteAction() // 清除通用回调
        } else {
            // The action stays pending here for routeNextAfterLogin once setup finishes.
            AccountSetupBasics.actionNewAccount(context)
        }
    }
}

/**
 * 登录成功后，路由
 */
fun routeNextAfterLogin(context: Context, account: Account) {
    // Read into a local once so the null check and the call see the same value.
    val nextRouteAction = nextRouteActionAfterLogin
    if (nextRouteAction != null) {
        // 优先匹配特殊登录跳转
        nextRouteAction(context, account)
        clearNextRouteAction()
    } else {
        MessageList.launch(context, account)
    }
}
