/*
 * Wraps a VPN SDK implementation so that each call also posts lifecycle events and keeps
 * connection state in storage. It also decides, for a given screen context, whether to connect,
 * switch or disconnect. The companion init must run before instance is read. Each read of instance
 * looks up the "vpn-sxf" service, falls back to NoVpn, and wraps the result in a new W6sVpn. A
 * successful connect stores its element in VpnPersonalShareInfo, and checkVpnConnected later
 * compares that stored element with the target to skip redundant work.
 */
package com.velbevan.workplus.vpn

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.withResumed
import com.velbevan.ktx.coroutine.getCoroutineScope
import com.velbevan.workplus.ui.component.IProgressLoadingHandler
import com.velbevan.workplus.vpn.api.IInitConfigProvider
import com.velbevan.workplus.vpn.api.IW6sVpnApi
import com.velbevan.workplus.vpn.api.VpnConnectElement
import com.velbevan.workplus.vpn.data.local.VpnPersonalShareInfo
import com.velbevan.workplus.vpn.lifecycle.W6sVpnLifecycleEvent
import com.velbevan.workplus.vpn.lifecycle.W6sVpnLifecycleOwner
import com.velbevan.workplus.vpn.model.W6sVpnContext
import com.selnotro.atwork.infrastructure.utils.LogUtil
import com.w6s.ctxApp
import com.xiaojinzi.component.impl.service.ServiceManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class W6sVpn (
    private val vpnSdk: IW6sVpnApi
) : IW6sVpnApi {

    override suspend fun init(context: Context, provider: IInitConfigProvider?): Boolean {
        // When the config check fails this returns false before any event is posted, so listeners
        // never see INITIALIZING.
        if (!W6sVpnConfig.isLegal()) {
            return false
        }

        W6sVpnLifecycleOwner.changeEvent(W6sVpnLifecycleEvent.INITIALIZING)
        val result = vpnSdk.init(context, provider)
        if (result) {
            W6sVpnLifecycleOwner.changeEvent(W6sVpnLifecycleEvent.INITIALIZED)
        }
        else {
            W6sVpnLifecycleOwner.changeEvent(W6sVpnLifecycleEvent.INITIALIZED_FAIL)
        }
        return result
    }

    override suspend fun connect(element: VpnConnectElement): Boolean {
        // Calls initCore.checkInitSdk on the application context before every connect attempt,
        // ahead of the CONNECTING event.
        initCore.checkInitSdk(ctxApp)

        W6sVpnLifecycleOwner.changeEvent(W6sVpnLifecycleEvent.CONNECTING)
        val result = vpnSdk.connect(element)
        if (result) {
            // Stores the element so that checkVpnConnected can compare a later target against it.
            // The should-open flag is set only when saveConnectedStatus is true, and this method
            // never clears it.
            VpnPersonalShareInfo.setVpnConnectedData(ctxApp, element)

            if (element.saveConnectedStatus) {
                VpnPersonalShareInfo.setVpnShouldOpen(ctxApp, true)
            }

            W6sVpnLifecycleOwner.changeEvent(W6sVpnLifecycleEvent.CONNECTED)
        }
        else {
            W6sVpnLifecycleOwner.changeEvent(W6sVpnLifecycleEvent.CONNECTED_FAIL)

        }
        return result
    }

    fun checkLogoutBackground(context: Context) {
        // Schedules a background logout only when the SDK reports a live connection.
        if (isConnected()) {
            logoutBackground(context)
        }
    }

    fun logoutBackground(context: Context) {
        context.getCoroutineScope()
            .launch(Dispatchers.IO) {
                // Unlike logout(), this clears stored state before calling the SDK, so the state
                // is wiped even if the SDK logout fails. The result of doLogout is ignored.
                clearVpnStatus()
                doLogout()
            }
    }

    override suspend fun logout(): Boolean {
        val result = doLogout()
        // When logout fails, the stored element is kept, so later checks still treat it as the
        // current connection.
        if (result) {
            clearVpnStatus()
        }
        return result
    }

    private fun clearVpnStatus() {
        VpnPersonalShareInfo.setVpnShouldOpen(ctxApp, false)
        VpnPersonalShareInfo.setVpnConnectedData(ctxApp, null)
    }

    /**
     * Shared by logout, logoutBackground and checkVpnConnected. It posts disconnect events but
     * never changes stored state.
     */
    private suspend fun doLogout(): Boolean {
        W6sVpnLifecycleOwner.changeEvent(W6sVpnLifecycleEvent.DISCONNECTING)
        val result = vpnSdk.logout()
        if (result) {
            W6sVpnLifecycleOwner.changeEvent(W6sVpnLifecycleEvent.DISCONNECTED)
        }
        else {
            W6sVpnLifecycleOwner.changeEvent(W6sVpnLifecycleEvent.DISCONNECTED_FAIL)
        }
        return result
    }

    override fun isConnected(): Boolean {
        return vpnSdk.isConnected()
    }

    override fun isConnecting(): Boolean {
        return vpnSdk.isConnecting()
    }

    override fun isDisconnecting(): Boolean {
        return vpnSdk.isDisconnecting()
    }

    companion object {
        /**
         * Set by init and read by instance. Nothing here resets it.
         */
        private var initTriggered = false

        private val noVpn = NoVpn()
        private val initCore = W6sVpnInitCore()

        fun init(context: Context, provider: IInitConfigProvider? = null) {
            initTriggered = true
            initCore.handleInit(context, provider)
        }

        @JvmStatic
        val instance: W6sVpn get() {
            // Reading instance before the companion init throws IllegalStateException.
            if (!initTriggered) {
                throw IllegalStateException("not initTriggered!!!")
            }

            // A new wrapper is built on every read. Lifecycle events and stored data live in
            // shared objects, so they carry over between instances.
            val sixsVpn = ServiceManager.get(IW6sVpnApi::class.java, "vpn-sxf") ?: noVpn
            return W6sVpn(sixsVpn)
        }
    }

    fun checkVpnConnected(context: Context, targetVpnContext: W6sVpnContext = W6sVpnContext(), block: ((Boolean) -> Unit)? = null) {
        context.getCoroutineScope()
            .launch(Dispatchers.Main) {
                // The block receives false whenever the suspend checkVpnConnected threw, for
                // example after a failed logout or connect.
                block?.invoke(checkVpnConnectedAndResult(context, targetVpnContext))
            }
    }

    fun checkVpnLogoutAfterAppClose(context: Context, targetVpnContext: W6sVpnContext, block: ((Boolean) -> Unit)) {
        context.getCoroutineScope()
            .launch {
                block.invoke(checkVpnLogoutAfterAppCloseAndResult(targetVpnContext))
            }
    }

    suspend fun checkVpnConnectedAndResult(context: Context, targetVpnContext: W6sVpnContext):Boolean {
        // Maps any exception from checkVpnConnected to false and normal completion to true.
        return runCatching {
            checkVpnConnected(context, targetVpnContext)
        }.isSuccess
    }

    suspend fun checkVpnConnected(context: Context, targetVpnContext: W6sVpnContext) {
        // The stored element counts only while the SDK reports a connection. Otherwise it is
        // treated as null.
        val connectedElement = if (isConnected()) VpnPersonalShareInfo.getVpnConnectedData(context) else null

        val targetElement = W6sVpnConfig.getConnectElementOrNull(targetVpnContext)
        // Example: when connected to element A with target A, this returns without doing anything.
        // When not connected with a null target, null == null also returns. The comparison uses
        // VpnConnectElement's equals.
        if (connectedElement == targetElement) {
            return
        }

        // Reaching this point while connected means the target differs, possibly being null, so
        // the code logs out first. A failed logout throws before any connect is attempted.
        if (isConnected()) {
            tryStartLoading(context, targetVpnContext)
            val result = doLogout()
            if (!result) {
                throw IllegalStateException("logout failed")
            }
        }

        targetElement ?: return //如果不需要进入VPN, 直接返回

        // Copies the context's flag onto the element so that connect decides whether to set the
        // should-open flag.
        targetElement.saveConnectedStatus = targetVpnContext.saveConnectedStatus

        tryStartLoading(context, targetVpnContext)
        startConnect(context, targetVpnContext, targetElement)
    }

    private suspend fun startConnect(context: Context, targetVpnContext: W6sVpnContext, targetElement: VpnConnectElement) {
        // connectBackground moves the connect onto Dispatchers.IO. Otherwise it runs on the
        // caller's dispatcher, which is Main when it arrives through the callback variant of
        // checkVpnConnected.
        if (targetVpnContext.connectBackground) {
            withContext(Dispatchers.IO) {
                connectAndCheck(targetElement)
            }
        }
        else {
            connectAndCheck(targetElement)
        }
    }

    private suspend fun connectAndCheck(targetElement: VpnConnectElement) {
        // Turns a false result into an exception so that checkVpnConnectedAndResult reports false.
        val result = connect(targetElement)
        if (!result) {
            throw IllegalStateException("connect failed")
        }
    }

    suspend fun checkVpnLogoutAfterAppCloseAndResult(context: W6sVpnContext): Boolean {
        // Returns false both when no logout is needed and when the logout fails.
        if (W6sVpnConfig.needLogoutAfterAppClose(context)) {
            return logout()
        }
        return false
    }

    private suspend fun tryStartLoading(context: Context, targetVpnContext: W6sVpnContext) {
        // Loading is shown only when the context implements IProgressLoadingHandler,
        // blockByLoading is true and the context is a LifecycleOwner. withResumed waits until the
        // lifecycle reaches RESUMED. Nothing in this class stops the loading.
        if (context !is IProgressLoadingHandler) {
            return
        }

        if (!targetVpnContext.blockByLoading) {
            return
        }

        val lifecycleOwner = context as? LifecycleOwner ?: return
        lifecycleOwner.lifecycle.withResumed {
            (context as IProgressLoadingHandler).startProgressDialogLoading()
        }
    }

    /**
     * Connects with the default element from W6sVpnConfig and ignores the connect result.
     */
    suspend fun autoVpnConnected(application: Context) {
        if (!W6sVpnConfig.isLegal()) {
            return
        }

        val element = W6sVpnConfig.getConnectElementOrNull()
        if (element == null) {
            return
        }

        LogUtil.i("[vpn] trigger autoVpnConnected: $element")
        connect(element)
    }
}
