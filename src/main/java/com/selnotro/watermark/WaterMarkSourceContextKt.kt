/*
 * Builds a WaterMarkSourceContext from a post or session by first turning it into a SourceContext.
 */
@file:JvmName("WaterMarkSourceContextKt")

package com.selnotro.watermark

import com.selnotro.atwork.infrastructure.model.Session
import com.selnotro.atwork.infrastructure.model.SourceContext
import com.selnotro.atwork.infrastructure.model.toSourceContext
import com.selnotro.atwork.infrastructure.newmessage.PostTypeMessage

fun PostTypeMessage.toWaterMarkSourceContext(): WaterMarkSourceContext {
    return toSourceContext().toWaterMarkSourceContext()
}

fun Session.toWaterMarkSourceContext(): WaterMarkSourceContext {
    return toSourceContext().toWaterMarkSourceContext()
}

/**
 * Copies the base fields only, so legality checks stay on and the result is never a file context.
 */
fun SourceContext.toWaterMarkSourceContext(): WaterMarkSourceContext {
    return WaterMarkSourceContext(
        app,
        user,
        discussion,
        _sourceId,
        domainId,
        sourceParticipantType,
        orgCode
    )
}
