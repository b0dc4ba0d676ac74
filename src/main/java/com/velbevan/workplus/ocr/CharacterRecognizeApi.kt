/*
 * Exposes text recognition as a service registered for ICharacterRecognizeApi, forwarding each
 * image path and fragment manager either to on-device recognition or to the server request path.
 */
package com.velbevan.workplus.ocr

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.velbevan.workplus.textrecognize.api.ICharacterRecognizeApi
import com.xiaojinzi.component.anno.ServiceAnno

@ServiceAnno(ICharacterRecognizeApi::class)
class CharacterRecognizeApi : ICharacterRecognizeApi {

    /**
     * 华为OCR
     */
    override fun startRecognizeByHms(context: Context, path: String, fragmentManager: FragmentManager) {
        // Arguments pass through unchanged; the manager owns the progress dialog and the result
        // screen.
        TextRecognizeHmsManager.startRecognizeByHms(context, path, fragmentManager)
    }

    override fun startRecognizeByGms() {
    }

    override fun startRecognizeByInterface(context: Context, path: String, fragmentManager: FragmentManager) {
        TextRecognizeInterfaceManager.startRecognizeByInterface(context, path, fragmentManager)
    }
}
