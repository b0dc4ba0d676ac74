/*
 * Builds a calendar notice from a parsed JSON map. getCalendarNotifyMessageFromJson has the
 * inherited initPostTypeMessageValue fill the common post fields, then reads the nested "body" map
 * for the operation, calendar summary, color, description and owner. Depending on the operation,
 * it fills at most one of the two member lists. Owner and Members are plain holders whose
 * getShowName prefers the name User.getNameFromProvider returns for their userId and falls back to
 * the name carried in the message.
 */
package com.selnotro.atwork.infrastructure.newmessage.post.notify.calendar;

import com.selnotro.atwork.infrastructure.model.user.User;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.NotifyPostMessage;
import com.selnotro.atwork.infrastructure.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 日历通知消息 用于显示日历加入邀请，创建人,管理员,普通成员 变更消息
 */

public class CalendarNotifyMessage extends NotifyPostMessage {
    //公共参数定义
    public final static String USERNAME = "username";
    public final static String NAME = "name";
    public final static String CREATE_TIME = "create_time";
    public final static String AVATAR = "avatar";
    public final static String USER_ID = "user_id";
    public final static String OPERATION = "operation";
    public final static String DISABLED = "disabled";
    //日历分享: 成员角色类型
    public final static String ROLE_OWNER = "owner";
    public final static String ROLE_ADMIN = "admin";//日历管理员
    public final static String ROLE_ATTENDEE = "attendee"; // 参与者
    public final static String ROLE_ATTENDEE_ANONYMOUS = "attendee_anonymous"; // 参与者匿名
    public final static String ROLE_ATTENDEE_VIEWER = "attendee_viewer"; // 参与者观察者
    public final static String ROLE_ANONYMOUS = "anonymous"; // 匿名
    public final static String ROLE_ATTENDEE_ADMIN = "attendee_admin"; // 参与者管理员
    public final static String ROLE_VIEWER = "viewer";  // 观察者
    public final static String ROLE_SHARER = "sharer"; // 分享者
    public final static String MODIFY_TIME = "modify_time";
    public final static String DOMAIN_ID = "domain_id";
    public static String FROM = "CALENDAR_HELPER";
    public static String BODY_TYPE = "CALENDAR_NOTICE";
    public static final String CALENDAR_SUMMARY = "summary";
    public static final String CALENDAR_COLOR = "color";
    public static final String CALENDAR_DESCRIPTION = "description";
    /**
     * Same string as ROLE_OWNER: "owner" is both the body key for the owner map and a member role
     * value.
     */
    public static final String CALENDAR_OWNER = "owner";
    public static final String MEMBERS = "members";
    public static final String ROLE = "role";

    //日历分享通知消息类型，内容体
    public final static String CALENDAR_SHARE = "calendar_share"; // 日历分享
    public final static String CALENDAR_UPDATE = "calendar_update"; //日历信息变更和人员变更
    public final static String CALENDAR_REMOVE = "calendar_remove"; // 日历移除
    public final static String CALENDAR_QUIT = "calendar_quit"; //日历成员自己退出
    public final static String CALENDAR_DELETE = "calendar_delete"; //日历删除(创建人删除)
    public final static String UPDATE_MEMBERS = "update_members"; //日历成员的信息和角色权限变更
    public final static String QUIT_MEMBERS = "quit_members"; // 日历成员的成员退出

    /**
     * Only calendar_quit and calendar_update change parsing, by picking which member list is
     * filled; any other value, such as calendar_share, leaves both lists empty.
     */
    public String mOperation; //根据此值判断当前收到的日历消息类型（加入邀请、取消退出）
    public String calendarSummary;
    public String calendarColor;
    public String calendarDescription;
    public Owner owner;
    /**
     * Filled only for calendar_quit; it is initialised here, so every other operation leaves an
     * empty list rather than null.
     */
    public List<Members> quitMembers = new ArrayList<>();
    /**
     * Filled only for calendar_update; unlike quit entries, these entries also carry role, create
     * time and modify time.
     */
    public List<Members> updateMembers = new ArrayList<>();

    public static class Owner {
        public String name;
        public String avatar;
        public String userId;
        public String domainId;
        public String username;

        /**
         * A non-empty provider name wins; otherwise the name from the message is returned, which
         * is null if the owner map had no name key.
         */
        public String getShowName() {
            String showName = User.getNameFromProvider(userId);
            if(!StringUtils.isEmpty(showName)) {
                return showName;
            }

            return name;
        }
    }

