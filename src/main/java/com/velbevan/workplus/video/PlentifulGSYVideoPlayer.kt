package com.velbevan.workplus.video

import android.content.Context
import android.util.AttributeSet

/**
 * The plentiful player as the player screen lays it out: the normal player with its portrait and
 * landscape (fullscreen) layouts.
 */
class PlentifulGSYVideoPlayer : NormalPlentifulCoreGSYVideoPlayer {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /** The fullscreen copy that the player framework creates by reflection. */
    constructor(context: Context, fullFlag: Boolean) : super(context, fullFlag)
}
