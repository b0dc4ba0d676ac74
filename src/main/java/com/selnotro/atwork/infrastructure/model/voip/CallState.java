package com.selnotro.atwork.infrastructure.model.voip;

/**
 * The phases of a voice/video meeting call on this device.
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
