package com.selnotro.atwork.modules.voip.support.agora.interfaces

import com.selnotro.atwork.infrastructure.model.voip.CallState

/**
 * What the meeting controller tells the call screen: state changes, member changes, tips and the
 * running call time.
 */
interface OnVoipStatusListener {

    fun onCallStateChanged(callState: CallState)

    fun onUsersProfileRefresh()

    fun onTipToast(tip: String?)

    fun onCallingTimeElpased(time: Long)
}
