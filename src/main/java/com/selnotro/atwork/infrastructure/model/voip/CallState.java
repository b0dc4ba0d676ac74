package com.selnotro.atwork.infrastructure.model.voip;

/**
 * The life of a call on this device, from idle through setting up and talking to ended.
 */
public enum CallState {
    CallState_Idle,
    CallState_Init,
    CallState_StartCall,
    CallState_Calling,
    CallState_ReConnecting,
    CallState_Disconnected,
    CallState_Ending,
    CallState_Ended
}
