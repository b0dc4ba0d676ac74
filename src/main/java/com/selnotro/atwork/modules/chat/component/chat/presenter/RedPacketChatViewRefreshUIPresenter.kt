/*
 * Picks the red packet item's look from a status read through redPacketStatusManager, then draws
 * it. refreshItemView maps the status to one of five private refreshers. Each refresher first sets
 * the summary text and then the state label, and then calls refreshCover, refreshMask and
 * refreshIcon with a flag. The flag chooses red colors and the closed icon, or gray colors and the
 * opened icon. Only the init and unmatched statuses use the red variant and hide the label;
 * unmatched statuses also start a remote status query. View references are read once at
 * construction, so an instance serves only the chat view it was built with.
 */
package com.selnotro.atwork.modules.chat.component.chat.presenter

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.View

import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.infrastructure.model.wallet_1.RedPacketStatus
import com.selnotro.atwork.infrastructure.newmessage.post.chat.RedEnvelopeChatMessage
import com.selnotro.atwork.modules.chat.component.chat.definition.IRedPacketChatView
import com.selnotro.atwork.modules.wallet_1.manager.redPacketStatusManager
import com.selnotro.atwork.utils.ImageCacheHelper

/**
 * 负责刷新 红包的 相关UI
 */
class RedPacketChatViewRefreshUIPresenter(private val chatView: IRedPacketChatView) : IChatViewRefreshUIPresenter<RedEnvelopeChatMessage>(chatView) {

    private val TAG = "RedPacketChatViewRefres"

    /**
     * Each of these view handles is taken from chatView once, when the presenter is built, and is
     * reused on every refresh.
     */
    private val summaryView = chatView.summaryView()

    private val stateView = chatView.stateView()

    private val coverView = chatView.coverView()

    private val maskView = chatView.maskView()

    private val iconView = chatView.redEnvelopeIcon()


    private val redPacketStatus = redPacketStatusManager

    override fun refreshItemView(chatPostMessage: RedEnvelopeChatMessage) {
        // The fast query's result chooses the branch below; any status not listed here falls to
        // the else branch, which also asks the remote for the status.
        val status = redPacketStatus.queryRedPacketStatusFast(chatPostMessage)
        Log.d(TAG, "refreshItemView: msgId: ${chatPostMessage.redPacketId} status: $status")
        when (status) {
            // 显示 已领取 后的UI
            RedPacketStatus.STATE_RECEIVED -> {
                refreshReceivedUI(chatPostMessage)
            }
            // 显示 被抢光 后的UI
            RedPacketStatus.STATE_SNATCHED_OUT -> {
                refreshSnatchedOutUI(chatPostMessage)
            }
            // 显示退款 后的红包UI
            RedPacketStatus.STATE_PARTIAL_REFUND, RedPacketStatus.STATE_REFUND -> {
                refreshRefundUI(chatPostMessage)
            }
            // 显示过期后的 红包UI
            RedPacketStatus.STATE_EXPIRED -> {
                refreshExpiredUI(chatPostMessage)
            }
            // STATE_INIT draws the same normal UI as the else branch, but it does not start a
            // remote query.
            RedPacketStatus.STATE_INIT -> {
                refreshUnknownStatusUI(chatPostMessage)
            }
            else -> {
                // 显示 普通的 红包UI
                this.refreshUnknownStatusUI(chatPostMessage)

                // 从远端查询 红包的状态
                redPacketStatus.queryRedPacketStatusAndUpdateRemoteRequest(chatPostMessage)
            }
        }
    }

    /**
     * Draws the normal, unopened look: the state label is hidden, the background and mask end are
     * red, and the icon is closed.
     */
    private fun refreshUnknownStatusUI(message: RedEnvelopeChatMessage) {
        refreshBasicInfoUI(message)

        val context = summaryView.context

        // Set on every refresh because the same stateView is reused, so a label shown for an
        // earlier status does not stay visible; GONE also frees its space.
        stateView.visibility = View.GONE

        refreshCover(context, message, true)
        refreshMask(context, true)
        refreshIcon(context, true)

    }

