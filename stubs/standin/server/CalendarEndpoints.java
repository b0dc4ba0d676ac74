// Stand-in for the app's own server: calendars and schedules, answered from the Store.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import standin.server.StandInServer.Reply;
import standin.server.StandInServer.Request;

/**
 * Paths (UrlConstantManager): GET calendar-list/SKIP/LIMIT/REFRESH, POST new-calendar,
 * POST update-calendar/ID, GET calendar-detail/ID, DELETE delete-calendar/ID, POST quit-calendar/ID;
 * GET schedules-list/SKIP/LIMIT/REFRESH?calendar_ids, GET schedules-detail/ID/TIME/TYPE,
 * POST new-schedules, POST update-schedules/ID/TYPE, POST change-schedule-status/ID/TYPE,
 * DELETE delete-schedules/ID/TYPE, POST excludes-schedules/ID/TYPE, POST schedule-conflicts,
 * POST schedules-discussion/ID, GET schedule-tips?calendar_ids. Calendars (the app's
 * CalendarDetailData JSON) live in the "calendars" table, schedules (SchedulesListData JSON) in
 * "schedules". A user sees the calendars they own or that are shared with them, and the schedules
 * of those calendars plus the ones they are invited to, which are in the invitee's default calendar.
 * A user's default calendar has the user's id.
 * A saved schedule's reminder is posted over IM to its attendees at its remind time (from
 * CALENDAR_HELPER, body_type SCHEDULE_REMIND_NOTIFY, the schedule in the body, operation schedule_remind).
 */
public class CalendarEndpoints implements StandInServer.Endpoints {

    /** No such calendar or schedule visible to the caller. */
    public static final int NOT_FOUND = 206001;

    /** Only the owner may change or delete it. */
    public static final int NOT_OWNER = 206002;

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");

    private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyyMMddHHmm");

