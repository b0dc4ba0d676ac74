package com.selnotro.atwork.infrastructure.newmessage;

/**
 * Another device of this user went offline.
 */
public class DeviceOutlineMessage extends HasTimestampMessage {

    @Override
    public int getMsgType() {
        return DEVICE_OUTLINE;
    }
}