    public static class Members {
        public String name;
        public String avatar;
        public String userId;
        public String domainId;
        public String username;
        /**
         * Stays 0 for entries parsed from calendar_quit, where role also stays null; only update
         * entries read the times and role.
         */
        public long createTime;
        public boolean disabled;
        public String role;
        public long modifyTime;

        public String getShowName() {

            String showName = User.getNameFromProvider(userId);
            if(!StringUtils.isEmpty(showName)) {
                return showName;
            }

            return name;
        }
    }


    /**
     * Requires map to hold a "body" map and the body to hold an "owner" map; if either is missing,
     * the lookups throw NullPointerException. Members are optional. Example: a body of {operation:
     * calendar_quit, members: [m1, m2]} yields two quitMembers and an empty updateMembers.
     */
    public static CalendarNotifyMessage getCalendarNotifyMessageFromJson(Map<String, Object> map) {
        CalendarNotifyMessage calendarNotifyMessage = new CalendarNotifyMessage();

        // Reads the shared post fields from the top-level map; the rest of the method reads only
        // the nested body.
        calendarNotifyMessage.initPostTypeMessageValue(map);

        Map<String, Object> bodyMap = (Map<String, Object>) map.get("body");
        calendarNotifyMessage.mOperation = (String) bodyMap.get(OPERATION);
        calendarNotifyMessage.calendarSummary = (String) bodyMap.get(CALENDAR_SUMMARY);
        calendarNotifyMessage.calendarColor = (String) bodyMap.get(CALENDAR_COLOR);
        calendarNotifyMessage.calendarDescription = (String) bodyMap.get(CALENDAR_DESCRIPTION);
        Map<String, Object> ownerMap = (Map<String, Object>) bodyMap.get(CALENDAR_OWNER);
        Owner owner = new Owner();
        owner.name = (String) ownerMap.get(NAME);
        owner.avatar = (String) ownerMap.get(AVATAR);
        owner.userId = (String) ownerMap.get(USER_ID);
        owner.domainId = (String) ownerMap.get(DOMAIN_ID);
        owner.username = (String) ownerMap.get(USERNAME);
        calendarNotifyMessage.owner = owner;
        //日历成员解析
        if (bodyMap.get(MEMBERS) != null) {
            // Reached only when the members entry is non-null, so an absent or null members entry
            // leaves both lists empty whatever the operation.
            if (CALENDAR_QUIT.equals(calendarNotifyMessage.mOperation)) {
                // The cast demands an ArrayList of maps; any other List type here would throw
                // ClassCastException.
                ArrayList<Map<String, Object>> memberList = (ArrayList<Map<String, Object>>) bodyMap.get(MEMBERS);
                for (int i = 0, size = memberList.size(); i < size; i++) {
                    Members members = new Members();
                    members.avatar = (String) memberList.get(i).get(AVATAR);
                    members.domainId = (String) memberList.get(i).get(DOMAIN_ID);
                    members.userId = (String) memberList.get(i).get(USER_ID);
                    members.username = (String) memberList.get(i).get(USERNAME);
                    members.name = (String) memberList.get(i).get(NAME);
                    // Quit entries read only the identity fields and the disabled flag.
                    members.disabled = ChatPostMessage.getBoolean(memberList.get(i), DISABLED);
                    calendarNotifyMessage.quitMembers.add(members);
                }
            } else if (CALENDAR_UPDATE.equals(calendarNotifyMessage.mOperation)) {
                ArrayList<Map<String, Object>> memberList = (ArrayList<Map<String, Object>>) bodyMap.get(MEMBERS);
                for (int i = 0, size = memberList.size(); i < size; i++) {
                    Members members = new Members();
                    members.avatar = (String) memberList.get(i).get(AVATAR);
                    members.domainId = (String) memberList.get(i).get(DOMAIN_ID);
                    members.userId = (String) memberList.get(i).get(USER_ID);
                    members.username = (String) memberList.get(i).get(USERNAME);
                    members.name = (String) memberList.get(i).get(NAME);
                    members.role = (String) memberList.get(i).get(ROLE);
                    // Timestamps go through ChatPostMessage.getLong rather than a direct cast, and
                    // the flag goes through getBoolean.
                    members.createTime = ChatPostMessage.getLong(memberList.get(i), CREATE_TIME);
                    members.modifyTime = ChatPostMessage.getLong(memberList.get(i), MODIFY_TIME);
                    members.disabled = ChatPostMessage.getBoolean(memberList.get(i), DISABLED);
                    calendarNotifyMessage.updateMembers.add(members);
                }
            }
        }

        return calendarNotifyMessage;
    }
}
