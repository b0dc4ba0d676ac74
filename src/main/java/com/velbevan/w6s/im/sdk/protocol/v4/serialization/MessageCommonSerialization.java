/*
 * Converts between the app's participant, device and contact models and the protobuf formats used
 * on the wire. Participants travel either as builder fields or as a normalized string of the form
 * id@domain/TYPE, which toParticipantNormalized writes and the string form of toParticipantFormat
 * parses back. The two participant-type switches translate enum values both ways. Unmapped values
 * fall to Unknown on the way in and to USER on the way out, so an Unknown participant reads back
 * as User.
 */
package com.velbevan.w6s.im.sdk.protocol.v4.serialization;

import com.velbevan.w6s.im.protocol.serialization.MessageCommonFormats;
import com.selnotro.atwork.infrastructure.newmessage.HasTimestampMessage;
import com.selnotro.atwork.infrastructure.newmessage.model.AtUser;
import com.selnotro.atwork.infrastructure.newmessage.model.ParticipantType;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MessageCommonSerialization {

    /**
     * Splits the string with a regex: the id is everything before the first '@', and the domain
     * runs up to the next '/'. The rest must be a ParticipantTypeFormat constant name, or valueOf
     * throws IllegalArgumentException. For example, u1@d1/USER gives id u1, domain d1 and type
     * USER, while a string lacking '@' or '/' fails the match and throws.
     */
    public static MessageCommonFormats.ParticipantFormat toParticipantFormat(String participantNormalized) {
        Pattern participantPattern = Pattern.compile("([^@]+)@([^/]+)/(.+)");
        Matcher participantMatcher = participantPattern.matcher(participantNormalized);
        if (!participantMatcher.matches()) {
            throw new IllegalArgumentException("Pattern.compile participant fail -> " + participantNormalized);
        }
        if (3 > participantMatcher.groupCount()) {
            throw new IllegalArgumentException("Pattern.compile participant fail -> " + participantNormalized);
        }

        return MessageCommonFormats.ParticipantFormat.newBuilder()
                .setParticipantId(participantMatcher.group(1))
                .setParticipantDomain(participantMatcher.group(2))
                .setParticipantType(MessageCommonFormats.ParticipantTypeFormat.valueOf(participantMatcher.group(3)))
                .build();
    }

    /**
     * Takes the type segment from toParticipantTypeFormat, the same enum the string parser looks
     * up with valueOf.
     */
    public static String toParticipantNormalized(String deviceId, String deviceDomain, ParticipantType participantType) {
        return deviceId + "@" + deviceDomain + "/" + toParticipantTypeFormat(participantType);
    }

    /**
     * Copies device id, platform and system into a new OthersInfo.
     */
    public static HasTimestampMessage.OthersInfo toDeviceClient(MessageCommonFormats.ClientFormat clientFormat) {
        HasTimestampMessage.OthersInfo othersInfo = new HasTimestampMessage.OthersInfo();
        othersInfo.deviceId =  clientFormat.getDeviceId();
        othersInfo.devicePlatform =  clientFormat.getDevicePlatform();
        othersInfo.deviceSystem =  clientFormat.getDeviceSystem();
        return othersInfo;
    }

    public static AtUser toContact(MessageCommonFormats.ContactFormat contactFormat) {
        return new AtUser(contactFormat.getUserId(), contactFormat.getUserDomain(), contactFormat.getName());
    }

    /**
     * Protobuf string setters reject null, so an AtUser with a null id, domain or name makes this
     * throw NullPointerException.
     */
    public static MessageCommonFormats.ContactFormat toContactFormat(AtUser atUser) {
        return MessageCommonFormats.ContactFormat.newBuilder()
                .setUserId(atUser.mUserId)
                .setUserDomain(atUser.mDomainId)
                .setName(atUser.mName)
                .build();
    }

    /**
     * The same null rule applies to id and domain here.
     */
    public static MessageCommonFormats.ParticipantFormat toParticipantFormat(String id, String domain, ParticipantType participantType) {
        return MessageCommonFormats.ParticipantFormat.newBuilder()
                .setParticipantId(id)
                .setParticipantDomain(domain)
                .setParticipantType(toParticipantTypeFormat(participantType))
                .build();
    }

    /**
     * A null format throws NullPointerException at the switch. UNRECOGNIZED and any other unlisted
     * value map to Unknown.
     */
    public static ParticipantType toParticipantType(MessageCommonFormats.ParticipantTypeFormat participantTypeFormat) {
        switch (participantTypeFormat) {
            case FU:
                return ParticipantType.FederationUser;
            case FG:
                return ParticipantType.FederationDiscussion;
            case USER:
                return ParticipantType.User;
            case DISCUSSION:
                return ParticipantType.Discussion;
            case APP:
                return ParticipantType.App;
            case SYSTEM:
                return ParticipantType.System;
            case MEETING:
                return ParticipantType.Meeting;
            case CHATROOM:
                return ParticipantType.Room;
            case BING:
                return ParticipantType.Bing;
            default:
                return ParticipantType.Unknown;
        }
    }

    /**
     * Used by both toParticipantNormalized and the builder form of toParticipantFormat, so both
     * encode every type alike. A null type throws NullPointerException at the switch.
     */
    public static MessageCommonFormats.ParticipantTypeFormat toParticipantTypeFormat(ParticipantType participantType) {
        // Types with no wire counterpart, such as Unknown and Bot, go as USER, the field's default,
        // which reads the same as a type left unset; UNRECOGNIZED cannot be set.
        switch (participantType) {
            case FederationUser:
                return MessageCommonFormats.ParticipantTypeFormat.FU;
            case FederationDiscussion:
                return MessageCommonFormats.ParticipantTypeFormat.FG;
            case User:
                return MessageCommonFormats.ParticipantTypeFormat.USER;
            case Discussion:
                return MessageCommonFormats.ParticipantTypeFormat.DISCUSSION;
            case App:
                return MessageCommonFormats.ParticipantTypeFormat.APP;
            case System:
                return MessageCommonFormats.ParticipantTypeFormat.SYSTEM;
            case Meeting:
                return MessageCommonFormats.ParticipantTypeFormat.MEETING;
            case Room:
                return MessageCommonFormats.ParticipantTypeFormat.CHATROOM;
            case Bing:
                return MessageCommonFormats.ParticipantTypeFormat.BING;
            default:
                return MessageCommonFormats.ParticipantTypeFormat.USER;
        }
    }
}
