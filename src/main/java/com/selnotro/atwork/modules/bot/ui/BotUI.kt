/*
 * Binds bot data to Android views and filters bots or bot commands against text typed into an
 * EditText. The display helpers load a bot's display info on the context's coroutine scope and
 * then write the name, intro and avatar. The shared viewDisplayTags map makes sure a reused set of
 * views shows only the bot it was last asked for. The label helpers ask refreshAppUI for the app
 * behind an id and show a bot label only when that app is a robot, hiding it otherwise. The search
 * helpers strip leading prefixes from the input and match names case-insensitively.
 */
package com.selnotro.atwork.modules.bot.ui

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.velbevan.ktx.coroutine.getCoroutineScope
import com.velbevan.ktx.string.isNotNullAndEmpty
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.skin.theme.core.skin.extension.toSkinDrawable
import com.selnotro.atwork.infrastructure.model.Session
import com.selnotro.atwork.infrastructure.model.app.App
import com.selnotro.atwork.infrastructure.model.bot.Bot
import com.selnotro.atwork.infrastructure.model.bot.BotCommand
import com.selnotro.atwork.infrastructure.utils.extension.getDp2px
import com.selnotro.atwork.modules.app.service.refreshAppUI
import com.selnotro.atwork.modules.app.service.AppUIRefreshEventObserver
import com.selnotro.atwork.modules.bot.BotDisplayInfo
import com.selnotro.atwork.modules.bot.getOptimumDisplayInfo
import com.selnotro.atwork.modules.bot.getOptimumNameLocalSync
import com.selnotro.atwork.modules.chat.LabelViewWrapper
import com.selnotro.atwork.utils.ImageCacheHelper
import kotlinx.coroutines.launch

/**
 *
 * 机器人相关 ui 工具类
 */

fun ImageView.setBotAvatar(bot: Bot) {
    bot.displayBotInfo(ivAvatar = this)
}

fun Bot.displayBotInfo(tvName: TextView? = null, ivAvatar: ImageView? = null, tvIntro: TextView? = null) {
    // The first non-null view supplies the context, so when all three views are null the call does
    // nothing.
    val context = tvName?.context ?: ivAvatar?.context ?: tvIntro?.context ?: return

    // 记录这组控件最近一次要显示的 bot, 异步回来后只刷新仍然对应的 bot
    val viewsKey = "${tvName?.hashCode()}${ivAvatar?.hashCode()}${tvIntro?.hashCode()}"
    // The id is stored before launching, so a later call on the same views overwrites it and the
    // earlier coroutine fails the check below and writes nothing.
    viewDisplayTags[viewsKey] = id
    context.getCoroutineScope().launch {
        val displayInfo = this@displayBotInfo.getOptimumDisplayInfo(context)
        if (this@displayBotInfo.id == viewDisplayTags[viewsKey]) {
            displayBotInfo(displayInfo, tvName, tvIntro, ivAvatar)
        }
    }
}

/**
 * Maps each view-group key to the id of the bot most recently requested for those views.
 */
val viewDisplayTags = HashMap<String, String>()

fun displayBotInfo(displayInfo: BotDisplayInfo, tvName: TextView?, tvIntro: TextView?, ivAvatar: ImageView?) {
    tvName?.text = displayInfo.name

    tvIntro?.text = displayInfo.intro
    // The intro view is hidden when the intro is null or empty.
    tvIntro?.visibility = if (displayInfo.intro.isNotNullAndEmpty()) View.VISIBLE else View.GONE

    if (null != ivAvatar) {
        // The avatar value is passed as a media id to the image cache.
        ImageCacheHelper.displayImageByMediaId(displayInfo.avatar, ivAvatar, ImageCacheHelper.getAppImageOptions())
    }
}

/**
 * 需要显示机器人标签的地方, 获取相应的 tv 然后传入即可
 *
 * @param textView          控制机器人标签显示的控件
 * @param appId             目标应用的 appId
 */
fun refreshAppBotLabelUI(textView: TextView, appId: String) {
    // No org id is passed here, while the session variant passes session.orgId.
    refreshAppUI(textView, appId, null, object : AppUIRefreshEventObserver {

        override fun refreshUIPlaceholder() {
            textView.visibility = View.GONE
        }

        override fun refreshUISuccess(app: App) {
            if (app.mIsRobot) {
                textView.setBotLabel()
                textView.visibility = View.VISIBLE
            } else {
                textView.visibility = View.GONE
            }
        }


        override fun refreshUIFail() {
            textView.visibility = View.GONE
        }
    })
}

