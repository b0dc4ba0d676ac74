/*
 * Holds no state and no logic of its own: each member passes its arguments unchanged to the
 * package-level function with the same parameters and returns that function's result, so any
 * change in behaviour belongs in those functions.
 */
package com.selnotro.atwork.modules.wallet_1.util

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.selnotro.atwork.api.sdk.wallet_1.requestJson.AssetsGiveRedPacketsRequestJson
import com.selnotro.atwork.api.sdk.wallet_1.responseJson.AssetsRedPacketsResponse
import com.selnotro.atwork.infrastructure.model.wallet_1.RedPacket
import com.selnotro.atwork.infrastructure.newmessage.post.chat.RedEnvelopeChatMessage
import kotlinx.coroutines.flow.Flow

/**
 * The red packet flows as their callers name them (RedEnvelopeHelper.x); each runs the function of
 * the same name in this package.
 */
object RedEnvelopeHelper {

    fun giveRedPacket(activity: FragmentActivity, request: AssetsGiveRedPacketsRequestJson): Flow<AssetsRedPacketsResponse> =
        com.selnotro.atwork.modules.wallet_1.util.giveRedPacket(activity, request)

    fun redPacketsCheckAndCollect(activity: FragmentActivity, response: AssetsRedPacketsResponse): Flow<AssetsRedPacketsResponse> =
        com.selnotro.atwork.modules.wallet_1.util.redPacketsCheckAndCollect(activity, response)

    /**
     * Both redPacketsDetail overloads emit the same response type, so callers can handle their
     * results alike.
     */
    fun redPacketsDetail(context: Context, message: RedEnvelopeChatMessage): Flow<AssetsRedPacketsResponse> =
        com.selnotro.atwork.modules.wallet_1.util.redPacketsDetail(context, message)

    /**
     * This overload takes only the red packet id, for callers that do not hold the chat message.
     */
    fun redPacketsDetail(context: Context, redPacketId: String): Flow<AssetsRedPacketsResponse> =
        com.selnotro.atwork.modules.wallet_1.util.redPacketsDetail(context, redPacketId)

    /**
     * isUseActivityStack defaults to false and is passed on exactly as given, null included.
     */
    fun route2RedPacketsDetail(context: Context, redPacket: RedPacket, isUseActivityStack: Boolean? = false) =
        com.selnotro.atwork.modules.wallet_1.util.route2RedPacketsDetail(context, redPacket, isUseActivityStack)
}
