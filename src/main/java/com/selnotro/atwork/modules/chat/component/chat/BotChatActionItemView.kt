/*
 * Renders one bot action as a tappable cell inside a chat message. refreshView binds the cell to a
 * message and one of its actions. It decides, for the current login user, whether the cell is
 * shown, whether it looks enabled, and whether a route indicator appears. It then installs a click
 * listener that does one of three things: shows a deny toast, opens the route URL, or asks
 * BotManager to run the action.
 */
package com.selnotro.atwork.modules.chat.component.chat

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.velbevan.ktx.string.isNotNullAndEmpty
import com.velbevan.ktx.viewbinding.nonreflection.inflate
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.skin.theme.core.skin.extension.setSkinBackground
import com.velbevan.workplus.skin.theme.core.skin.extension.setSkinTextColor
import com.velbevan.workplus.ui.component.AtworkToast
import com.selnotro.atwork.databinding.ViewBotMessageActionItemBinding
import com.selnotro.atwork.infrastructure.newmessage.model.BotAction
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.utils.extension.getDp2px
import com.selnotro.atwork.modules.app.route.UrlRouteHelper
import com.selnotro.atwork.modules.bot.service.BotManager

class BotChatActionItemView(context: Context, attrs: AttributeSet? = null) : RelativeLayout(context, attrs) {

    /**
     * The binding is created once per view, and refreshView rewrites its text, colours and
     * indicator on every bind, so a recycled cell carries no state from a previous action.
     */
    private val binding: ViewBotMessageActionItemBinding = inflate(ViewBotMessageActionItemBinding::inflate)

    init {
        // Weight 1 in LinearLayout params lets every cell in a horizontal row share the row's
        // width. BotChatView casts these params to LinearLayout.LayoutParams when it sets margins.
        val layoutParamsLinear = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
        minimumWidth = 100f.getDp2px()
        setSkinBackground(R.drawable.skin_shape_common_background0)
        layoutParams = layoutParamsLinear
    }

    /**
     * Every bind calls setOnClickListener again, replacing the old listener. The click therefore
     * always uses this call's authorized flag and route URL.
     */
    fun refreshView(chatPostMessage: ChatPostMessage, botAction: BotAction) {
        val loginUserId = LoginUserInfo.getInstance().getLoginUserId(context)
        val loginUserName = LoginUserInfo.getInstance().getLoginUserName(context)

        //visible
        val visible = botAction.visible(chatPostMessage.actionBearer, loginUserId, loginUserName)
        // Visibility is also set by BotChatView from its own visible-action list. Both checks run
        // for the same user, so they normally agree.
        visibility = if (visible) {
            View.VISIBLE
        } else {
            View.GONE
        }

        //name
        binding.tvActionContent.text = botAction.name


        //authorized
        val authorized = botAction.authorized(chatPostMessage.actionBearer, loginUserId, loginUserName)
        // Authorized cells use skin resources so they follow the theme. Unauthorized cells get
        // hard-coded greys that do not change with the skin.
        if (authorized) {
            binding.tvActionContent.setSkinTextColor(R.color.skin_primary_text)
            binding.tvActionContent.setSkinBackground(R.drawable.skin_shape_common_background0)
        } else {
            binding.tvActionContent.setTextColor(Color.parseColor("#B2B2B2"))
            binding.tvActionContent.setBackgroundColor(Color.parseColor("#E0E0E0"))
        }

        //routeUri
        val routeUrl = botAction.getRouteUrl(chatPostMessage)
        // The route indicator shows only for a non-null, non-empty URL. This is the same test the
        // click handler uses to choose routing.
        binding.ivActionUrl.visibility = if (routeUrl.isNotNullAndEmpty()) View.VISIBLE else View.GONE


        setOnClickListener {
            // The authorization check comes first, so an unauthorized action never routes or calls
            // the bot, even if it has a URL. When the bearer has no deny alert, a generic string
            // resource is shown instead.
            if (!authorized) {
                val denyAlert = botAction.getDenyAlert(chatPostMessage.actionBearer) ?: context.getString(R.string.bot_action_click)
                AtworkToast.showToast(denyAlert)
                return@setOnClickListener
            }

            if (routeUrl.isNotNullAndEmpty()) {
                UrlRouteHelper.routeUrl(context, routeUrl)
                return@setOnClickListener
            }

            // An action with no route URL falls through to a bot request for this message.
            BotManager.requestBotAction(context, chatPostMessage, botAction)
        }
    }

}
