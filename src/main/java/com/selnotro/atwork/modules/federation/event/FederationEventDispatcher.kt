/*
 * Sends federation events as in-process broadcasts through LocalBroadcastManager. The switch event
 * carries the chosen Federation as an extra whose key is the Federation class's toString() text,
 * so receivers must read it with that same key.
 */
package com.selnotro.atwork.modules.federation.event

import android.content.Context
import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.selnotro.atwork.infrastructure.model.federation.Federation

/** 联邦广播事件分发器 */
/**
 * 发送检查联邦初始化状态的广播事件
 */
fun sendEventFederationCheckInitialized(context: Context) {
    LocalBroadcastManager.getInstance(context)
        .sendBroadcast(Intent("EVENT_CHECK_FEDERATION_INITIALIZED"))
}

/**
 * 切换当前选中联邦的广播事件
 */
fun switchFederation(context: Context, federation: Federation) {
    LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("EVENT_FEDERATION_SWITCH").apply {
        putExtra(Federation::class.java.toString(), federation)
    })
}

/**
 * Without a distinct JVM name, this extension would compile to a static method taking (Context,
 * Federation), the same signature as the top-level function, and the two would clash.
 */
@JvmName("switchFederationOf")
fun Context.switchFederation(federation: Federation) = switchFederation(this, federation)
