/*
 * Turns a chat message into a FavoriteRequestModel for saving it as a favorite. makeModelByMessage
 * picks the favorite's source from the session: the logged-in user when there is no session, the
 * discussion for discussion sessions, and otherwise the message sender. It then sets the cost
 * limit and copies the delivery data and media ids. The model keeps the message's own body map,
 * and feedModelBody writes display data into that same map, so the model sees every change. For
 * quoted messages, feedModelBody recurses into the nested body.
 */
package com.selnotro.atwork.modules.chat.util;

import android.content.Context;

import com.velbevan.workplus.encryption.base64.Base64Util;
import com.selnotro.atwork.api.sdk.favorite.model.FavoriteRequestModel;
import com.selnotro.atwork.infrastructure.manager.DomainSettingsManager;
import com.selnotro.atwork.infrastructure.model.Session;
import com.selnotro.atwork.infrastructure.model.SourceType;
import com.selnotro.atwork.infrastructure.model.user.LoginUserBasic;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.HasMediaChatPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileTransferChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ImageChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.MicroVideoChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.reference.ReferenceMessage;
import com.selnotro.atwork.infrastructure.shared.FavoriteShareInfo;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.selnotro.atwork.infrastructure.utils.ImageShowHelper;

import java.util.Arrays;
import java.util.Map;

public class FavoriteModelHelper {


    /**
     * session may be null, but chatPostMessage may not, since its body type, body and delivery
     * fields are read on every path.
     */
    public static FavoriteRequestModel makeModelByMessage(Context context, Session session, ChatPostMessage chatPostMessage) {
        FavoriteRequestModel favoriteRequestModel = new FavoriteRequestModel();

        if(null == session) { //没有会话时, 以当前登录用户作为来源
            LoginUserBasic loginUserBasic = LoginUserInfo.getInstance().getLoginUserBasic(context);
            favoriteRequestModel.mSourceId = loginUserBasic.userId;
            favoriteRequestModel.mSourceDomain = loginUserBasic.domainId;
            favoriteRequestModel.mSourceName = loginUserBasic.mName;
            favoriteRequestModel.mSourceType = SourceType.USER.toString();

        } else if(session.isW6sDiscussionType()) { //创建讨论组的收藏

            favoriteRequestModel.mSourceId = session.identifier;
            favoriteRequestModel.mSourceDomain = session.mDomainId;
            favoriteRequestModel.mSourceName = session.name;
            favoriteRequestModel.mSourceType = "DISCUSSION";

        } else { //创建一般消息流收藏

            favoriteRequestModel.mSourceId = chatPostMessage.from;
            favoriteRequestModel.mSourceDomain = chatPostMessage.mFromDomain;
            favoriteRequestModel.mSourceType = chatPostMessage.mFromType.stringValue();
            favoriteRequestModel.mSourceName = chatPostMessage.mMyName;

        }

        // Whitelisted users get a limit of -1 in place of the domain's per-user favorite limit.
        boolean favWhitelist = FavoriteShareInfo.getInstance().getFavWhiteList(context);
        favoriteRequestModel.mCostLimit = favWhitelist ? -1L : DomainSettingsManager.getInstance().getUserFavoriteLimit();
        favoriteRequestModel.mBodyType = chatPostMessage.mBodyType.stringValue();

        Map<String, Object> body = chatPostMessage.getChatBody();
        // The map is stored before feedModelBody fills it. Both refer to the same map, so the
        // additions made below land in the request body.
        favoriteRequestModel.mBody = body;
        feedModelBody(context, chatPostMessage, body);
        favoriteRequestModel.mDeliverId = chatPostMessage.deliveryId;
        favoriteRequestModel.mDeliveryTime = chatPostMessage.deliveryTime;
        // Each media id of a media message is appended to mMediaIds in the array's order.
        if(chatPostMessage instanceof HasMediaChatPostMessage) {
            HasMediaChatPostMessage hasMediaChatPostMessage = (HasMediaChatPostMessage) chatPostMessage;
            favoriteRequestModel.mMediaIds.addAll(Arrays.asList(hasMediaChatPostMessage.getMedias()));
        }


        return favoriteRequestModel;
    }

    /**
     * The type checks are separate ifs, not else-if, so a message matching more than one type gets
     * every matching change.
     */
    private static void feedModelBody(Context context, ChatPostMessage chatPostMessage, Map<String, Object> body) {
        //微视频消息, 添加base64缩略图在收藏里面以便展示
        if(chatPostMessage instanceof MicroVideoChatMessage) {
            MicroVideoChatMessage microVideoChatMessage = (MicroVideoChatMessage) chatPostMessage;
            // Micro videos carry their thumbnail bytes on the message itself, so those bytes are
            // encoded directly.
            String base64Thumb = Base64Util.encode(microVideoChatMessage.thumbnails);
            body.put("content", base64Thumb);
        }


        // 图片消息, 添加base64缩略图在收藏里面以便展示
        if(chatPostMessage instanceof ImageChatMessage) {
            // Image thumbnails are not taken from the message; they are looked up by delivery id
            // through ImageShowHelper.
            byte[] thumbnails = ImageShowHelper.getThumbnailImage(context, chatPostMessage.deliveryId);
            String base64Thumb = Base64Util.encode(thumbnails);
            body.put("content", base64Thumb);
        }


        // 文件消息
        if(chatPostMessage instanceof FileTransferChatMessage) {
            FileTransferChatMessage fileTransferChatMessage = (FileTransferChatMessage)chatPostMessage;
            // The file's path and status on this device are added to the body next to the fields
            // it already has.
            body.put("local_file_path", fileTransferChatMessage.filePath);
            body.put("local_file_status", fileTransferChatMessage.fileStatus);
            //移除掉文件消息体中的有效时间
            body.remove("expired_time");

        }


        //引用消息, 同样处理被引用消息体
        if(chatPostMessage instanceof ReferenceMessage) {
            ReferenceMessage referenceMessage = (ReferenceMessage) chatPostMessage;
            // A reference message's body holds the quoted message under "quote", and that map's
            // own "body" is filled in place by the recursive call. A quoted image, video or file
            // therefore gets the same thumbnail or path data, and a quote of a quote recurses
            // again.
            Map<String, Object> referenceMessageBody = (Map<String, Object>) body.get("quote");
            Map<String, Object> referenceBody = (Map<String, Object>) referenceMessageBody.get("body");
            feedModelBody(context, referenceMessage.referencingChatMessage, referenceBody);

        }


    }


}
