/*
 * Puts a text watermark on Android views, using a caller's DrawWaterMark, a basic builder changed
 * by a lambda, or a builder filled from a contact looked up for a discussion or organisation. The
 * View overload of setWaterMark launches setWaterMarkSuspend on the view context's coroutine scope
 * and passes its Boolean to doNext. setWaterMarkSuspend first asks the source context whether a
 * watermark is allowed, using domain settings and the watermark cache, and only then chooses and
 * builds a builder. The Activity overload swaps the watermark view in the content root without
 * these checks.
 */
package com.selnotro.watermark

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup

import com.velbevan.cache.WatermarkCache
import com.velbevan.ktx.coroutine.getCoroutineScope
import com.velbevan.ktx.string.isNotNullAndEmpty
import com.velbevan.workplus.api.contact.IContactApi
import com.velbevan.workplus.api.contact.QueryContactAction
import com.selnotro.atwork.infrastructure.manager.DomainSettingsManager
import com.selnotro.atwork.infrastructure.model.Session
import com.selnotro.atwork.infrastructure.model.SourceContext
import com.selnotro.atwork.infrastructure.model.Watermark
import com.selnotro.atwork.infrastructure.model.toSourceContext
import com.selnotro.atwork.infrastructure.utils.extension.fetch
import com.selnotro.watermark.core.DrawWaterMark
import com.selnotro.watermark.core.DrawWaterMarkBuilder
import com.selnotro.watermark.core.WaterMarkUtil

import kotlinx.coroutines.launch

