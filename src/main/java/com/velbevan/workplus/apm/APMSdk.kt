/*
 * Lists the selectable monitoring backends; each maps to the service name used to look up its
 * implementation.
 */
package com.velbevan.workplus.apm

enum class APMSdk {
    XCRASH { override fun serviceName(): String = "apm-crash-xcrash" },
    BUGLY { override fun serviceName(): String = "apm-bugly" },
    BUGLY_PRO { override fun serviceName(): String = "apm-bugly-pro" },
    ;

    abstract fun serviceName(): String
}
