/*
 * Wraps one SearchVoiceMicrosoftFloatView as its only child and passes each ISearchVoiceView call
 * straight to it, so callers set up, tear down and listen to the voice input through this frame
 * without reaching the inner view.
 */
package com.selnotro.atwork.modules.search.component.searchVoice

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.selnotro.atwork.modules.search.component.SearchVoiceMicrosoftFloatView

/** The voice input of the search screens (bing, tasks): it holds the recognizing voice view. */
class SearchVoiceFloatView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs), ISearchVoiceView {

    private val voiceView = SearchVoiceMicrosoftFloatView(context)

    init {
        // The inner view spans the frame's width and takes only the height it needs.
        addView(voiceView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    override fun handleInit() {
        voiceView.handleInit()
    }

    override fun handleDestroy() {
        voiceView.handleDestroy()
    }

    override fun setOnSearchVoiceViewHandleListener(listener: OnSearchVoiceViewHandleListener) {
        voiceView.setOnSearchVoiceViewHandleListener(listener)
    }
}
