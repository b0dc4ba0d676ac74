package com.selnotro.atwork.infrastructure.newmessage.message;

import java.io.Serializable;

/**
 * Base of everything that travels over the IM socket. getMsgType is the v3 frame type:
 * 1 connect, 2 connect ack, 3 connect reset, 4 ping, 5 pong, 6 post, 7 device online,
 * 8 device offline, 9 user typing, 15 disconnect.
 */
public abstract class Message implements Serializable {

    public static final int CONNECT = 1;
    public static final int CONNECT_ACK = 2;
    public static final int CONNECT_RST = 3;
    public static final int PING = 4;
    public static final int PONG = 5;
    public static final int POST = 6;
    public static final int DEVICE_ONLINE = 7;
    public static final int DEVICE_OUTLINE = 8;
    public static final int USER_TYPING = 9;
    public static final int DISCONNECT = 15;

    public abstract int getMsgType();
}
