/*
 * Recognizer operations that V2TManager forwards to: setup, live recognition with string
 * parameters and a listener, stopping, release, and recognition of an audio file by path.
 */
package com.w6s.w6s_voice_to_text

import android.content.Context
import com.selnotro.atwork.infrastructure.plugin.v2t.inter.V2TRecognizeListener

interface V2TStrategy {
    fun initRecognizer(context: Context)
    fun startRecognize(context: Context, params: Map<String, String>, listener: V2TRecognizeListener): Int
    fun stopRecognize()
    fun release()

    fun recognizeFromFile(path: String, listener: V2TRecognizeListener)
}
