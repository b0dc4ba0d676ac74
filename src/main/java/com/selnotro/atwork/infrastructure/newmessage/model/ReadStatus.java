package com.selnotro.atwork.infrastructure.newmessage.model;

/**
 * Unread, read only on this device (LocalRead), or read and acknowledged to the server
 * (AbsolutelyRead).
 */
public enum ReadStatus {
    Unread,
    LocalRead,
    AbsolutelyRead
}
