/*
 * Decides whether a message mentions the current user, either through an "all" mention or through
 * an explicit user in its mention list. Messages sent by the user themselves never count.
 */
package com.selnotro.atwork.infrastructure.newmessage.post.chat;

import com.selnotro.atwork.infrastructure.newmessage.PostTypeMessage;
import com.selnotro.atwork.infrastructure.newmessage.model.AtUser;
import com.selnotro.atwork.infrastructure.utils.ListUtil;
import com.selnotro.atwork.infrastructure.utils.StringUtils;

import java.util.List;

/**
 * @title 判断是否@了我
 **/
public class AtContactMessageHandler {

    /**
     * The argument must also be a PostTypeMessage, or the cast below throws a ClassCastException.
     */
    public static boolean isAtMe(IAtContactMessage atContactMessage) {

        PostTypeMessage postTypeMessage = (PostTypeMessage) atContactMessage;
        // An "all" mention counts only for messages from others; otherwise the result falls back
        // to the explicit list check.
        return (atContactMessage.isAll() && !postTypeMessage.isFromSelf()) || containAtUser(postTypeMessage, atContactMessage.atUserList());
    }

    /**
     * 判断@的用户列表中是否包含我
     */
    public static boolean containAtUser(PostTypeMessage postTypeMessage, List<AtUser> atUserList) {
        // Messages the user sent are never treated as mentioning them.
        if (postTypeMessage.isFromSelf()) {
            return false;
        }

        if (ListUtil.isEmpty(atUserList)) {
            return false;
        }

        for (AtUser atUser : atUserList) {
            String domainId = atUser.mDomainId;
            // A mentioned user without a domain is taken to be in the message's target domain
            // before the identity check.
            if (StringUtils.isEmpty(atUser.mDomainId)) {
                domainId = postTypeMessage.mToDomain;
            }

            if (postTypeMessage.isSelf(atUser.mUserId, domainId)) {
                return true;
            }
        }

        return false;
    }
}
