/*
 * Supplies default identity and media behaviour for messages, taking the current login user and
 * the app context from shared global state. The sender and the source meta are both the logged-in
 * user, whatever the message. Self checks compare only a user id against the current user, and
 * each media id serves unchanged as its own url.
 */
package com.selnotro.atwork.infrastructure.newmessage.spi;

import android.content.Context;

import androidx.annotation.Nullable;

import com.selnotro.atwork.infrastructure.model.user.User;
import com.selnotro.atwork.infrastructure.model.user.UserHandleBasic;
import com.selnotro.atwork.infrastructure.model.user.UserHandleInfo;
import com.selnotro.atwork.infrastructure.newmessage.PostTypeMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.HasMediaChatPostMessage;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.selnotro.atwork.infrastructure.utils.chat.BasicMsgHelper;
import com.w6s.W6sKt;

import java.util.HashMap;
import java.util.Map;

/**
 * 出站消息的一些身份信息，公共的部分，给一个默认值
 * */
public class DefaultMessageServiceProvider implements IMessageServiceProvider {

    public Context getAppCtx() {
        return W6sKt.getCtxApp();
    }

    @Override
    public boolean isFromSelf(PostTypeMessage message) {
        return isSelf(message, message.from, message.mFromDomain);
    }

    @Override
    public boolean isSelf(PostTypeMessage message, String fromUserId, String fromDomain) {
        // Only the user id is compared; the message and domain arguments are not used here.
        return User.isYou(getAppCtx(), fromUserId);
    }



    @Override
    public UserHandleBasic getChatTarget(PostTypeMessage message) {
        // BasicMsgHelper works out the chat target from the message alone.
        return BasicMsgHelper.getW6sDefaultChatTarget(message);
    }


    @Override
    public UserHandleInfo getSender(PostTypeMessage message) {
        return getSourceMeta(message);
    }


    @Override
    public UserHandleInfo getSourceMeta(PostTypeMessage message) {
        return LoginUserInfo.getInstance().getLoginUserBasic(getAppCtx()).toUserHandleInfo();
    }


    /**
     * 默认直接以 mediaId 作为 url
     * */
    @Override
    @Nullable
    public Map<String, String> processMedias(HasMediaChatPostMessage message) {
        if (null == message.getMedias()) {
            return null;
        }

        HashMap<String, String> medias = new HashMap<>();
        // Each id maps to itself; for example, medias ["a1","b2"] give {a1=a1, b2=b2}, and
        // duplicate ids collapse into one entry.
        for (String mediaId : message.getMedias()) {
            medias.put(mediaId, mediaId);
        }
        return medias;
    }

    @Nullable
    @Override
    public ChatPostMessage transformChatMessage(PostTypeMessage message) {
        // Any other PostTypeMessage subtype yields null instead of a conversion.
        if (message instanceof ChatPostMessage) {
            return (ChatPostMessage) message;
        }
        return null;
    }


    @Override
    public String media2Url(String media) {
        return media;
    }
}
