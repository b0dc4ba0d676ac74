/*
 * Entry points onto the Tencent X5 SDK: one wraps a new TbsReaderView in X5ReaderView, the other
 * hands a path to QbSdk's mini QB viewer.
 */
package com.velbevan.workplus.file.office.x5.sdk

import android.content.Context
import com.tencent.smtt.sdk.QbSdk
import com.tencent.smtt.sdk.TbsReaderView
import com.tencent.smtt.sdk.ValueCallback
import java.util.HashMap

fun createX5ReaderView(context: Context, callback: TbsReaderView.ReaderCallback): X5ReaderView {
    return X5ReaderView(TbsReaderView(context, callback))
}

/**
 * 迷你模式预览
 * @param path 文件路径
 */
fun previewByX5TbsMiniQBMode(context: Context, path: String, callback: ValueCallback<String>) {
    val param = HashMap<String, String>()
    // This is the only entry in the parameter map passed to startMiniQBToLoadUrl.
    param["local"] = "true"

    QbSdk.getMiniQBVersion(context)
    QbSdk.startMiniQBToLoadUrl(context, path, param, callback)
}