    /**
     * 已领取后的红包UI
     */
    private fun refreshReceivedUI(message: RedEnvelopeChatMessage) {
        refreshBasicInfoUI(message)

        stateView.visibility = View.VISIBLE

        val context = summaryView.context

        stateView.text = context.getString(R.string.red_envelope_state_received)

        // false selects the gray background, the gray mask end and the opened icon; all four
        // finished states share these variants.
        refreshCover(context, message, false)
        refreshMask(context, false)
        refreshIcon(context, false)

    }

    /**
     * 显示过期状态的 红包UI
     */
    private fun refreshExpiredUI(message: RedEnvelopeChatMessage) {
        refreshBasicInfoUI(message)

        val context = summaryView.context

        stateView.visibility = View.VISIBLE

        stateView.text = context.getString(R.string.red_envelope_state_expired)

        refreshCover(context, message, false)
        refreshMask(context, false)
        refreshIcon(context, false)
    }

    private fun refreshSnatchedOutUI(message: RedEnvelopeChatMessage) {
        refreshBasicInfoUI(message)

        val context = summaryView.context

        stateView.visibility = View.VISIBLE
        stateView.text = context.getString(R.string.red_envelope_state_snatched_out)


        refreshCover(context, message, false)
        refreshMask(context, false)
        refreshIcon(context, false)
    }

    /**
     * Serves both STATE_PARTIAL_REFUND and STATE_REFUND, so a partial refund shows the same refund
     * label.
     */
    private fun refreshRefundUI(message: RedEnvelopeChatMessage) {
        refreshBasicInfoUI(message)

        val context = summaryView.context

        stateView.visibility = View.VISIBLE
        stateView.text = context.getString(R.string.red_envelope_state_refund)

        refreshCover(context, message, false)
        refreshMask(context, false)
        refreshIcon(context, false)
    }

    /**
     * An empty mSummary is replaced by the default congratulations hint string, while any nonempty
     * summary is shown unchanged.
     */
    private fun refreshBasicInfoUI(message: RedEnvelopeChatMessage) {
        val context = summaryView.context

        val summary: CharSequence = message.mSummary.ifEmpty {
            context.getString(R.string.give_red_envelope_congratulations_hint)
        }

        summaryView.text = summary
    }

    private fun refreshCover(context: Context, message: RedEnvelopeChatMessage, normal: Boolean) {
        // The image load is requested whether or not cover is null; only the background choice
        // below depends on it.
        val cover = message.getBackgroundCover()

        val options = ImageCacheHelper.getDefaultImageOptions(false, true, true)
        ImageCacheHelper.displayImageByMediaId(cover, coverView, options)

        // With a cover, a default ColorDrawable (transparent) is set so no red or gray shows
        // behind the image; without one, normal picks red or gray.
        if(cover != null) {
            coverView.background = ColorDrawable()
        } else {
            if(normal) {
                coverView.background = ColorDrawable(context.getColor(R.color.wallet_red_envelope_bg_color))
            } else {
                coverView.background = ColorDrawable(context.getColor(R.color.wallet_red_envelope_bg_color_gray))
            }
        }
    }

    /**
     * The mask always starts at the same cover start color; only its end color follows normal, and
     * it matches the background color that refreshCover picks.
     */
    private fun refreshMask(context: Context, normal: Boolean) {
        maskView.setStart(context.getColor(R.color.wallet_red_envelope_cover_start_color))

        if(normal) {
            maskView.setEnd(context.getColor(R.color.wallet_red_envelope_bg_color))
        } else {
            maskView.setEnd(context.getColor(R.color.wallet_red_envelope_bg_color_gray))
        }
    }

    /**
     * Shows the closed icon for the normal look and the opened icon for every finished state.
     */
    private fun refreshIcon(context: Context, normal: Boolean) {
        if(normal) {
            iconView.setImageResource(R.mipmap.red_envelope_packet_icon)
        } else {
            iconView.setImageResource(R.mipmap.red_envelope_packet_icon_opened)
        }
    }

}
