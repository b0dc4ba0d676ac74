/*
 * Thin logging wrappers around the TbsFileInterfaceImpl singleton. Two engine initialisers, one
 * asynchronous and one blocking, both set the license key before checking whether the engine is
 * already loaded. Reader open, close and resize calls forward to the shared instance.
 */
package com.velbevan.workplus.file.office.tbs.sdk

import android.content.Context
import android.os.Bundle
import android.widget.FrameLayout

import com.selnotro.atwork.infrastructure.utils.LogUtil
import com.tencent.tbs.reader.ITbsReaderCallback
import com.tencent.tbs.reader.TbsFileInterfaceImpl

fun checkOrInit(context: Context, licenseKey: String) {
    // The key is set on every call, even when the engine is already loaded and the function
    // returns early.
    TbsFileInterfaceImpl.setLicenseKey(licenseKey)
    if (TbsFileInterfaceImpl.isEngineLoaded()) {
        return
    }

    LogUtil.d("[tbs] sdk call initEngineAsync")
    // Returns before loading finishes; the callback only logs its action type, arguments and
    // result, so callers learn nothing of success or failure here.
    TbsFileInterfaceImpl.initEngineAsync(context, ITbsReaderCallback { actionType, args, result ->
        LogUtil.i("[tbs]", "[tbs] init actionType=$actionType，args=$args，result=$result")
    })
}

/**
 * @return 0 if the engine is already loaded, otherwise the result of initEngine
 */
fun checkOrInitSync(context: Context, licenseKey: String) : Int {
    TbsFileInterfaceImpl.setLicenseKey(licenseKey)
    if (TbsFileInterfaceImpl.isEngineLoaded()) {
        return 0
    }
    return TbsFileInterfaceImpl.initEngine(context)
}

fun openFileReader(context: Context, bundle: Bundle?, layout: FrameLayout?, callback: ITbsReaderCallback) {
    LogUtil.d("[tbs] sdk call openFileReader")
    TbsFileInterfaceImpl.getInstance().openFileReader(context, bundle, callback, layout)
}

fun closeFileReader() {
    LogUtil.d("[tbs] sdk call closeFileReader")
    TbsFileInterfaceImpl.getInstance().closeFileReader()
}

fun onSizeChanged(width: Int, height: Int) {
    TbsFileInterfaceImpl.getInstance().onSizeChanged(width, height)
}
