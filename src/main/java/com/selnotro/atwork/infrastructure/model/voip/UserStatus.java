package com.selnotro.atwork.infrastructure.model.voip;

/**
 * Whether a member is in the call yet.
 */
public enum UserStatus {
    UserStatus_NotJoined,
    UserStatus_Joined,
    UserStatus_Left
}
