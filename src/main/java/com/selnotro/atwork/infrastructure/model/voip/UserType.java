package com.selnotro.atwork.infrastructure.model.voip;

/**
 * Who started the call (Originator) and who was called (Recipient).
 */
public enum UserType {
    Originator,
    Recipient
}
