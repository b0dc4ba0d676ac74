/*
 * Implements ITbsFileApi, registered as its service through ServiceAnno, by forwarding every call
 * to top-level functions. init goes to the sdk package's checkOrInit with a license key, and
 * onSizeChanged goes to the sdk's onSizeChanged. checkAndInit, isLegal and openFileReader go to
 * same-named functions in the tbs package.
 */
package com.velbevan.workplus.file.office.tbs.api

import android.content.Context
import android.widget.FrameLayout

import com.velbevan.workplus.file.office.tbs.sdk.checkOrInit
import com.xiaojinzi.component.anno.ServiceAnno

@ServiceAnno(ITbsFileApi::class)
class TbsFileApi : ITbsFileApi {

    fun init(context: Context, licenseKey: String) {
        checkOrInit(context, licenseKey)
    }

    fun checkAndInit(context: Context) {
        com.velbevan.workplus.file.office.tbs.checkOrInit(context)
    }

    override fun isLegal() = com.velbevan.workplus.file.office.tbs.isLegal()

    override fun openFileReader(context: Context, filePath: String, tempPath: String, layout: FrameLayout?) {
        com.velbevan.workplus.file.office.tbs.openFileReader(context, filePath, tempPath, layout)
    }

    override fun onSizeChanged(width: Int, height: Int) {
        com.velbevan.workplus.file.office.tbs.sdk.onSizeChanged(width, height)
    }

}
