/*
 * A red packet chat view contract exposing the icon, state and summary texts, the cover image and
 * a GradientView used as a mask.
 */
package com.selnotro.atwork.modules.chat.component.chat.definition

import android.widget.ImageView
import android.widget.TextView

import com.selnotro.atwork.modules.wallet_1.component.GradientView

interface IRedPacketChatView : IChatView {
    fun redEnvelopeIcon() : ImageView
    fun stateView() : TextView
    fun summaryView() : TextView
    fun coverView() : ImageView
    fun maskView() : GradientView
}
