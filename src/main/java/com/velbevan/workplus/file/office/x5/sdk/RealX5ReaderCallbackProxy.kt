/*
 * Adapts the SDK's TbsReaderView.ReaderCallback to X5ReaderCallback.
 */
package com.velbevan.workplus.file.office.x5.sdk

import com.velbevan.workplus.file.office.x5.model.X5ReaderCallback
import com.tencent.smtt.sdk.TbsReaderView

class RealX5ReaderCallbackProxy(private val x5ReaderCallback: X5ReaderCallback) : TbsReaderView.ReaderCallback {

    override fun onCallBackAction(integer: Int?, o: Any?, o1: Any?) {
        // A null code from the SDK throws NullPointerException here.
        x5ReaderCallback.onCallBackAction(integer!!, o, o1)
    }
}