/**
 * 需要显示机器人标签的地方, 获取相应的 tv 然后传入即可
 *
 * @param refreshKey        需要刷新的 tv (存在页面可回收的场景, 不同的 tv 刷新时候做记录)
 * @param labelViewWrapper  控制机器人标签显示的 wrapper
 * @param session           目标session
 */
fun refreshSessionBotLabelUI(refreshKey: String, labelViewWrapper: LabelViewWrapper, session: Session) {
    val llLabel = labelViewWrapper.parentLabel
    val tvLabel = labelViewWrapper.tvLabel

    val context = llLabel.context

    refreshAppUI(llLabel, session.id, session.orgId, object : AppUIRefreshEventObserver {

        override fun matchRefreshKey(): Boolean? {
            // Becomes false once the container has been re-tagged for another item, as happens in
            // a recycled row.
            return refreshKey == llLabel.tag
        }

        override fun refreshUIPlaceholder() {
            hideViewLabel()
        }

        override fun refreshUISuccess(app: App) {
            if (app.mIsRobot) {
                showViewLabel()
                tvLabel.setBotLabel()
            } else {
                hideViewLabel()
            }
        }

        private fun showViewLabel() {
            llLabel.visibility = View.VISIBLE
            tvLabel.visibility = View.VISIBLE
        }


        override fun refreshUIFail() {
            hideViewLabel()
        }

        private fun hideViewLabel() {
            llLabel.visibility = View.GONE
            tvLabel.visibility = View.GONE
        }
    })

}

/**
 * 设置 labelView 机器标签内容和样式
 */
fun TextView.setBotLabel() {
    text = context.resources.getString(R.string.bot)
    setTextColor(context.getColor(R.color.white))
    background = R.drawable.skin_shape_secondary_radius_4.toSkinDrawable(context)
    // Adds 4dp of padding on the left and right and 2dp on the top and bottom, converted to
    // pixels.
    setPadding(4f.getDp2px(), 2f.getDp2px(), 4f.getDp2px(), 2f.getDp2px())
}


/**
 * 判断 bots 中是否有名称和 editText 中输入的搜索值匹配的
 *
 * @param editText  输入搜索值的控件
 * @param bots     需要匹配的目标集合
 */
fun anyBotsMatchSearch(editText: EditText, bots: List<Bot>): Boolean {
    return editText.filterBotsMatchSearch(bots).isNotEmpty()
}

fun anyBotCommandsMatchSearch(editText: EditText, bot: Bot?, commands: List<BotCommand>): Boolean {
    return editText.filterBotCommandsMatchSearch(bot, commands).isNotEmpty()
}


/**
 * 查询出 bot 集合名称和 EditText 中输入的搜索值匹配的子集
 *
 * @param bots      需要过滤的 bot 集合
 */
fun EditText.filterBotsMatchSearch(bots: List<Bot>): List<Bot> {
    // With empty input the whole list comes back, so anyBotsMatchSearch is true for any non-empty
    // list.
    if (text.isNullOrEmpty()) {
        return bots
    }

    // For input "  /@Helper", trimStart gives "/@Helper", removing "/" gives "@Helper", and
    // removing "@" gives "Helper".
    val searchTextWithoutPeriod = text.toString().trimStart().removePrefix("/").removePrefix("@")
    return bots.filter {
        val nameLocal = it.getOptimumNameLocalSync(context)
        // Bots whose local name is null never match.
        nameLocal?.contains(searchTextWithoutPeriod, true) == true
    }
}


/**
 * 查询出 commands 集合名称和 EditText 中输入的搜索值匹配的子集
 *
 * @param commands 需要匹配的目标对象。
 */
fun EditText.filterBotCommandsMatchSearch(bot: Bot?, commands: List<BotCommand>): List<BotCommand> {
    if (text.isNullOrEmpty()) {
        return commands
    }

    var postCommand: CharSequence = text

    if (null != bot) {
        val trueNameWithSpace = "@${bot.getOptimumNameLocalSync(context)}\u00A0"
        postCommand = postCommand.removePrefix(trueNameWithSpace)
    }

    // Only a leading slash is stripped here, whereas the bot filter also strips a leading "@".
    val searchTextWithoutPeriod = postCommand.trimStart().removePrefix("/")
    return commands.filter {
        it.getNameI18n(context).contains(searchTextWithoutPeriod, true)
    }
}
