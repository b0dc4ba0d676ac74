package com.selnotro.atwork.infrastructure.newmessage.model;

/**
 * The message body type; stringValue is the "body_type" code on the wire and toBodyType maps a
 * code back (case-insensitive, unknown codes give Unknown).
 */
public enum BodyType {

    Text("TEXT"),
    RichText("RICH_TEXT"),
    Image("IMAGE"),
    Voice("VOICE"),
    Video("VIDEO"),
    File("FILE"),
    Share("SHARE"),
    Sticker("STICKER"),
    Face("FACE"),
    Article("ARTICLE"),
    Multipart("MULTIPART"),
    Quoted("QUOTED"),
    AnnoFile("ANNO_FILE"),
    AnnoImage("ANNO_IMAGE"),
    Template("TEMPLATE"),
    TemplateMeeting("TEMPLATE"),
    TemplateWorkplusMeet("TEMPLATE"),
    System("SYSTEM"),
    Task("TASK"),
    Doc("DOC"),
    DiscussionNotice("DISCUSSION_NOTICE"),
    MeetingNotice("MEETING_NOTICE"),
    Voip("VOIP"),
    ScheduleText("SCHEDULE_TEXT"),
    ScheduleInvite("SCHEDULE_INVITE"),
    CalendarText("CALENDAR_TEXT"),
    /** A red packet and its notices (collected, refunded): the body carries the "assets" fields. */
    RedPacket("ASSETS"),
    Unknown("UNKNOWN");

    private final String mValue;

    BodyType(String value) {
        mValue = value;
    }

    public String stringValue() {
        return mValue;
    }

    public static BodyType toBodyType(String value) {
        if (null == value) {
            return Unknown;
        }
        for (BodyType bodyType : values()) {
            if (bodyType.mValue.equalsIgnoreCase(value)) {
                return bodyType;
            }
        }
        return Unknown;
    }
}
