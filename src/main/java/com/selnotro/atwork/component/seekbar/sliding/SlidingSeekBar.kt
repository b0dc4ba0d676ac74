package com.selnotro.atwork.component.seekbar.sliding

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSeekBar

/**
 * The bar a text size is slid along on the web page text size setting.
 */
class SlidingSeekBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatSeekBar(context, attrs)
