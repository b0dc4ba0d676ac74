/*
 * Models a meeting card sent as a template chat message: the meeting's id, type, number, name,
 * start time and reserved window. A map goes through getTemplateMessageFromJson to parseChatBody.
 * After the parent has parsed it, parseChatBody reads the "body" map and walks its "metadata" list
 * of single-key entries. getChatBody writes the same keys back into the body, with times as
 * decimal strings. The nested Builder collects values that assemble copies onto a message. Query
 * methods work out from the stored times whether the meeting has ended, how long it has run, and
 * whether a reserved meeting can be entered yet.
 */
package com.selnotro.atwork.infrastructure.newmessage.post.chat.template;

import com.selnotro.atwork.infrastructure.newmessage.model.BodyType;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.Metadata;
import com.selnotro.atwork.infrastructure.utils.ListUtil;
import com.selnotro.atwork.infrastructure.utils.LongUtil;
import com.selnotro.atwork.infrastructure.utils.TimeUtil;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MeetingTemplateMessage extends TemplateMessage {

    /**
     * These metadata keys are used both by parseMetaData and by getChatBody, so reading and
     * writing stay in step only while both use these strings.
     */
    public static String MEETING_ID = "meeting_id";

    public static String MEETING_TYPE = "meeting_type";

    public static String MEETING_START_TIME = "meeting_start_time";

    public static  String MEETING_RESERVE_START_TIME = "meeting_reserve_start_time";
    public static  String MEETING_RESERVE_END_TIME = "meeting_reserve_end_time";

    public static String MEETING_NUM = "meeting_num";

    public static String MEETING_NAME = "meeting_name";

    @Expose
    public String meetingId;

    @Expose
    public String meetingType;

    @Expose
    public long meetingStartTime;

    /**
     * Defaults to -1, meaning not ended; isMeetingEnd counts only values above 0 as an end time.
     */
    @Expose
    public long meetingEndTime = -1;

    @Expose
    public String meetingNum;

    @Expose
    public String meetingName;

    /**
     * Reserved window bounds. isReserveType needs both to be above 0, so leaving either one at 0
     * makes the meeting count as instant.
     */
    @Expose
    public long meetingReserveStartTime;
    @Expose
    public long meetingReserveEndTime;


    @Expose
    public boolean cancel = false;


    public static MeetingTemplateMessage getTemplateMessageFromJson(Map<String, Object> meetTemplateMessage) {
        MeetingTemplateMessage templateMessage = new MeetingTemplateMessage();
        templateMessage.parseChatBody(meetTemplateMessage);

        return templateMessage;
    }

    @Override
    public ChatPostMessage.ChatType getChatType() {
        return ChatPostMessage.ChatType.TEMPLATE_MEETING;
    }

    @Override
    public void initPostTypeMessageValue(Map<String, Object> postMap) {
        super.initPostTypeMessageValue(postMap);

        mBodyType = BodyType.TemplateMeeting;
    }


    @Override
    protected void parseChatBody(Map<String, Object> postMap) {
        super.parseChatBody(postMap);
        // If postMap has no "body" entry, bodyMap is null and both calls below receive null.
        Map<String, Object> bodyMap = (Map<String, Object>) postMap.get("body");

        initChatTypeMessageValue(bodyMap);
        parseMetaData(bodyMap);
    }





    private void parseMetaData(Map<String, Object> bodyMap) {
        // Without a "metadata" entry every meeting field keeps its current value: null strings and
        // 0 times on a fresh instance.
        if (!bodyMap.containsKey("metadata")) {
            return;
        }
        List<Map<String, Object>> meteMapList = (List<Map<String, Object>>) bodyMap.get("metadata");

        parseMetaData(meteMapList);
    }


    private void parseMetaData(List<Map<String, Object>> meteMapList) {


        // Each entry carries one key. The first matching check stores the value and continue skips
        // the rest, so unknown keys are ignored and a repeated key overwrites the earlier value.
        for (Map<String, Object> meteMap : meteMapList) {
            if (Metadata.containsKey(meteMap, MEETING_ID)) {
                meetingId = Metadata.<String>getValue(meteMap);
                continue;
            }

            if (Metadata.containsKey(meteMap, MEETING_TYPE)) {
                meetingType = Metadata.<String>getValue(meteMap);
                continue;
            }

            if (Metadata.containsKey(meteMap, MEETING_START_TIME)) {
                // Times arrive as strings, matching getChatBody, which writes them as "" + long.
                meetingStartTime = LongUtil.parseLong(Metadata.<String>getValue(meteMap));
                continue;
            }

            if (Metadata.containsKey(meteMap, MEETING_NUM)) {
                meetingNum = Metadata.<String>getValue(meteMap);
                continue;
            }

            if (Metadata.containsKey(meteMap, MEETING_NAME)) {
                meetingName = Metadata.<String>getValue(meteMap);
                continue;
            }

            if (Metadata.containsKey(meteMap, MEETING_RESERVE_START_TIME)) {
                meetingReserveStartTime = LongUtil.parseLong(Metadata.<String>getValue(meteMap));
                continue;
            }

            if (Metadata.containsKey(meteMap, MEETING_RESERVE_END_TIME)) {
                meetingReserveEndTime = LongUtil.parseLong(Metadata.<String>getValue(meteMap));
                continue;
            }

        }
    }


    @Override
    public Map<String, Object> getChatBody() {
        Map<String, Object> body = super.getChatBody();

        // parseMetaData matches entries by key, so the order here doesn't matter. An unset time is
        // written as "0". meetingEndTime and cancel are not written.
        List<Object> metadata = new ArrayList<>();
        metadata.add(Metadata.singleDataMap(MEETING_TYPE, meetingType));
        metadata.add(Metadata.singleDataMap(MEETING_ID, meetingId));
        metadata.add(Metadata.singleDataMap(MEETING_START_TIME, "" + meetingStartTime));
        metadata.add(Metadata.singleDataMap(MEETING_NUM, meetingNum));
        metadata.add(Metadata.singleDataMap(MEETING_NAME, meetingName));
        metadata.add(Metadata.singleDataMap(MEETING_RESERVE_START_TIME, "" + meetingReserveStartTime));
        metadata.add(Metadata.singleDataMap(MEETING_RESERVE_END_TIME, "" + meetingReserveEndTime));
        // put replaces any "metadata" entry already present in the body returned by the parent.
        body.put("metadata", metadata);
        return body;

    }

    public static MeetingTemplateMessage.Builder newBuilder() {
        return new MeetingTemplateMessage.Builder();
    }


    /**
     * Returns two rows, each a single left-aligned item: the "{{meetingName.DATA}}" placeholder,
     * then joinStr. The placeholder's key matches the "meetingName" entry that
     * meetingTemplateDataList produces.
     */
    public static List<List<TemplateContent>> meetingTemplateContents(String joinStr, String codeStr) {
        TemplateContent templateContent = new TemplateContent();
        templateContent.align = "left";
        templateContent.content = "{{meetingName.DATA}}";


        TemplateContent joinContent = new TemplateContent();
        joinContent.align = "left";
        joinContent.content = joinStr;

        TemplateContent codeContent = new TemplateContent();
        codeContent.align = "left";
        codeContent.content = codeStr;

        List<List<TemplateContent>> templateContents = new ArrayList<>();
        templateContents.add(ListUtil.makeSingleList(templateContent));
        templateContents.add(ListUtil.makeSingleList(joinContent));
        return templateContents;
    }


    /**
     * Returns two entries, in order, keyed "meetingName" and "meetingNo", both with the same
     * color.
     */
    public static List<TemplateData> meetingTemplateDataList(String meetingName, String meetingNum) {
        TemplateData meetingNameData = new TemplateData();
        meetingNameData.key = "meetingName";
        meetingNameData.color = "#222222";
        meetingNameData.value = meetingName;

        TemplateData meetingNumData = new TemplateData();
        meetingNumData.key = "meetingNo";
        meetingNumData.color = "#222222";
        meetingNumData.value = meetingNum;

        List<TemplateData> templateDatas = new ArrayList<>();
        templateDatas.add(meetingNameData);
        templateDatas.add(meetingNumData);

        return templateDatas;
    }

    /**
     * Only a positive end time counts, so both the default -1 and 0 mean the meeting is still
     * running.
     */
    public boolean isMeetingEnd() {
        return 0 < meetingEndTime;
    }


    /**
     * Depends on getMeetingDuration returning -1 as its marker for a start time of 0 or below.
     */
    public boolean isMeetingDurationValid() {
        return -1 != getMeetingDuration();
    }


    /**
     * An ended meeting gives a fixed length; a running one is measured up to now. Example: start
     * 1000 and end 61000 give 60000; start 1000 with end -1 and now 5000 gives 4000; start 0 gives
     * -1.
     */
    public long getMeetingDuration() {
        if (0 >= meetingStartTime) {
            return -1;
        }

        if (isMeetingEnd()) {
            return meetingEndTime - meetingStartTime;
        } else {
            return TimeUtil.getCurrentTimeInMillis() - meetingStartTime;
        }
    }

    public boolean isReserveType() {
        // Both bounds must be positive, so a meeting with only one bound set still counts as
        // instant.
        return 0 < meetingReserveStartTime && 0 < meetingReserveEndTime;
    }

    public boolean isInstant() {
        return !isReserveType();
    }

    public boolean isReserveMeetingCanEnter() {

        // Uses the same test as isReserveType: true only when both reserve bounds are positive.
        boolean isZero = 0 < meetingReserveStartTime && 0 < meetingReserveEndTime;
        // Example: a start 10 days away gives a difference well above DAY_MILLIS, so the result is
        // false. A start 2 hours away, or one already past (negative difference), gives true. The
        // end bound is only checked for being positive.
        if (isZero) {
            // can enter from one day (in millis) before the reserved start
            return TimeUtil.DAY_MILLIS >= (meetingReserveStartTime - TimeUtil.getCurrentTimeInMillis());
        }
        // Instant meetings, and reserves with a missing bound, never pass this check.
        return false;
    }

    /**
     * Chained setters collect meeting values next to the parent builder's fields. Times left unset
     * stay 0, which isReserveType and getMeetingDuration read as absent.
     */
    public static class Builder extends TemplateMessage.Builder<Builder> {

        private String mMeetingId;
        private String mMeetingType;
        private long mMeetingStartTime;
        private String mMeetingNum;
        private String mMeetingName;
        private long mMeetingReserveStartTime;
        private long mMeetingReserveEndTime;


        public Builder setMeetingId(String meetingId) {
            mMeetingId = meetingId;
            return this;
        }


        public Builder setMeetingNum(String meetingNum) {
            mMeetingNum = meetingNum;
            return this;
        }
        public Builder setMeetingName(String meetingName) {
            mMeetingName = meetingName;
            return this;
        }

        public Builder setMeetingType(String meetingType) {
            mMeetingType = meetingType;
            return this;
        }


        public Builder setMeetingStartTime(long meetingStartTime) {
            mMeetingStartTime = meetingStartTime;
            return this;
        }

        public Builder setMeetingReserveStartTime(long meetingReserveStartTime) {
            mMeetingReserveStartTime = meetingReserveStartTime;
            return this;
        }

        public Builder setMeetingReserveEndTime(long meetingReserveEndTime) {
            mMeetingReserveEndTime = meetingReserveEndTime;
            return this;
        }

        @Override
        protected BodyType getBodyType() {
            return BodyType.TemplateMeeting;
        }

        /**
         * Copies the parent's fields first, then the meeting fields. The subclass builder reuses
         * this method on its own message type. meetingEndTime and cancel keep the message's
         * defaults.
         */
        public void assemble(MeetingTemplateMessage message) {
            super.assemble(message);
            message.meetingId = mMeetingId;
            message.meetingNum = mMeetingNum;
            message.meetingName = mMeetingName;
            message.meetingType = mMeetingType;
            message.meetingStartTime = mMeetingStartTime;
            message.meetingReserveStartTime = mMeetingReserveStartTime;
            message.meetingReserveEndTime = mMeetingReserveEndTime;
        }

        /**
         * Subclass builders override this to return their own type while still calling assemble.
         */
        public MeetingTemplateMessage build() {
            MeetingTemplateMessage meetingTemplateMessage = new MeetingTemplateMessage();
            assemble(meetingTemplateMessage);
            return meetingTemplateMessage;
        }


    }

}
