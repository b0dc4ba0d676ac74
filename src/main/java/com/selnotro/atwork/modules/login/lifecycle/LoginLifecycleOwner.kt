package com.selnotro.atwork.modules.login.lifecycle

import android.content.Context
import com.velbevan.workplus.api.login.lifecycle.ILoginLifecycleObserver
import com.velbevan.workplus.api.login.lifecycle.LoginLifecycleEvent
import com.velbevan.workplus.api.login.lifecycle.LoginLifecycleState

/**
 * Keeps the observers registered through ILoginFlowApi and tells them of login and logout.
 */
object LoginLifecycleOwner {

    /**
     * Keyed by the registering module; a second registration under one key replaces the first.
     */
    private val observerMap = LinkedHashMap<String, ILoginLifecycleObserver>()

    var state = LoginLifecycleState.NOT_LOGIN
        private set

    fun registerObserver(context: Context?, key: String, observer: ILoginLifecycleObserver) {
        observerMap[key] = observer
    }

    fun unregisterObserver(key: String) {
        observerMap.remove(key)
    }

    fun notifyEvent(event: LoginLifecycleEvent) {
        when (event) {
            LoginLifecycleEvent.LOGIN_SUCCESSFUL -> state = LoginLifecycleState.LOGINED
            LoginLifecycleEvent.LOGOUT -> state = LoginLifecycleState.NOT_LOGIN
            else -> {}
        }
        ArrayList(observerMap.values).forEach { it.onChanged(event) }
    }
}
