/*
 * Keeps providers that process a scanned QR result, keyed by each provider's name, and passes the
 * result through them one after another. A provider either consumes it, which ends the run, or
 * returns rewritten text that the next provider receives.
 */
package com.selnotro.atwork.modules.qrcode.spi

import android.content.Context
import com.velbevan.workplus.api.qrcode.spi.IQrcodeResultProcessProvider
import com.selnotro.atwork.infrastructure.manager.qrcode.spi.QrcodeResultProcessChain

object QrcodeResultProcessHandler {

    private val qrcodeResultProcessProviders = HashMap<String, IQrcodeResultProcessProvider>()


    fun registerQrcodeResultProcessProvider(provider: IQrcodeResultProcessProvider) {
        qrcodeResultProcessProviders[provider.name()] = provider
    }

    fun unregisterQrcodeResultProcessProvider(key: String) {
        qrcodeResultProcessProviders.remove(key)
    }



    /**
     * Providers run in HashMap iteration order, not registration order; in recursive mode,
     * providers without recursive support are skipped. If none consumes, the last rewritten text
     * comes back unconsumed.
     */
    @JvmStatic
    fun handle(context: Context, result: String, recursive: Boolean, doNext: (() -> Unit)?): QrcodeResultProcessChain {
        var finalResult = result
        qrcodeResultProcessProviders.values.forEach {
            if (recursive && !it.supportRecursive()) {
                return@forEach
            }

            val qrcodeResultProcessChain = it.handle(context, finalResult, doNext)
            if (qrcodeResultProcessChain.consumed) {
                return qrcodeResultProcessChain
            } else {
                finalResult = qrcodeResultProcessChain.resultProcessed ?: finalResult
            }

        }


        return QrcodeResultProcessChain(finalResult)
    }
}