    /** The timer of the schedules' reminders. */
    private static final ScheduledExecutorService REMINDERS = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "stand-in-reminders");
        thread.setDaemon(true);
        return thread;
    });

    /** The remind time each schedule's reminder waits for, by schedule id. */
    private final Map<String, Long> reminding = new ConcurrentHashMap<>();

    private Store store;

    @Override
    public void register(StandInServer server) {
        store = server.getStore();
        reminding.clear();
        server.route("GET", "calendar-list", r -> signedIn(r, this::calendarList));
        server.route("POST", "new-calendar", r -> signedIn(r, this::newCalendar));
        server.route("POST", "update-calendar", r -> signedIn(r, this::updateCalendar));
        server.route("GET", "calendar-detail", r -> signedIn(r, this::calendarDetail));
        server.route("DELETE", "delete-calendar", r -> signedIn(r, this::deleteCalendar));
        server.route("POST", "quit-calendar", r -> signedIn(r, this::quitCalendar));
        server.route("GET", "schedules-list", r -> signedIn(r, this::schedulesList));
        server.route("GET", "schedules-detail", r -> signedIn(r, this::schedulesDetail));
        server.route("POST", "new-schedules", r -> signedIn(r, this::newSchedules));
        server.route("POST", "update-schedules", r -> signedIn(r, this::updateSchedules));
        server.route("POST", "change-schedule-status", r -> signedIn(r, this::changeStatus));
        server.route("DELETE", "delete-schedules", r -> signedIn(r, this::deleteSchedules));
        server.route("POST", "excludes-schedules", r -> signedIn(r, this::excludesSchedules));
        server.route("POST", "schedule-conflicts", r -> signedIn(r, this::conflicts));
        server.route("POST", "schedules-discussion", r -> signedIn(r, this::schedulesDiscussion));
        server.route("GET", "schedule-tips", r -> signedIn(r, this::tips));
    }

    private interface Signed {
        Reply handle(Request request, Store.Account account);
    }

    private Reply signedIn(Request request, Signed handler) {
        Store.Account account = StandInServer.caller(store, request);
        synchronized (store) {
            return handler.handle(request, account);
        }
    }

    // ---- calendars ----

    private List<JsonObject> calendars() {
        List<JsonObject> list = new ArrayList<>();
        store.table("calendars").values().forEach(row -> list.add((JsonObject) row));
        return list;
    }

    private static boolean owns(JsonObject item, Store.Account account) {
        return account.user_id.equals(item.getAsJsonObject("owner").get("user_id").getAsString());
    }

    private static boolean sharedWith(JsonObject calendar, Store.Account account) {
        for (JsonElement share : calendar.getAsJsonArray("shares")) {
            if (account.user_id.equals(str(share.getAsJsonObject(), "user_id"))) {
                return true;
            }
        }
        return false;
    }

    private static boolean visible(JsonObject calendar, Store.Account account) {
        return owns(calendar, account) || sharedWith(calendar, account);
    }

    private JsonObject calendar(String id) {
        return (JsonObject) store.table("calendars").get(id);
    }

    private static long number(String value, long otherwise) {
        try {
            return Long.parseLong(value);
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    /** The items changed after refresh (-1: all), from skip, at most limit. */
    private static JsonArray page(List<JsonObject> items, Request request) {
        int skip = (int) number(request.arg(0), 0);
        int limit = (int) number(request.arg(1), 100);
        long refresh = number(request.arg(2), -1);
        JsonArray result = new JsonArray();
        items.stream().filter(item -> item.get("modify_time").getAsLong() > refresh)
                .skip(skip).limit(limit).forEach(result::add);
        return result;
    }

    private Reply calendarList(Request request, Store.Account account) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject calendar : calendars()) {
            if (visible(calendar, account)) {
                mine.add(calendar);
            }
        }
        return Reply.ok(page(mine, request));
    }

    private static JsonObject owner(Store.Account account) {
        JsonObject owner = new JsonObject();
        owner.addProperty("user_id", account.user_id);
        owner.addProperty("domain_id", account.domain_id);
        owner.addProperty("username", account.username);
        owner.addProperty("name", account.name);
        return owner;
    }

    private static void copy(JsonObject from, JsonObject to, String... keys) {
        for (String key : keys) {
            if (from.has(key) && !from.get(key).isJsonNull()) {
                to.add(key, from.get(key));
            }
        }
    }

    private Reply newCalendar(Request request, Store.Account account) {
        JsonObject body = request.json();
        boolean isDefault = body.has("is_default") && body.get("is_default").getAsBoolean();
        String id = isDefault ? account.user_id : store.newId("cal");
        if (isDefault && null != calendar(id)) {
            return Reply.ok(calendar(id));
        }
        long now = System.currentTimeMillis();
        JsonObject calendar = new JsonObject();
        calendar.addProperty("id", id);
        calendar.addProperty("user_id", account.user_id);
        calendar.addProperty("domain_id", account.domain_id);
        calendar.addProperty("summary", "");
        calendar.addProperty("description", "");
        calendar.addProperty("color", "");
        calendar.add("shares", new JsonArray());
        copy(body, calendar, "summary", "description", "color", "shares");
        calendar.add("owner", owner(account));
        calendar.addProperty("create_time", now);
        calendar.addProperty("modify_time", now);
        calendar.addProperty("refresh_time", now);
        store.table("calendars").put(id, calendar);
        return Reply.ok(calendar);
    }

    private Reply updateCalendar(Request request, Store.Account account) {
        JsonObject calendar = calendar(request.arg(0));
        if (null == calendar || !visible(calendar, account)) {
            return Reply.fail(NOT_FOUND, "no such calendar");
        }
        if (!owns(calendar, account)) {
            return Reply.fail(NOT_OWNER, "only the owner changes a calendar");
        }
        copy(request.json(), calendar, "summary", "description", "color", "shares");
        long now = System.currentTimeMillis();
        calendar.addProperty("modify_time", now);
        calendar.addProperty("refresh_time", now);
        return Reply.ok(calendar);
    }

    private Reply calendarDetail(Request request, Store.Account account) {
        JsonObject calendar = calendar(request.arg(0));
        if (null == calendar || !visible(calendar, account)) {
            return Reply.fail(NOT_FOUND, "no such calendar");
        }
        return Reply.ok(calendar);
    }

    private Reply deleteCalendar(Request request, Store.Account account) {
        JsonObject calendar = calendar(request.arg(0));
        if (null == calendar || !visible(calendar, account)) {
            return Reply.fail(NOT_FOUND, "no such calendar");
        }
        if (!owns(calendar, account)) {
            return Reply.fail(NOT_OWNER, "only the owner deletes a calendar");
        }
        store.table("calendars").remove(request.arg(0));
        store.table("schedules").values().removeIf(row -> request.arg(0).equals(str((JsonObject) row, "calendar_id")));
        return Reply.ok(null);
    }

    private Reply quitCalendar(Request request, Store.Account account) {
        JsonObject calendar = calendar(request.arg(0));
        if (null == calendar || !sharedWith(calendar, account)) {
            return Reply.fail(NOT_FOUND, "the calendar is not shared with the user");
        }
        JsonArray rest = new JsonArray();
        for (JsonElement share : calendar.getAsJsonArray("shares")) {
            if (!account.user_id.equals(str(share.getAsJsonObject(), "user_id"))) {
                rest.add(share);
            }
        }
        calendar.add("shares", rest);
        calendar.addProperty("modify_time", System.currentTimeMillis());
        return Reply.ok(null);
    }

    // ---- schedules ----

    private List<JsonObject> schedules() {
        List<JsonObject> list = new ArrayList<>();
        store.table("schedules").values().forEach(row -> list.add((JsonObject) row));
        return list;
    }

    private static String str(JsonObject json, String key) {
        return json.has(key) && !json.get(key).isJsonNull() ? json.get(key).getAsString() : "";
    }

    private static JsonObject attendee(JsonObject schedule, Store.Account account) {
        for (JsonElement attendee : schedule.getAsJsonArray("attendees")) {
            if (account.user_id.equals(str(attendee.getAsJsonObject(), "user_id"))) {
                return attendee.getAsJsonObject();
            }
        }
        return null;
    }

    private boolean sees(JsonObject schedule, Store.Account account) {
        JsonObject calendar = calendar(str(schedule, "calendar_id"));
        return owns(schedule, account) || null != attendee(schedule, account) || (null != calendar && visible(calendar, account));
    }

    /** The schedule a path names: by its id ("id") or by the schedule id an attendee holds ("schedule_id"). */
    private JsonObject schedule(String id, Store.Account account) {
        JsonObject schedule = (JsonObject) store.table("schedules").get(id);
        return null != schedule && sees(schedule, account) ? schedule : null;
    }

    /** The caller's view of a schedule: their status and role in it. */
    private static JsonObject viewOf(JsonObject schedule, Store.Account account) {
        JsonObject view = schedule.deepCopy();
        JsonObject attendee = attendee(schedule, account);
        if (owns(schedule, account)) {
            view.addProperty("schedule_role", "owner");
        } else if (null != attendee) {
            view.addProperty("schedule_role", "attendee");
            view.addProperty("status", str(attendee, "status"));
            // an invitee keeps it in her default calendar (the app lists a day's schedules by her calendars)
            view.addProperty("calendar_id", account.user_id);
        }
        return view;
    }

    private Reply schedulesList(Request request, Store.Account account) {
        List<String> calendarIds = Arrays.asList(request.query.getOrDefault("calendar_ids", "").split(","));
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject schedule : schedules()) {
            if (sees(schedule, account) && (calendarIds.contains(str(schedule, "calendar_id")) || null != attendee(schedule, account))) {
                mine.add(viewOf(schedule, account));
            }
        }
        return Reply.ok(page(mine, request));
    }

    private Reply schedulesDetail(Request request, Store.Account account) {
        JsonObject schedule = schedule(request.arg(0), account);
        return null == schedule ? Reply.fail(NOT_FOUND, "no such schedule") : Reply.ok(viewOf(schedule, account));
    }

    private static final String[] FIELDS = {"calendar_id", "summary", "description", "location", "begin_date", "end_date",
            "begin_time", "end_time", "span_days", "full_time", "repeat_type", "discussion_id", "reminder", "attachments"};

    private JsonArray attendees(JsonObject body) {
        JsonArray attendees = new JsonArray();
        if (body.has("attendees") && body.get("attendees").isJsonArray()) {
            for (JsonElement element : body.getAsJsonArray("attendees")) {
                Store.Account invited = store.accountById(str(element.getAsJsonObject(), "user_id"));
                if (null != invited) {
                    JsonObject attendee = owner(invited);
                    attendee.addProperty("status", "pending");
                    attendee.add("excludes", new JsonArray());
                    attendees.add(attendee);
                }
            }
        }
        return attendees;
    }

    private Reply newSchedules(Request request, Store.Account account) {
        JsonObject body = request.json();
        JsonObject calendar = calendar(str(body, "calendar_id"));
        if (null == calendar || !owns(calendar, account)) {
            return Reply.fail(NOT_FOUND, "no such calendar of the user");
        }
        long now = System.currentTimeMillis();
        JsonObject schedule = new JsonObject();
        String id = store.newId("sch");
        schedule.addProperty("id", id);
        schedule.addProperty("schedule_id", id);
        schedule.addProperty("repeat_type", "none");
        copy(body, schedule, FIELDS);
        schedule.add("owner", owner(account));
        schedule.add("creator", owner(account));
        schedule.addProperty("user_id", account.user_id);
        schedule.addProperty("domain_id", account.domain_id);
        schedule.addProperty("status", "all_accepted");
        schedule.add("attendees", attendees(body));
        schedule.add("excludes", new JsonArray());
        schedule.addProperty("create_time", now);
        schedule.addProperty("modify_time", now);
        schedule.addProperty("refresh_time", now);
        store.table("schedules").put(id, schedule);
        remindAttendees(schedule);
        return Reply.ok(viewOf(schedule, account));
    }

    private Reply updateSchedules(Request request, Store.Account account) {
        JsonObject schedule = schedule(request.arg(0), account);
        if (null == schedule) {
            return Reply.fail(NOT_FOUND, "no such schedule");
        }
        if (!owns(schedule, account)) {
            return Reply.fail(NOT_OWNER, "only the owner changes a schedule");
        }
        JsonObject body = request.json();
        copy(body, schedule, FIELDS);
        if (body.has("attendees")) {
            schedule.add("attendees", attendees(body));
        }
        schedule.addProperty("modify_time", System.currentTimeMillis());
        remindAttendees(schedule);
        JsonArray result = new JsonArray();
        result.add(viewOf(schedule, account));
        return Reply.ok(result);
    }

    /** When the schedule begins, and when it reminds (-1: it does not), in ms. */
    private static long[] beginAndRemind(JsonObject schedule) {
        long begin = LocalDateTime.parse(String.valueOf(at(schedule.get("begin_date").getAsLong(), 0, schedule.get("begin_time").getAsLong())), MINUTE)
                .atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        JsonObject reminder = schedule.has("reminder") && schedule.get("reminder").isJsonObject() ? schedule.getAsJsonObject("reminder") : null;
        boolean reminds = null != reminder && reminder.has("remind") && reminder.get("remind").getAsBoolean();
        return new long[]{begin, reminds ? begin - 1000 * reminder.get("remind_before_seconds").getAsLong() : -1};
    }

    /**
     * Posts the schedule's reminder over IM to its attendees who did not reject it, at its remind time (its
     * begin less remind_before_seconds); a remind time already past goes at once while the schedule has not
     * begun. A schedule changed since is reminded of at its new time only, one deleted not at all.
     */
    private void remindAttendees(JsonObject schedule) {
        long[] times = beginAndRemind(schedule);
        String id = str(schedule, "id");
        if (times[1] < 0 || times[0] <= System.currentTimeMillis() || Long.valueOf(times[1]).equals(reminding.put(id, times[1]))) {
            return;
        }
        Store saved = store;
        REMINDERS.schedule(() -> remind(saved, id, times[1]), Math.max(0, times[1] - System.currentTimeMillis()), TimeUnit.MILLISECONDS);
    }

    private void remind(Store saved, String id, long time) {
        JsonObject body = new JsonObject();
        List<String> to = new ArrayList<>();
        synchronized (saved) {
            JsonObject schedule = (JsonObject) saved.table("schedules").get(id);
            // (a later server stands in now, or the schedule went or reminds at another time)
            if (saved != store || null == schedule || !Long.valueOf(time).equals(reminding.get(id))) {
                return;
            }
            reminding.remove(id);
            copy(schedule, body, "summary", "location", "description", "full_time", "begin_date", "end_date", "begin_time", "end_time",
                    "span_days", "repeat_type", "reminder", "owner", "creator", "attendees");
            body.addProperty("operation", "schedule_remind");
            body.addProperty("schedule_id", id);
            body.add("notice_date", schedule.get("begin_date"));
            for (JsonElement attendee : schedule.getAsJsonArray("attendees")) {
                if (!"rejected".equals(str(attendee.getAsJsonObject(), "status"))) {
                    to.add(str(attendee.getAsJsonObject(), "user_id"));
                }
            }
        }
        MessagingEndpoints.current.notifyEach(to, "CALENDAR_HELPER", "SCHEDULE_REMIND_NOTIFY", body);
    }

    private Reply changeStatus(Request request, Store.Account account) {
        JsonObject schedule = schedule(request.arg(0), account);
        JsonObject attendee = null == schedule ? null : attendee(schedule, account);
        if (null == attendee) {
            return Reply.fail(NOT_FOUND, "the user is not invited to the schedule");
        }
        attendee.addProperty("status", str(request.json(), "status"));
        schedule.addProperty("modify_time", System.currentTimeMillis());
        return Reply.ok(null);
    }

    private Reply deleteSchedules(Request request, Store.Account account) {
        JsonObject schedule = schedule(request.arg(0), account);
        if (null == schedule) {
            return Reply.fail(NOT_FOUND, "no such schedule");
        }
        if (!owns(schedule, account)) {
            return Reply.fail(NOT_OWNER, "only the owner deletes a schedule");
        }
        store.table("schedules").remove(request.arg(0));
        return Reply.ok(null);
    }

    private Reply excludesSchedules(Request request, Store.Account account) {
        JsonObject schedule = schedule(request.arg(0), account);
        if (null == schedule) {
            return Reply.fail(NOT_FOUND, "no such schedule");
        }
        JsonObject target = owns(schedule, account) ? schedule : attendee(schedule, account);
        JsonArray excludes = target.has("excludes") ? target.getAsJsonArray("excludes") : new JsonArray();
        JsonObject body = request.json();
        if (body.has("excludes") && body.get("excludes").isJsonArray()) {
            excludes.addAll(body.getAsJsonArray("excludes"));
        }
        target.add("excludes", excludes);
        schedule.addProperty("modify_time", System.currentTimeMillis());
        return Reply.ok(null);
    }

    /** yyyyMMddHHmm of a day plus days and a HHmm time. */
    private static long at(long day, long days, long time) {
        LocalDate date = LocalDate.parse(String.valueOf(day), DAY).plusDays(days);
        return Long.parseLong(date.format(DAY)) * 10000 + time;
    }

    private Reply conflicts(Request request, Store.Account account) {
        JsonObject body = request.json();
        long begin = body.get("begin_time").getAsLong();
        long end = body.get("end_time").getAsLong();
        List<String> members = new ArrayList<>();
        for (JsonElement member : body.getAsJsonArray("members")) {
            members.add(str(member.getAsJsonObject(), "user_id"));
        }
        List<String> excluded = new ArrayList<>();
        if (body.has("exclude_schedule_ids")) {
            body.getAsJsonArray("exclude_schedule_ids").forEach(id -> excluded.add(id.getAsString()));
        }
        JsonArray result = new JsonArray();
        for (JsonObject schedule : schedules()) {
            if (excluded.contains(str(schedule, "id")) || (schedule.has("full_time") && schedule.get("full_time").getAsBoolean())) {
                continue;
            }
            JsonArray busy = new JsonArray();
            List<String> people = new ArrayList<>();
            people.add(schedule.getAsJsonObject("owner").get("user_id").getAsString());
            for (JsonElement attendee : schedule.getAsJsonArray("attendees")) {
                if (!"rejected".equals(str(attendee.getAsJsonObject(), "status"))) {
                    people.add(str(attendee.getAsJsonObject(), "user_id"));
                }
            }
            for (String person : people) {
                if (members.contains(person)) {
                    Store.Account busyAccount = store.accountById(person);
                    JsonObject member = new JsonObject();
                    member.addProperty("user_id", person);
                    member.addProperty("domain_id", null == busyAccount ? account.domain_id : busyAccount.domain_id);
                    busy.add(member);
                }
            }
            long day = schedule.get("begin_date").getAsLong();
            long from = at(day, 0, schedule.get("begin_time").getAsLong());
            long to = at(day, schedule.has("span_days") ? schedule.get("span_days").getAsLong() : 0, schedule.get("end_time").getAsLong());
            boolean repeats = !"none".equals(str(schedule, "repeat_type"));
            if (0 == busy.size() || (!repeats && (to <= begin || from >= end))) {
                continue;
            }
            JsonObject conflict = new JsonObject();
            copy(schedule, conflict, "id", "summary", "begin_date", "begin_time", "end_time", "repeat_type");
            conflict.addProperty("conflict_begin_time", repeats ? begin : Math.max(from, begin));
            conflict.addProperty("conflict_end_time", repeats ? end : Math.min(to, end));
            conflict.add("members", busy);
            result.add(conflict);
        }
        return Reply.ok(result);
    }

    private Reply schedulesDiscussion(Request request, Store.Account account) {
        JsonObject schedule = schedule(request.arg(0), account);
        if (null == schedule) {
            return Reply.fail(NOT_FOUND, "no such schedule");
        }
        if (!str(schedule, "discussion_id").isEmpty() && null != store.table("discussions").get(str(schedule, "discussion_id"))) {
            return Reply.ok(store.table("discussions").get(str(schedule, "discussion_id")));
        }
        JsonObject discussion = new JsonObject();
        String id = store.newId("d");
        JsonObject owner = schedule.getAsJsonObject("owner");
        discussion.addProperty("discussion_id", id);
        discussion.addProperty("domain_id", str(owner, "domain_id"));
        JsonObject discussionOwner = new JsonObject();
        discussionOwner.addProperty("user_id", str(owner, "user_id"));
        discussionOwner.addProperty("domain_id", str(owner, "domain_id"));
        discussion.add("owner", discussionOwner);
        discussion.addProperty("name", str(schedule, "summary"));
        discussion.addProperty("create_time", System.currentTimeMillis());
        JsonArray members = new JsonArray();
        List<String> ids = new ArrayList<>();
        ids.add(str(owner, "user_id"));
        schedule.getAsJsonArray("attendees").forEach(a -> ids.add(str(a.getAsJsonObject(), "user_id")));
        for (String userId : ids) {
            Store.Account member = store.accountById(userId);
            if (null != member) {
                JsonObject json = new JsonObject();
                json.addProperty("user_id", member.user_id);
                json.addProperty("domain_id", member.domain_id);
                json.addProperty("name", member.name);
                json.addProperty("avatar", member.avatar);
                members.add(json);
            }
        }
        discussion.add("members", members);
        store.table("discussions").put(id, discussion);
        schedule.addProperty("discussion_id", id);
        schedule.addProperty("modify_time", System.currentTimeMillis());
        return Reply.ok(discussion);
    }

    private Reply tips(Request request, Store.Account account) {
        List<String> calendarIds = Arrays.asList(request.query.getOrDefault("calendar_ids", "").split(","));
        int tips = 0;
        for (JsonObject schedule : schedules()) {
            JsonObject attendee = attendee(schedule, account);
            if (null != attendee && "pending".equals(str(attendee, "status"))
                    && (calendarIds.contains(str(schedule, "calendar_id")) || calendarIds.contains(account.user_id))) {
                tips++;
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("tips", tips);
        return Reply.ok(result);
    }
}
