/*
 * Moves the sender's display metadata between a post message and a flat string map. It also fills
 * a post-message builder from decoded sender and recipient participant formats plus that map. The
 * key sets differ: toMetaData writes the discussion name and avatar keys, which
 * assembleMessageBuild does not read. In turn, assembleMessageBuild reads the three badge keys,
 * which toMetaData never writes.
 */
package com.velbevan.w6s.im.sdk.protocol.v4.serialization;

import com.velbevan.w6s.im.protocol.serialization.MessageCommonFormats;
import com.selnotro.atwork.infrastructure.newmessage.PostTypeMessage;
import com.selnotro.atwork.infrastructure.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class MessageSchemaSerialization {

    /**
     * Fills the given builder in place and returns it for chaining. Each participant type goes
     * through toParticipantType, so unmapped wire types become Unknown. A missing key becomes an
     * empty string, but a key mapped to null passes null through, and a null map throws.
     */
    public static <T extends PostTypeMessage.Builder<T>> PostTypeMessage.Builder<T>  assembleMessageBuild(PostTypeMessage.Builder<T> pushMessageBuilder, MessageCommonFormats.ParticipantFormat fromParticipantFormat, MessageCommonFormats.ParticipantFormat toParticipantFormat, Map<String, String> metaData) {
        pushMessageBuilder
                .setTo(toParticipantFormat.getParticipantId())
                .setToDomainId(toParticipantFormat.getParticipantDomain())
                .setToType(MessageCommonSerialization.toParticipantType(toParticipantFormat.getParticipantType()))
                .setFrom(fromParticipantFormat.getParticipantId())
                .setFromDomainId(fromParticipantFormat.getParticipantDomain())
                .setFromType(MessageCommonSerialization.toParticipantType(fromParticipantFormat.getParticipantType()))

                .setDisplayName(metaData.getOrDefault("display_name", ""))
                .setDisplayAvatar(metaData.getOrDefault("display_avatar", ""))
                .setMyName(metaData.getOrDefault("my_name", ""))
                .setMyAvatar(metaData.getOrDefault("my_avatar", ""))
                .setMyBadgeId(metaData.getOrDefault("my_badge_id", ""))
                .setMyBadgeIcon(metaData.getOrDefault("my_badge", ""))
                .setMyBadgeAvatar(metaData.getOrDefault("my_badge_avatar", ""))
                .setMySourceId(metaData.getOrDefault("my_source_id", ""))
                .setMySourceDomain(metaData.getOrDefault("my_source_domain", ""))
        ;
        return pushMessageBuilder;
    }

    /**
     * Skips fields that StringUtils.isEmpty reports as empty, so those fields come back as empty
     * strings after assembleMessageBuild. A null message throws NullPointerException.
     */
    public static Map<String, String> toMetaData(PostTypeMessage postTypeMessage) {
        Map<String, String> metaData = new HashMap<>();
        if (!StringUtils.isEmpty(postTypeMessage.mMyName)) {
            metaData.put("my_name", postTypeMessage.mMyName);
        }
        if (!StringUtils.isEmpty(postTypeMessage.mMyAvatar)) {
            metaData.put("my_avatar", postTypeMessage.mMyAvatar);
        }
        if (!StringUtils.isEmpty(postTypeMessage.mDisplayName)) {
            metaData.put("display_name", postTypeMessage.mDisplayName);
        }
        if (!StringUtils.isEmpty(postTypeMessage.mDisplayAvatar)) {
            metaData.put("display_avatar", postTypeMessage.mDisplayAvatar);
        }

        // discussion
        if (!StringUtils.isEmpty(postTypeMessage.mMyNameInDiscussion)) {
            metaData.put("my_name_in_discussion", postTypeMessage.mMyNameInDiscussion);
        }
        if (!StringUtils.isEmpty(postTypeMessage.mMyAvatarInDiscussion)) {
            metaData.put("my_avatar_in_discussion", postTypeMessage.mMyAvatarInDiscussion);
        }

        // source
        if (!StringUtils.isEmpty(postTypeMessage.mySourceId)) {
            metaData.put("my_source_id", postTypeMessage.mySourceId);
        }
        if (!StringUtils.isEmpty(postTypeMessage.mySourceDomain)) {
            metaData.put("my_source_domain", postTypeMessage.mySourceDomain);
        }

        return metaData;
    }
}
