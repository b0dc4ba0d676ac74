/*
 * Serializes an outgoing Message to JSON bytes, optionally encrypted, for use as a frame's message
 * data. Messages that are not MessageWithConvention, or whose toConvention returns null, give
 * Protocol.EMPTY instead of failing. Each message picks its own encryption through encryptHandle,
 * using codes 1 (AES) and 6 (SM4), the same codes the decoder reads from configuration.
 */
package com.velbevan.w6s.im.sdk.protocol.v3.serialization;

import com.velbevan.w6s.im.sdk.encrypt.AESEncryptHandler;
import com.velbevan.w6s.im.sdk.encrypt.GmSM4EncryptHandler;
import com.velbevan.w6s.im.sdk.protocol.Protocol;
import com.velbevan.w6s.im.sdk.protocol.serialization.MessageEncoder;
import com.selnotro.atwork.infrastructure.newmessage.message.Message;
import com.selnotro.atwork.infrastructure.newmessage.message.MessageWithConvention;
import com.selnotro.atwork.infrastructure.utils.LogUtil;
import com.selnotro.atwork.infrastructure.utils.MessageCovertUtil;

public class GsonFormatMessageEncoder implements MessageEncoder {

  @Override
  public byte[] getMessage(Message message) throws Exception {
    if (!(message instanceof MessageWithConvention)) {
      return Protocol.EMPTY;
    }

    MessageWithConvention messageWithConvention = (MessageWithConvention) message;
    if (null == messageWithConvention.toConvention()) {
      return Protocol.EMPTY;
    }

    String messageJson = MessageCovertUtil.covertMessageToJson(messageWithConvention);

    LogUtil.i_startTag("[im]");
    LogUtil.i("[im]", "[im] 发送消息 type: " + message.getMsgType() + " -> \n" + LogUtil.jsonFormat(messageJson));
    LogUtil.i_endTag("[im]");

    // encryptHandle is called again in the else-if branch. Any value other than 1 or 6 sends the
    // JSON unencrypted. getBytes() encodes with the platform default charset.
    if (1 == messageWithConvention.encryptHandle()) {
      byte[] encryptedMessageBytes = AESEncryptHandler.encrypt(messageJson.getBytes());
      // The ciphertext is turned into a String only for this log line; the returned bytes are
      // unchanged.
      LogUtil.i("[im]", "[im] aes128 加密处理 -> " + new String(encryptedMessageBytes));

      return encryptedMessageBytes;
    } else if (6 == messageWithConvention.encryptHandle()) {
      byte[] encryptedMessageBytes = GmSM4EncryptHandler.encrypt(messageJson.getBytes());
      LogUtil.i("[im]", "[im] gm4 加密处理 -> " + new String(encryptedMessageBytes));

      return encryptedMessageBytes;
    } else {
      return messageJson.getBytes();
    }


  }
}
