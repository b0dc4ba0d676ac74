package com.selnotro.atwork.modules.lite.manager

import android.app.Activity
import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.velbevan.workplus.api.qrcode.spi.IQrcodeResultProcessProvider
import com.velbevan.workplus.ui.component.loading.ProgressDialogHelper
import com.selnotro.atwork.infrastructure.beeworks.BeeWorks
import com.selnotro.atwork.infrastructure.manager.qrcode.spi.QrcodeResultProcessChain
import com.selnotro.atwork.infrastructure.support.AtworkConfig
import com.selnotro.atwork.infrastructure.utils.LogUtil
import com.selnotro.atwork.modules.appstore.needBindCompanyByQrScan
import com.selnotro.atwork.modules.lite.activity.LiteBindScanActivity
import com.selnotro.atwork.modules.lite.module.LiteBindConfig
import com.selnotro.atwork.modules.qrcode.spi.QrcodeResultProcessHandler
import com.w6s.ctxApp

/**
 * The lite app (BeeWorks config "lite") has no server of its own: the user binds it to one, by a
 * binding QR code or by typing the address. The bound servers are kept; the current one becomes
 * the BeeWorks configuration's server and domain.
 */
object LiteManager {

    private const val SP_LITE = "SP_LITE_BIND"
    private const val KEY_BIND_CONFIGS = "KEY_BIND_CONFIGS"
    private const val KEY_CURRENT_DOMAIN_ID = "KEY_CURRENT_DOMAIN_ID"

    /**
     * The bound servers, the current one first; null before init or when none is bound.
     */
    var bindConfigs: List<LiteBindConfig>? = null
        private set

    private val qrcodeProvider = object : IQrcodeResultProcessProvider {
        override fun name() = "lite"

        override fun supportRecursive() = false

        /**
         * A binding code is the JSON of a LiteBindConfig with an api_url; it opens the binding
         * confirmation.
         */
        override fun handle(context: Context, content: String, callback: (() -> Unit)?): QrcodeResultProcessChain {
            val config = parseBindQrcode(content) ?: return QrcodeResultProcessChain(content, false)
            context.startActivity(LiteBindScanActivity.getIntent(context, config))
            callback?.invoke()
            return QrcodeResultProcessChain(content, true)
        }
    }

    fun init(context: Context) {
        bindConfigs = loadBindConfigs(context)
        if (isLite()) {
            QrcodeResultProcessHandler.registerQrcodeResultProcessProvider(qrcodeProvider)
        }
    }

    fun isLite(): Boolean = true == BeeWorks.getInstance().config?.isLite

    /**
     * Puts the bound server (liteBindConfig, else the current one) into a lite configuration; a
     * full app's configuration stays as it is.
     */
    fun processBeeWork(beeWorks: BeeWorks, liteBindConfig: LiteBindConfig?) {
        if (true != beeWorks.config?.isLite) {
            return
        }
        val config = liteBindConfig ?: currentBindConfig() ?: return
        config.apiUrl?.takeIf { it.isNotEmpty() }?.let { beeWorks.config.apiUrl = it }
        config.domainId?.takeIf { it.isNotEmpty() }?.let { beeWorks.config.domainId = it }
    }

    /**
     * A lite app whose configuration already names a server is bound to it without asking.
     */
    fun checkInitBindConfigWithoutManual() {
        if (!isLite() || null != currentBindConfig()) {
            return
        }
        val config = BeeWorks.getInstance().config ?: return
        if (config.apiUrl.isNullOrEmpty()) {
            return
        }
        updateBindConfig(LiteBindConfig(config.domainId, config.domainId, config.apiUrl))
    }

    /**
     * Binds to config: kept (replacing a binding of the same domain), made current, and loaded
     * into the configuration.
     */
    fun updateBindConfig(config: LiteBindConfig) {
        val configs = ArrayList<LiteBindConfig>()
        configs.add(config)
        bindConfigs?.filterTo(configs) { it.domainId != config.domainId }
        bindConfigs = configs

        sp().edit()
            .putString(KEY_BIND_CONFIGS, Gson().toJson(configs))
            .putString(KEY_CURRENT_DOMAIN_ID, config.domainId)
            .apply()

        BeeWorks.getInstance().reInitBeeWorks(ctxApp) { processBeeWork(it, config) }
        AtworkConfig.initConfig(ctxApp)
        LogUtil.i("[lite] bind ${config.domainId} ${config.apiUrl}")
    }

    fun clearConfigs() {
        sp().edit().clear().apply()
        bindConfigs = null
    }

    /**
     * The typing screen offers the QR scan too, unless the domain says binding needs no scan.
     */
    fun shouldLiteBindEditHaveQrScan(): Boolean = needBindCompanyByQrScan()

    /**
     * The address typed ("host:port") becomes a binding to confirm; liteConfigOfUserOriented, when
     * given, carries the domain to bind on that server.
     */
    fun fetchAndProduceBindConfig(
        activity: Activity,
        bindContent: String,
        progressDialogHelper: ProgressDialogHelper? = null,
        liteConfigOfUserOriented: LiteBindConfig? = null
    ) {
        val apiUrl = (if (bindContent.contains("://")) bindContent else "http://$bindContent").let {
            if (it.endsWith("/")) it else "$it/"
        }
        val domainId = liteConfigOfUserOriented?.domainId ?: BeeWorks.getInstance().config?.domainId
        val config = LiteBindConfig(domainId, liteConfigOfUserOriented?.domainName ?: bindContent, apiUrl)

        progressDialogHelper?.dismiss()
        activity.startActivity(LiteBindScanActivity.getIntent(activity, config))
    }

    private fun currentBindConfig(): LiteBindConfig? {
        val currentDomainId = sp().getString(KEY_CURRENT_DOMAIN_ID, null) ?: return null
        return (bindConfigs ?: loadBindConfigs(ctxApp))?.firstOrNull { it.domainId == currentDomainId }
    }

    private fun parseBindQrcode(content: String): LiteBindConfig? {
        return kotlin.runCatching { Gson().fromJson(content, LiteBindConfig::class.java) }.getOrNull()
            ?.takeIf { !it.apiUrl.isNullOrEmpty() }
    }

    private fun loadBindConfigs(context: Context): List<LiteBindConfig>? {
        val json = context.getSharedPreferences(SP_LITE, Context.MODE_PRIVATE).getString(KEY_BIND_CONFIGS, null) ?: return null
        return kotlin.runCatching {
            Gson().fromJson<List<LiteBindConfig>>(json, object : TypeToken<List<LiteBindConfig>>() {}.type)
        }.getOrNull()
    }

    private fun sp() = ctxApp.getSharedPreferences(SP_LITE, Context.MODE_PRIVATE)
}