object WaterMark {

/**
 * Precedence makes build() apply only to the fallback builder, so a non-null drawWaterMark is
 * returned unchanged and buildFun is then ignored.
 */
private fun deriveDrawWaterMark(
    drawWaterMark: DrawWaterMark?,
    buildFun: ((DrawWaterMarkBuilder) -> DrawWaterMarkBuilder)?
): DrawWaterMark {
    return drawWaterMark ?: run {
        val builder = DrawWaterMark.newBuilderWithBasic()
        buildFun?.invoke(builder) ?: builder
    }.build()
}

/**
 * Only creates the watermark view; the caller must attach it.
 */
@JvmStatic fun drawTextToView(
    context: Context,
    drawWaterMark: DrawWaterMark? = null,
    buildFun: ((DrawWaterMarkBuilder) -> DrawWaterMarkBuilder)? = null,
): View {
    val drawWaterMarkConfig = deriveDrawWaterMark(drawWaterMark, buildFun)
    return WaterMarkUtil.drawTextToView(context, drawWaterMarkConfig)
}

/**
 * Uses the basic builder and does no enablement check.
 */
@JvmStatic fun setWaterMark(activity: Activity) {
    val rootView: ViewGroup = activity.window.decorView.findViewById(android.R.id.content)
    // Removing the old child with this id first keeps repeated calls from stacking overlays.
    rootView.findViewById<View>(R.id.key_watermark_attached)?.let {
        rootView.removeView(it)
    }
    rootView.addView(drawTextToView(activity))
}

/**
 * JvmOverloads gives Java callers overloads that drop trailing default arguments.
 */
@JvmOverloads
@JvmStatic fun setWaterMark(
    view: View,
    drawWaterMark: DrawWaterMark? = null,
    context: WaterMarkSourceContext? = null,
    buildFun: ((DrawWaterMarkBuilder) -> DrawWaterMarkBuilder)? = null,
    doNext: ((Boolean) -> Unit)? = null
) {
    // Returns at once; doNext runs later on this scope with false when the context disallows a
    // watermark.
    view.context.getCoroutineScope().launch {
        val result = setWaterMarkSuspend(view, drawWaterMark, context, buildFun)
        doNext?.invoke(result)
    }
}

/**
 * Returns false only when a context is given and disallows a watermark; with a null context the
 * watermark is always applied.
 */
@JvmStatic suspend fun setWaterMarkSuspend(
    view: View,
    drawWaterMark: DrawWaterMark?,
    context: WaterMarkSourceContext?,
    buildFun: ((DrawWaterMarkBuilder) -> DrawWaterMarkBuilder)?
): Boolean {
    if (context != null && !context.isWaterMarkSourceWaterMarkEnabled()) {
        return false
    }

    // An explicit DrawWaterMark wins, and buildFun is not applied to it.
    if (drawWaterMark != null) {
        WaterMarkUtil.setWaterMark(view, drawWaterMark)
        return true
    }

    // Both are null when context is null, so that case takes the basic builder.
    val orgCode = context?.orgCode
    val sourceId: String? = context?.sourceId

    // discussions and org-bound sources look up the contact for the watermark text
    val watermarkBuilder = if (context?.isDiscussionContext() == true || orgCode?.isNotEmpty() == true) {
        DrawWaterMark.newBuilderWithBasicConsiderOrgCode(view.context, sourceId, orgCode)
    } else {
        DrawWaterMark.newBuilderWithBasic()
    }

    // The lambda's return value, not the original builder, is what gets built.
    val builder = buildFun?.invoke(watermarkBuilder) ?: watermarkBuilder

    WaterMarkUtil.setWaterMark(view, builder.build())
    return true
}


/**
 * Falls back to the basic builder when both ids are empty, when no IContactApi is found, or when
 * the contact lacks a title or bizId.
 */
suspend fun DrawWaterMark.Companion.newBuilderWithBasicConsiderOrgCode(
    context: Context,
    sourceId: String?,
    orgCode: String?
): DrawWaterMarkBuilder {
    // One id is enough to query: for example, sourceId "d1" with a null orgCode still does the
    // lookup.
    if (!sourceId.isNotNullAndEmpty() && !orgCode.isNotNullAndEmpty()) return DrawWaterMark.newBuilderWithBasic()

    val item = IContactApi::class.fetch()
        ?.queryContactSuspend(
            QueryContactAction(
                context,
                contextDiscussionId = sourceId,
                contextOrgCode = orgCode,
            )
        )

    val name = item?.title
    val number: String? = item?.bizId

    // Both values must be present; the resulting builder starts fresh rather than from the basic
    // one.
    return if (name.isNotNullAndEmpty() && number.isNotNullAndEmpty()) {
        DrawWaterMarkBuilder()
            .withName(name)
            .withNum(number)
    } else {
        DrawWaterMark.newBuilderWithBasic()
    }
}

fun Session.isWaterMarkEnabled(): Boolean {
    return toSourceContext().isWaterMarkEnabled()
}

/**
 * With considerSourceContextLegality off, the result is always true; file contexts use the
 * chat-file setting, and all others use SourceContext rules.
 */
fun WaterMarkSourceContext.isWaterMarkSourceWaterMarkEnabled(): Boolean {
    return if (!considerSourceContextLegality) true else {
        when {
            isFileContext() -> DomainSettingsManager.getInstance().handleChatFileWatermarkFeature()
            else -> isWaterMarkEnabled()
        }
    }
}

/**
 * User and app contexts need the user setting to equal "show", ignoring case. Discussions are
 * enabled by "show" or, under "customer", by the cached setting for that discussion.
 */
fun SourceContext.isWaterMarkEnabled(): Boolean {
    if (isUserContext() || isAppContext()) {
        return kotlin.run {
            "show".equals(DomainSettingsManager.getInstance().handleUserWatermarkFeature(), true)
        }
    }

    if (isDiscussionContext()) {
        val discussionFeature = DomainSettingsManager.getInstance().handleDiscussionWatermarkFeature()
        if ("show".equals(discussionFeature, true)) {
            return true
        }

        if ("customer".equals(discussionFeature, true)) {
            return WatermarkCache.getInstance().getWatermarkConfigCache(Watermark(sourceId, Watermark.Type.DISCUSSION))
        }
    }

    // Any other discussion setting and every other context type count as enabled.
    return true
}
}
