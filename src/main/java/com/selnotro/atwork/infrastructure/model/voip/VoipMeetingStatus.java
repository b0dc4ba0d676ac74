package com.selnotro.atwork.infrastructure.model.voip;

/**
 * How a call of the history ended: talked (SUCCESS) or not connected (FAILED).
 */
public enum VoipMeetingStatus {
    SUCCESS,
    FAILED
}
