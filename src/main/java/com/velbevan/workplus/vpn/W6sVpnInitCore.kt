/*
 * Connects VPN setup to app startup. handleInit registers listeners for network availability, app
 * entry, config changes, the login chain and logout, then initializes the VPN SDK, either blocking
 * or in a coroutine. Initialization runs inside a Mutex-guarded block that calls
 * W6sVpn.instance.init, auto-connects when init succeeds, and then sets the shared initialized
 * flag. The network and app-entry listeners check the VPN connection only once that flag is true,
 * and config changes retry initialization until it succeeds.
 */
package com.velbevan.workplus.vpn

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import com.velbevan.ktx.coroutine.getCoroutineScope
import com.velbevan.workplus.api.IW6sAppLifecycleApi
import com.velbevan.workplus.api.login.ILoginFlowApi
import com.velbevan.workplus.api.login.lifecycle.ILoginLifecycleObserver
import com.velbevan.workplus.api.login.lifecycle.LoginLifecycleEvent
import com.velbevan.workplus.api.login.spi.ILoginFlowProvider
import com.velbevan.workplus.api.login.spi.LoginChainResult
import com.velbevan.workplus.vpn.api.IInitConfigProvider
import com.velbevan.workplus.vpn.model.W6sVpnContext
import com.selnotro.atwork.infrastructure.lifecycle.W6sAppActivityLifecycleCallbacks
import com.selnotro.atwork.infrastructure.manager.config.ConfigCenter
import com.selnotro.atwork.infrastructure.manager.config.IConfigObserver
import com.selnotro.atwork.infrastructure.utils.LogUtil
import com.selnotro.atwork.infrastructure.utils.Logger
import com.selnotro.atwork.infrastructure.utils.extension.fetch
import com.w6s.ctxApp
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class W6sVpnInitCore {

    /**
     * Holds the last init result, so a failed init leaves it false and a later trigger tries
     * again. It is also read outside the mutex, where it only serves as an early exit.
     */
    private var initialized = false

    /**
     * Makes init attempts run one at a time, so startup and config-change triggers cannot both
     * call init; a waiting caller rechecks the flag under the lock and returns.
     */
    private val initMutex = Mutex()

    fun handleInit(context: Context, iInitConfigProvider: IInitConfigProvider?) {

        // Registers with ctxApp rather than the passed context, so the network callback always
        // checks through the application context.
        registerNetworkCallback(ctxApp)

        registerActivityLifecycleCallbacks()

        addConfigCenterObserver(context, iInitConfigProvider)

        registerLoginFlowProvider()

        registerLoginLifecycleObserver(context)

        // runBlocking holds the calling thread until init and auto-connect finish. The other
        // branch launches the same work in the context's coroutine scope and returns at once.
        if (W6sVpnConfig.needConnectedBeforeLogin()) {
            // the vpn has to be ready before login, so wait for it here
            runBlocking { doInitSdkAndCheckConnectBlock(context, iInitConfigProvider) }
        } else {
            doInitSdkAndCheckConnect(context, iInitConfigProvider)
        }
    }

    private fun registerLoginLifecycleObserver(context: Context) {
        // With the safe call, nothing is registered when fetch() yields null.
        ILoginFlowApi::class.fetch()?.registerLoginLifecycleObserver(
            key = "vpn",
            observer =  object : ILoginLifecycleObserver {
                override fun onChanged(event: LoginLifecycleEvent) {
                    if (LoginLifecycleEvent.LOGOUT == event) {
                        W6sVpn.instance.checkLogoutBackground(context)
                    }
                }

            }
        )

    }

    private fun registerLoginFlowProvider() {
        ILoginFlowApi::class.fetch()?.registerLoginFlowProvider(
            key = "vpn",
            provider = object : ILoginFlowProvider {
                // Returns LoginChainResult(false) on every path; the VPN connect is only a side
                // step before login continues.
                override suspend fun loginChain(
                    context: Context?,
                    account: String?,
                    password: String?
                ): LoginChainResult {

                    LogUtil.d("[login][vpn] trigger login chain")

                    if (!W6sVpnConfig.needConnectedBeforeLogin()) {
                        return LoginChainResult(false)
                    }

                    val config = W6sVpnConfig.getConfig(W6sVpnContext(intentConnect = true))


                    val connectElement = config!!.produceConnectElementOrNull(account, password)
                    // When no connect element can be produced from the account and password, no
                    // connect is attempted.
                    if (connectElement == null) {
                        return LoginChainResult(false)
                    }
                    LogUtil.d("[login][vpn] vpn connect start element: $connectElement")

                    val checkVpnConnected = W6sVpn.instance.connect(connectElement)

                    LogUtil.d("[login][vpn] vpn connect result : $checkVpnConnected")
                    // Waits 800 ms after a successful connect before returning; a failed connect
                    // returns at once.
                    if(checkVpnConnected) {
                        delay(800)
                    }

                    // Gives the same result whether or not the connect succeeded; the outcome only
                    // shows in the log above.
                    return LoginChainResult(false)
                }
            })
    }

    private fun addConfigCenterObserver(context: Context, iInitConfigProvider: IInitConfigProvider?) {
        // Every config change retries init, which returns at once when initialization has already
        // succeeded.
        ConfigCenter.addObserver(context,"vpn", object : IConfigObserver{
            override fun onChanged() {
                doInitSdkAndCheckConnect(context, iInitConfigProvider)
            }
        })
    }

    private fun registerActivityLifecycleCallbacks() {
        IW6sAppLifecycleApi::class.fetch()?.registerActivityLifecycleCallbacks(object : W6sAppActivityLifecycleCallbacks {
            // Does nothing until initialization has succeeded, because checkVpnConnected returns
            // early.
            override fun onEnterAppAtLeastMain(activity: Activity) {
                LogUtil.d("[vpn] onEnterApp trigger")
                checkVpnConnected(activity)
            }
        })

    }

    private fun registerNetworkCallback(context: Context) {
        LogUtil.d("[vpn] registerNetworkCallback trigger")
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Both transport types are added, so networks on either Wi-Fi or cellular match the
        // request.
        val networkRequestBuilder = NetworkRequest.Builder().apply {
            addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
        }

        connectivityManager.registerNetworkCallback(
            networkRequestBuilder.build(),
            object : ConnectivityManager.NetworkCallback() {
                // onAvailable is the only callback here that acts; the others just log.
                override fun onAvailable(network: Network) {
                    LogUtil.d("[vpn] CONNECTIVITY_CHANGE onAvailable")
                    checkVpnConnected(context)
                }

                override fun onCapabilitiesChanged(
                    network: Network, networkCapabilities: NetworkCapabilities
                ) {
                    LogUtil.d("[vpn] CONNECTIVITY_CHANGE isConnect: " + isConnected(context))
                }

                override fun onLost(network: Network) {
                    LogUtil.d("[vpn] CONNECTIVITY_CHANGE onLost")
                }

                override fun onUnavailable() {
                    LogUtil.d("[vpn] CONNECTIVITY_CHANGE onUnavailable")
                }
            }
        )
    }


    private fun checkVpnConnected(context: Context) {
        Logger.d("[vpn]", "[vpn] checkVpnConnected initialized: " + initialized)
        if (!initialized) return
        W6sVpn.instance.checkVpnConnected(context) { result ->
            Logger.d("[vpn]", "[vpn] checkVpnConnected result: $result")
        }
    }

    private fun isConnected(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkCapabilities =
            connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        // Returns false when there is no active network (capabilities are null) or when it lacks
        // the INTERNET capability.
        return null != networkCapabilities && true == networkCapabilities.hasCapability(
            NetworkCapabilities.NET_CAPABILITY_INTERNET
        )
    }

    /**
     * Unlike doInitSdkAndCheckConnectBlock, this neither takes initMutex nor calls
     * autoVpnConnected, and a failed init leaves the flag false.
     */
    suspend fun checkInitSdk(context: Context, iInitConfigProvider: IInitConfigProvider? = null) {
        if (initialized) return
        val init = W6sVpn.instance.init(context, iInitConfigProvider)
        LogUtil.i("[vpn] checkInitSdk init and result: $init")
        initialized = init
    }

    private fun doInitSdkAndCheckConnect(context: Context, iInitConfigProvider: IInitConfigProvider?) {
        // Checks the flag first so no coroutine is launched once init has succeeded; the locked
        // block checks it again.
        if (initialized) return
        context.getCoroutineScope().launch {
            doInitSdkAndCheckConnectBlock(context, iInitConfigProvider)
        }
    }
    private suspend fun doInitSdkAndCheckConnectBlock(context: Context, iInitConfigProvider: IInitConfigProvider?) {
        initMutex.withLock {
            if (initialized) return
            val init = W6sVpn.instance.init(context, iInitConfigProvider)
            LogUtil.i("[vpn] doInitSdk init and result: $init")
            // autoVpnConnected runs before the flag is set, so connection checks from network or
            // app-entry events stay no-ops until it returns.
            if (init) {
                W6sVpn.instance.autoVpnConnected(context)
            }
            initialized = init
        }
    }
}
