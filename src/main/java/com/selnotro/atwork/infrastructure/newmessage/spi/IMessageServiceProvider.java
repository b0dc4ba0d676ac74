/*
 * Defines the hooks a message uses to resolve identities, its owning chat and its media urls. An
 * implementation is installed through MessageServiceProviderRegister, and
 * DefaultMessageServiceProvider is one implementation.
 */
package com.selnotro.atwork.infrastructure.newmessage.spi;

import androidx.annotation.Nullable;

import com.selnotro.atwork.infrastructure.model.user.UserHandleBasic;
import com.selnotro.atwork.infrastructure.model.user.UserHandleInfo;
import com.selnotro.atwork.infrastructure.newmessage.PostTypeMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.HasMediaChatPostMessage;

import java.util.Map;

/**
 * Implementations may return null from processMedias and transformChatMessage, so callers must
 * handle null from both; the other methods carry no nullability mark.
 */
public interface IMessageServiceProvider {

    /**
     * 消息是否是自己发出的（PostTypeMessage.from 是否等于自己）
     * */
    boolean isFromSelf(PostTypeMessage postTypeMessage);

    /**
     * 给定一个 userId，是否是自己
     * */
    boolean isSelf(PostTypeMessage postTypeMessage, String userId, String userDomain);

    /**
     * 返回信息所属的聊天
     * */
    UserHandleBasic getChatTarget(PostTypeMessage postTypeMessage);

    /**
     * 消息的发送者
     * */
    UserHandleInfo getSender(PostTypeMessage postTypeMessage);

    /**
     * 源消息的身份信息
     * */
    UserHandleInfo getSourceMeta(PostTypeMessage postTypeMessage);

    /**
     * 根据消息 mediaId，生成一个 url
     * */
    String media2Url(String mediaId);


    /**
     * 对于带媒体类型的消息，生成 Map<MediaId, Url>
     * */
    @Nullable
    public Map<String, String> processMedias(HasMediaChatPostMessage object);


    /**
     * @return 消息为 ChatPostMessage 时返回该消息，否则为空
     * */
    @Nullable
    public ChatPostMessage transformChatMessage(PostTypeMessage postTypeMessage);
}
