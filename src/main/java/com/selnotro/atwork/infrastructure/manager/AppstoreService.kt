/*
 * Holds two Context-to-Boolean provider functions, each set through its own setter. Both are
 * lateinit, so reading either before its setter has run throws
 * UninitializedPropertyAccessException.
 */
package com.selnotro.atwork.infrastructure.manager

import android.content.Context

/**
 * 服务类
 */
object AppstoreService {

    @JvmStatic
    lateinit var isAppStoreTestAccount: (Context) -> Boolean


    @JvmStatic
    fun setAppStoreTestAccountProvider(appStoreTestAccountProvider: (Context) -> Boolean) {
        isAppStoreTestAccount = appStoreTestAccountProvider
    }


    @JvmStatic
    lateinit var needSignPrivacyProtocol: (Context) -> Boolean


    @JvmStatic
    fun setAppstoreProvider(needSignPrivacyProtocolProvider: (Context) -> Boolean) {
        this.needSignPrivacyProtocol = needSignPrivacyProtocolProvider
    }

}
