/*
 * Registers, through ServiceAnno, a QrCodeApi whose capture screen is the HMS scan fragment, built
 * from the given params.
 */
package com.velbevan.qrcode.hms.scan.api

import androidx.fragment.app.Fragment
import com.velbevan.qrcode.api.QrCodeApi
import com.velbevan.qrcode.api.QrCodeParams
import com.velbevan.qrcode.hms.scan.ui.QrcodeScanFragmentV2
import com.xiaojinzi.component.anno.ServiceAnno

@ServiceAnno(QrCodeApi::class)
class HmsApiImpl : QrCodeApi {

    override fun captureFragment(params: QrCodeParams): Fragment {
        return QrcodeScanFragmentV2.newInstance(params)
    }
}
