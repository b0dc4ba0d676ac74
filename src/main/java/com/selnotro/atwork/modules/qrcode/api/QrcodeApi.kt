package com.selnotro.atwork.modules.qrcode.api

import com.velbevan.workplus.api.qrcode.IQrcodeApi
import com.xiaojinzi.component.anno.ServiceAnno

/**
 * The app module's IQrcodeApi service (registered by AppServiceGenerated); QR results are handled
 * by QrcodeManager and the providers of QrcodeResultProcessHandler.
 */
@ServiceAnno(IQrcodeApi::class)
class QrcodeApi : IQrcodeApi
