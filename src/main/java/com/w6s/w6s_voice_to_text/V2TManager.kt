/*
 * Single shared entry point for voice-to-text, reached through getInstance(). Every call forwards
 * unchanged to one V2TStrategy, so initialization, live recognition, stopping, release and file
 * decoding behave exactly as that strategy does.
 */
package com.w6s.w6s_voice_to_text

import android.content.Context
import com.selnotro.atwork.infrastructure.plugin.v2t.inter.V2TRecognizeListener

/**
 * 语音转文字识别
 */
class V2TManager {

    private var strategy: V2TStrategy = V2TStrategyImpl()

    fun init(context: Context) {
        strategy.initRecognizer(context)
    }

    /**
     * Returns the strategy's int result as is; with V2TStrategyImpl this is always -1.
     */
    fun startRecognizing(context: Context, params: Map<String, String>,
                         listener: V2TRecognizeListener): Int = strategy.startRecognize(context, params, listener)

    fun stopRecognizing() = strategy.stopRecognize()

    fun release() = strategy.release()
    fun decodeAudio(path: String, listener: V2TRecognizeListener){
        strategy.recognizeFromFile(path, listener)
    }

    companion object {
        private val instance: V2TManager = V2TManager()

        fun getInstance(): V2TManager = instance
    }
}
