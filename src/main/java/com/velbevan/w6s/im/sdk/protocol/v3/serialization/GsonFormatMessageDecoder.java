/*
 * Turns a frame's payload back into a Message by dispatching on the numeric type. Type 6 carries
 * JSON content, which may be encrypted according to the global IM content encryption setting; it
 * is decrypted first, then read as UTF-8 and parsed. Types 2, 5, 7, 8 and 9 go to dedicated parse
 * helpers in MessageCovertUtil. Types 1, 3, 4 and 15 return new instances without reading the
 * payload. Any other type returns null, so callers must handle a null result.
 */
package com.velbevan.w6s.im.sdk.protocol.v3.serialization;

import com.velbevan.w6s.im.sdk.encrypt.AESEncryptHandler;
import com.velbevan.w6s.im.sdk.encrypt.GmSM4EncryptHandler;
import com.velbevan.w6s.im.sdk.protocol.serialization.MessageDecoder;
import com.selnotro.atwork.infrastructure.newmessage.ConnectAckTypeMessage;
import com.selnotro.atwork.infrastructure.newmessage.ConnectRstTypeMessage;
import com.selnotro.atwork.infrastructure.newmessage.ConnectTypeMessage;
import com.selnotro.atwork.infrastructure.newmessage.DeviceOnlineMessage;
import com.selnotro.atwork.infrastructure.newmessage.DeviceOutlineMessage;
import com.selnotro.atwork.infrastructure.newmessage.DisconnectTypeMessage;
import com.selnotro.atwork.infrastructure.newmessage.PingMessage;
import com.selnotro.atwork.infrastructure.newmessage.PongMessage;
import com.selnotro.atwork.infrastructure.newmessage.message.Message;
import com.selnotro.atwork.infrastructure.support.AtworkConfig;
import com.selnotro.atwork.infrastructure.utils.LogUtil;
import com.selnotro.atwork.infrastructure.utils.MessageCovertUtil;

import java.nio.charset.Charset;

public class GsonFormatMessageDecoder implements MessageDecoder {


  @Override
  public Message getMessage(int type, byte[] messageData) throws Exception {
    // Type 6 is the only branch that consults the encryption setting.
    if (6 == type) {

      // Setting 1 selects AES and 6 selects SM4. Any other value leaves the bytes as plain JSON.
      // The setting is read on each call, so it must match how the sender encoded the content.
      if (1 == AtworkConfig.getIMContentEncryptionType()) {
        LogUtil.i("[im]", "[im] aes128 解密处理 -> ");
        messageData = AESEncryptHandler.decrypt(messageData);
      } else if (6 == AtworkConfig.getIMContentEncryptionType()) {
        LogUtil.i("[im]", "[im] gm4 解密处理 -> ");
        messageData = GmSM4EncryptHandler.decrypt(messageData);
      }

      return MessageCovertUtil.covertJsonToMessage(new String(messageData, Charset.forName("UTF-8")));
    } else if (7 == type) {
      return MessageCovertUtil.parseDeviceInfoResponse(messageData, new DeviceOnlineMessage());
    } else if (8 == type) {
      return MessageCovertUtil.parseDeviceInfoResponse(messageData, new DeviceOutlineMessage());
    } else if (9 == type) {
      return MessageCovertUtil.parseUserTypingMessage(messageData);
    } else if (2 == type) {
      return MessageCovertUtil.covertConnectAckTypeMessage(messageData, new ConnectAckTypeMessage());
    } else if (3 == type) {
      // Types 3, 1, 4 and 15 ignore messageData entirely.
      return new ConnectRstTypeMessage();
    } else if (1 == type) {
      return new ConnectTypeMessage();
    } else if (4 == type) {
      return new PingMessage();
    } else if (5 == type) {
      return MessageCovertUtil.covertHasTimestampResponse(messageData, new PongMessage());
    } else if (15 == type) {
      return new DisconnectTypeMessage();
    }
    // An unknown type yields null, not an exception.
    return null;
  }
}
