/*
 * Extension functions that decide how a bot is displayed and whether it is attached to a
 * conversation. Display info is resolved in a fixed order: the bot's own sourceApp first, then an
 * App looked up through AppManager, and finally the bot's own fields through toDisplayInfo. The
 * lookup can be remote-capable, local-only or synchronous local. Membership checks take a
 * conversation domain from the bot's target or from the given SourceContext, then ask BotManager
 * for a matching conversation bot.
 */
package com.selnotro.atwork.modules.bot

import android.content.Context
import com.selnotro.atwork.infrastructure.model.SourceContext
import com.selnotro.atwork.infrastructure.model.app.App
import com.selnotro.atwork.infrastructure.model.app.AppBundles
import com.selnotro.atwork.infrastructure.model.bot.Bot
import com.selnotro.atwork.modules.app.manager.AppManager
import com.selnotro.atwork.modules.app.service.queryAppLocalOrNullSuspend
import com.selnotro.atwork.modules.app.service.queryAppOrNullSuspend
import com.selnotro.atwork.modules.bot.service.BotManager

/**
 * Returns false when no domain can be found, or when neither the target nor the source context
 * gives a participant type. Otherwise it returns true only if BotManager finds this bot's id
 * stored locally under that domain.
 */
suspend fun Bot.isAdded(context: Context, sourceContext: SourceContext?) : Boolean {

    // The target's participantId takes precedence, so the sourceContext is consulted only when the
    // bot has no target participant.
    val domain = if(target?.participantId != null) {
        target?.participantId
    }else {
        sourceContext?.sourceId?: return false
    }


    if(target?.participantType == null && sourceContext?.sourceParticipantType?.stringValue() == null) {
        return false
    }


    return BotManager.queryConversationBotLocal(context, domain,  id) != null
}

/**
 * Applies the same domain and participant-type checks as isAdded but does not suspend, using
 * queryConversationBotFast instead.
 */
fun Bot.isAddedFast(context: Context, sourceContext: SourceContext?) : Boolean {

    val domain = if(target?.participantId != null) {
        target?.participantId
    }else {
        sourceContext?.sourceId?: return false
    }


    if(target?.participantType == null && sourceContext?.sourceParticipantType?.stringValue() == null) {
        return false
    }


    return BotManager.queryConversationBotFast(domain!!,  id) != null
}

suspend fun Bot.getOptimumName(context: Context) : String? {
    return getOptimumDisplayInfo(context).name
}

suspend fun Bot.getOptimumDisplayInfo(context: Context) : BotDisplayInfo {

    // A non-null sourceApp short-circuits the lookup, so AppManager is queried only for bots
    // without one.
    sourceApp?.toBotDisplayInfo(context)?.let { return it }

    val app = AppManager.getInstance().queryAppOrNullSuspend(context, id, orgCode, forcedRemote = false)

    return if(app != null) {
        app.toBotDisplayInfo(context)
    }else {
        this.toDisplayInfo()
    }

}

suspend fun Bot.getOptimumSearchableLocal(context: Context) : List<String?>? {
    return getOptimumDisplayInfoLocal(context).searchable
}

suspend fun Bot.getOptimumDisplayInfoLocal(context: Context) : BotDisplayInfo {

    sourceApp?.toBotDisplayInfo(context)?.let { return it }

    val app = AppManager.getInstance().queryAppLocalOrNullSuspend(id)

    return if(app != null) {
        app.toBotDisplayInfo(context)
    }else {
        this.toDisplayInfo()
    }

}


fun Bot.getOptimumNameLocalSync(context: Context) : String? {
    return getOptimumDisplayInfoLocalSync(context).name
}

/**
 * Unlike the suspending resolvers, this version ignores sourceApp and goes straight to the
 * synchronous local app lookup.
 */
fun Bot.getOptimumDisplayInfoLocalSync(context: Context) : BotDisplayInfo {

    val app = AppManager.getInstance().queryAppLocalSync(id)

    return if(app != null) {
        app.toBotDisplayInfo(context)
    }else {
        this.toDisplayInfo()
    }

}





/**
 * The searchable list keeps only the non-null entries among the localized title, pinyin, initial
 * and English name.
 */
fun App.toBotDisplayInfo(context: Context) : BotDisplayInfo {
    return BotDisplayInfo(
        id,
        getTitleI18n(context),
        avatar,
        getAppIntroI18n(context),
        listOfNotNull(getTitleI18n(context), mAppPinYin, mAppInitial, mAppEnName)
    )
}

fun Bot.toDisplayInfo() : BotDisplayInfo {
    return BotDisplayInfo(
        id,
        name,
        avatar,
        null,
        listOfNotNull(name, pinyin, initial)
    )
}


/**
 * Prefers the app found for botId and falls back to the conversation bot stored under domain.
 * Returns null when neither exists.
 */
suspend fun getOptimumBotDisplayInfoOrNull(botId: String, context: Context, domain: String): BotDisplayInfo? {
    val app = AppManager.getInstance().queryAppOrNullSuspend(context, botId)

    if (app != null) {
        return app.toBotDisplayInfo(context)
    }


    return BotManager.queryConversationBotLocal(context, domain, botId)?.toDisplayInfo()

}

fun Bot.toAppBundle(): AppBundles {
    return AppBundles().apply {
        this.appId = this@toAppBundle.id
        this.mIcon = this@toAppBundle.avatar
        this.mBundleName = this@toAppBundle.name

        setBotIncompleteSubstitute()
    }

}

/**
 * Returns sourceApp as it is when present, and otherwise queries AppManager with the bot's id and
 * orgCode.
 */
suspend fun Bot.deriveApp(context: Context): App? {
    val sourceApp = sourceApp

    if (sourceApp != null) {
        return sourceApp
    }

    return AppManager.getInstance()
        .queryAppOrNullSuspend(context, id, orgCode)
}
