package com.velbevan.w6s.im.sdk.protocol;

import com.selnotro.atwork.infrastructure.newmessage.message.Message;

/**
 * One frame of the IM connection while it is encoded or decoded: the message, its frame type and
 * qos, the serialized message data, the optional digest and the whole frame content.
 */
public class Protocol {

    public static final byte[] EMPTY = new byte[0];

    private Message message;
    private int type;
    private int qos;
    private byte[] messageData = EMPTY;
    private byte[] digest = EMPTY;
    private byte[] content = EMPTY;

    public Protocol() {
    }

    public Protocol(Message message) {
        this.message = message;
    }

    public Protocol(byte[] content) {
        this.content = content;
    }

    public Message getMessage() {
        return message;
    }

    public void setMessage(Message message) {
        this.message = message;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getQos() {
        return qos;
    }

    public void setQos(int qos) {
        this.qos = qos;
    }

    public byte[] getMessageData() {
        return messageData;
    }

    public void setMessageData(byte[] messageData) {
        this.messageData = null == messageData ? EMPTY : messageData;
    }

    public byte[] getDigest() {
        return digest;
    }

    public void setDigest(byte[] digest) {
        this.digest = null == digest ? EMPTY : digest;
    }

    public byte[] getContent() {
        return content;
    }

    public void setContent(byte[] content) {
        this.content = null == content ? EMPTY : content;
    }
}
