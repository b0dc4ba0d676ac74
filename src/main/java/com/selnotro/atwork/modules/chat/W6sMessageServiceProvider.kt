package com.selnotro.atwork.modules.chat

import com.selnotro.atwork.infrastructure.model.user.UserHandleBasic
import com.selnotro.atwork.infrastructure.model.user.UserHandleInfo
import com.selnotro.atwork.infrastructure.newmessage.PostTypeMessage
import com.selnotro.atwork.infrastructure.newmessage.model.ParticipantType
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.selnotro.atwork.infrastructure.newmessage.post.HasMediaChatPostMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.discussion.DiscussionTodoMessage
import com.selnotro.atwork.infrastructure.newmessage.post.notify.DiscussionNotifyMessage
import com.selnotro.atwork.infrastructure.newmessage.spi.DefaultMessageServiceProvider
import com.selnotro.atwork.infrastructure.utils.JsonUtil
import com.selnotro.atwork.infrastructure.utils.Logger
import com.selnotro.atwork.modules.discussion.toDiscussionNotifySystemChatMessage
import com.selnotro.atwork.modules.discussion.manager.toTodoSystemChatMessage
import com.selnotro.atwork.modules.federation.manager.FederationUserManager
import com.selnotro.atwork.modules.media.produceMedia
import com.selnotro.atwork.utils.ImageCacheHelper
import com.w6s.ctxApp

class W6sMessageServiceProvider : DefaultMessageServiceProvider() {
    override fun getSender(postTypeMessage: PostTypeMessage): UserHandleInfo {
        // Any of three cases selects the federation sender: the recipient is a federation user,
        // the recipient is a federation discussion, or the sender is a federation user. In each
        // case the sender is built from the logged-in federation account, not from the message's
        // from fields.
        if (ParticipantType.FederationUser == postTypeMessage.mToType ||
            ParticipantType.FederationDiscussion == postTypeMessage.mToType ||
            ParticipantType.FederationUser == postTypeMessage.mFromType
        ) {
            // The lookup is keyed by mToDomain even when only mFromType matched, and it runs
            // synchronously on the calling thread.
            val federationUser = FederationUserManager.queryLoginFederationUserSync(
                appCtx, postTypeMessage.mToDomain
            )

            return UserHandleInfo().apply {
                this.userId = federationUser.federationUserId
                this.domainId = federationUser.federationId
                this.mAvatar = federationUser.avatarMedia
                this.mShowName = federationUser.showName
            }

        } else {
            return super.getSender(postTypeMessage)
        }
    }
    override fun getChatTarget(postTypeMessage: PostTypeMessage): UserHandleBasic {
        if (postTypeMessage.isContextFederation()) {
            // A federation discussion chat targets the discussion itself, identified by the
            // message's to id and to domain.
            if (postTypeMessage.isContextFederationDiscussionChat()) {
                return UserHandleBasic().apply {
                    this.userId = postTypeMessage.to
                    this.domainId = postTypeMessage.mToDomain
                }
            } else if (postTypeMessage.isContextFederationUserChat()) {
                val requestFromUserId: String
                val requestFromUserDomainId: String

                // In a one-to-one federation chat the target is the other party. For a message
                // sent by me it is the recipient; otherwise it is the sender, so a message from
                // user A in domain D to me yields target A in D. Federation contexts that match
                // neither branch fall through to the base target.
                if (postTypeMessage.isFromSelf()) {
                    requestFromUserId = postTypeMessage.to
                    requestFromUserDomainId = postTypeMessage.mToDomain
                } else {
                    requestFromUserId = postTypeMessage.from
                    requestFromUserDomainId = postTypeMessage.mFromDomain
                }

                return UserHandleBasic().apply {
                    this.userId = requestFromUserId
                    this.domainId = requestFromUserDomainId
                }
            }
        }

        return super.getChatTarget(postTypeMessage)
    }

    override fun isFromSelf(postTypeMessage: PostTypeMessage): Boolean {
        if (postTypeMessage.isContextFederation()) {

            // If mySourceId or mySourceDomain is missing, the message is logged as a warning.
            // Ownership is then judged from its from fields through this class's isSelf, so the
            // federation lookup still applies.
            if ((postTypeMessage.mySourceId.isNullOrEmpty() || postTypeMessage.mySourceDomain.isNullOrEmpty())) {
                Logger.w("[im][federation]","[im][federation] 遇到没有 mySourceId 的企业互联消息: ${JsonUtil.toJson(postTypeMessage)}")
                return isSelf(postTypeMessage, postTypeMessage.from, postTypeMessage.mFromDomain)
            } else {
                // This calls the base isSelf directly, so the federation lookup in the override
                // below is not used for the mySource fields.
                return super.isSelf(
                    postTypeMessage,
                    postTypeMessage.mySourceId,
                    postTypeMessage.mySourceDomain
                )
            }
        }

        return super.isFromSelf(postTypeMessage)
    }



    override fun isSelf(
        postTypeMessage: PostTypeMessage,
        userId: String,
        userDomain: String?
    ): Boolean {
        // A null domain cannot be passed to the federation lookup, so such ids go to the base
        // check even in a federation context.
        if (postTypeMessage.isContextFederation() && userDomain != null) {
            return isYouSyncInFederationContext(
                userDomain,
                userId
            )
        }

        return super.isSelf(
            postTypeMessage,
            userId,
            userDomain
        );
    }
    private fun isYouSyncInFederationContext(
        domainId: String,
        userId: String
    ): Boolean {
        // Any exception from the synchronous lookup counts as not me, so callers get false instead
        // of a thrown error.
        return runCatching {
            FederationUserManager.isYouSync(
                appCtx,
                domainId,
                userId
            )
        }.getOrElse { false }
    }

    override fun media2Url(media: String): String {
        return ImageCacheHelper.getMediaUrl(media)
    }

    override fun processMedias(mediaChatPostMessage: HasMediaChatPostMessage): Map<String, String>? {
        // Returns null when the message has no media list. Otherwise each media id maps to the
        // value produceMedia makes for it, and a repeated id keeps only the last value produced.
        return mediaChatPostMessage.medias?.associate {
            it to produceMedia(mediaChatPostMessage, it)
        }
    }

    override fun transformChatMessage(postTypeMessage: PostTypeMessage): ChatPostMessage? {
        if (postTypeMessage is DiscussionTodoMessage) {
            return postTypeMessage.toTodoSystemChatMessage()
        } else if (postTypeMessage is DiscussionNotifyMessage) {
            // Notify messages split two ways: a notice change is converted with the app context,
            // and any other notify becomes a system chat message. Only types not matched here
            // reach the base conversion.
            return if (postTypeMessage.isNoticeChanged()) {
                postTypeMessage.convertDiscussionNoticeChangeMessage(ctxApp)
            } else {
                postTypeMessage.toDiscussionNotifySystemChatMessage()
            }
        }
        return super.transformChatMessage(postTypeMessage)
    }
}
