/*
 * Translates between v4 wire type numbers and the v3 type numbers used by Message.getMsgType and
 * the v3 decoder. toV3ProtocolType is many-to-one: six v4 types all collapse to v3 type 6.
 * toV4ProtocolType chooses among those by the message's class. Any value not listed, in either
 * direction, throws UnknownProtocolTypeException.
 */
package com.velbevan.w6s.im.sdk.protocol.v4;

import com.velbevan.w6s.im.sdk.protocol.v4.execption.UnknownProtocolTypeException;
import com.selnotro.atwork.infrastructure.newmessage.message.Message;
import com.selnotro.atwork.infrastructure.newmessage.post.EventPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.ack.AckPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.event.UndoEventMessage;

public class ProtocolTypeCompatibility {

    public static int toV3ProtocolType(int v4ProtocolType) throws UnknownProtocolTypeException {
        switch (v4ProtocolType) {
            // v4 0 comes back as v3 3, the connect-reset type. Because v3 15 also goes out as v4
            // 0, a disconnect sent and read back returns as 3.
            case 0:
                return 3;
            case 1:
            // v4 1, 2, 12, 16, 17 and 18 all become v3 6, the JSON content type.
            case 2:
                return 6;
            case 3:
                return 1;
            case 4:
                return 2;
            case 7:
                return 7;
            case 8:
                return 8;
            case 9:
                return 4;
            case 10:
                return 5;
            case 12:
                return 6;
            case 13:
                return 9;
            case 16:
            case 17:
            case 18:
                return 6;
        }
        throw new UnknownProtocolTypeException();
    }

    public static int toV4ProtocolType(Message message) throws UnknownProtocolTypeException {
        switch (message.getMsgType()) {
            case 15:
                return 0;
            case 1:
                return 3;
            case 2:
                return 4;
            case 3:
                return 0;
            case 4:
                return 9;
            case 5:
                return 10;
            // ack to post
            // ack to event post
            case 6:
                // Type 6 is split by class. A READ ack gives 16 and an undo event gives 18. Other
                // acks and other event posts throw. Any other type-6 message gives 12. The
                // instanceof checks must run before the default return. For example, an
                // UndoEventMessage maps to 18, and toV3ProtocolType maps that back to 6.
                if (message instanceof AckPostMessage) {
                    AckPostMessage ackPostMessage = (AckPostMessage) message;
                    if (AckPostMessage.AckType.READ == ackPostMessage.type) {
                        return 16;
                    } else {
                        throw new UnknownProtocolTypeException();
                    }
                } else if (message instanceof EventPostMessage) {
                    if (message instanceof UndoEventMessage) {
                        return 18;
                    }

                    throw new UnknownProtocolTypeException();
                }
                return 12;
            case 7:
                return 7;
            case 8:
                return 8;
            case 9:
                return 13;
        }
        throw new UnknownProtocolTypeException();
    }
}
