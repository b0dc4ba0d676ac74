package com.selnotro.atwork.modules.chat.component.voice

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * The input volume wave above the "hold to talk" button of the voice dialog.
 */
class VoiceWaveView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr)
