package com.selnotro.atwork.infrastructure.newmessage;

/**
 * Another device of this user came online.
 */
public class DeviceOnlineMessage extends HasTimestampMessage {

    @Override
    public int getMsgType() {
        return DEVICE_ONLINE;
    }
}
