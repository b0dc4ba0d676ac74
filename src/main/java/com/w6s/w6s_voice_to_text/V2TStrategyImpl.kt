/*
 * Implements V2TStrategy with no behavior. Every method returns immediately without using its
 * arguments or the listener, and startRecognize returns -1.
 */
package com.w6s.w6s_voice_to_text

import android.content.Context
import com.selnotro.atwork.infrastructure.plugin.v2t.inter.V2TRecognizeListener

class V2TStrategyImpl : V2TStrategy {

    override fun initRecognizer(context: Context) {

    }

    override fun startRecognize(context: Context, params: Map<String, String>, listener: V2TRecognizeListener): Int {
        // This value reaches callers of V2TManager.startRecognizing unchanged.
        return  -1
    }

    override fun stopRecognize() {
    }

    override fun release() {
    }

    override fun recognizeFromFile(path: String, listener: V2TRecognizeListener) {

    }

    companion object {
        private val instance = V2TStrategyImpl()
    }
}
