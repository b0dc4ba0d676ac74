// Stand-in for the app's own server: organisations' trees and employees, from the Store.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import standin.server.StandInServer.Reply;
import standin.server.StandInServer.Request;

/**
 * An organisation's tree: the organisation itself (node id = org code) and its departments (table
 * "departments", by id: org_code, parent id, name, member user ids; an admin console keeps them,
 * tests seed them with {@link #addDepartment}). A node lists the departments under it (children),
 * then its own employees: a department's members, the top node's members in no department.
 * Only members of an organisation see it.
 * <ul>
 * <li>GET org-view-by-code/ORG?...&amp;access_token: [the organisation's node].</li>
 * <li>GET org-view-by-org-id/ORG/NODE?...&amp;access_token: [the node NODE]. Both take the app's
 * paging: org_skip/org_limit of the children, employee_skip/employee_limit of the employees.</li>
 * <li>GET v2/query-recursion-employee-by-org-id/ORG/NODE/SENIOR/RANK/RANK_VIEW/LIMIT/SKIP/CHAT?access_token:
 * the employees under NODE (the organisation, or a department with the departments under it), LIMIT
 * (all when negative) from SKIP, in name order.</li>
 * <li>An employee carries its positions: each department holding it, with the job title set by
 * {@link #setJobTitle}.</li>
 * <li>POST search-employees?access_token: {org_codes, query}: the employees of those of the
 * caller's organisations whose name or username contains query (any case).</li>
 * <li>POST query-employees/ORG?access_token: {keys}: the organisation's employees among these user ids.</li>
 * <li>GET user-organizations-settings/USER?access_token: the settings of the caller's organisations
 * ({org_code, settings, vpn_enabled, vpn_settings, email_settings}) as their administrators keep them
 * in the table "organization_settings" (by org code); an organisation with none set gets only its
 * org_code (the app's defaults).</li>
 * </ul>
 */
public class OrganizationEndpoints implements StandInServer.Endpoints {

    /** No such organisation or node for the caller. */
    public static final int NO_ORG = 203001;

    private Store store;

    @Override
    public void register(StandInServer server) {
        store = server.getStore();
        server.route("GET", "org-view-by-code", request -> orgView(request, false));
        server.route("GET", "org-view-by-org-id", request -> orgView(request, true));
        server.route("GET", "v2/query-recursion-employee-by-org-id", this::recursionEmployees);
        server.route("POST", "search-employees", this::searchEmployees);
        server.route("POST", "query-employees", this::queryEmployees);
        server.route("GET", "user-organizations-settings", this::organizationsSettings);
    }

    private Reply organizationsSettings(Request request) {
        Store.Account account = StandInServer.caller(store, request);
        if (!account.user_id.equals(request.arg(0))) {
            return Reply.fail(LoginEndpoints.FORBIDDEN, "not your organisations");
        }
        JsonArray result = new JsonArray();
        synchronized (store) {
            for (Store.Organization organization : store.organizationsOf(account.user_id)) {
                Object kept = store.table("organization_settings").get(organization.org_code);
                JsonObject settings = null == kept ? new JsonObject() : ((JsonObject) kept).deepCopy();
                settings.addProperty("org_code", organization.org_code);
                result.add(settings);
            }
        }
        return Reply.ok(result);
    }

    private Reply orgView(Request request, boolean byNode) {
        Store.Account account = StandInServer.caller(store, request);
        Store.Organization organization = organizationOf(account, request.arg(0));
        String nodeId = byNode ? request.arg(1) : null == organization ? null : organization.org_code;
        JsonObject department = null == organization ? null : departments(organization).get(nodeId);
        if (null == organization || (!organization.org_code.equals(nodeId) && null == department)) {
            return Reply.fail(NO_ORG, "no such organisation or node");
        }
        JsonObject node = new JsonObject();
        node.addProperty("id", nodeId);
        node.addProperty("org_code", organization.org_code);
        node.addProperty("domain_id", organization.domain_id);
        node.addProperty("name", null == department ? organization.name : department.get("name").getAsString());
        if (null != department) {
            node.addProperty("parent_org_id", department.get("parent_org_id").getAsString());
        }
        node.addProperty("path", "/" + organization.org_code + "/");
        node.addProperty("full_name_path", "/" + organization.name + "/");
        List<JsonObject> children = new ArrayList<>();
        List<String> inDepartments = new ArrayList<>();
        departments(organization).forEach((id, dept) -> {
            if (nodeId.equals(dept.get("parent_org_id").getAsString())) {
                children.add(dept);
            }
            dept.getAsJsonArray("members").forEach(member -> inDepartments.add(member.getAsString()));
        });
        List<JsonObject> employees = new ArrayList<>();
        for (JsonObject employee : employees(organization)) {
            String userId = employee.get("user_id").getAsString();
            if (null == department ? !inDepartments.contains(userId) : department.getAsJsonArray("members").contains(employee.get("user_id"))) {
                employees.add(employee);
            }
        }
        node.addProperty("employee_count", employees.size());
        node.addProperty("all_employee_count", employees.size());
        JsonArray childArray = new JsonArray();
        page(children, request, "org").forEach(dept -> {
            JsonObject child = new JsonObject();
            child.addProperty("id", dept.get("id").getAsString());
            child.addProperty("org_code", organization.org_code);
            child.addProperty("parent_org_id", nodeId);
            child.addProperty("name", dept.get("name").getAsString());
            child.addProperty("employee_count", dept.getAsJsonArray("members").size());
            childArray.add(child);
        });
        node.add("children", childArray);
        JsonArray employeeArray = new JsonArray();
        page(employees, request, "employee").forEach(employeeArray::add);
        node.add("employees", employeeArray);
        JsonArray result = new JsonArray();
        result.add(node);
        return Reply.ok(result);
    }

    /** The part of items that the request's PREFIX_skip and PREFIX_limit ask for (all without them). */
    private static List<JsonObject> page(List<JsonObject> items, Request request, String prefix) {
        long skip = Long.parseLong(request.query.getOrDefault(prefix + "_skip", "0"));
        long limit = Long.parseLong(request.query.getOrDefault(prefix + "_limit", String.valueOf(Integer.MAX_VALUE)));
        return items.subList((int) Math.min(skip, items.size()), (int) Math.min(skip + limit, items.size()));
    }

    /** The organisation's departments by id, in the order they were made. */
    private Map<String, JsonObject> departments(Store.Organization organization) {
        Map<String, JsonObject> departments = new LinkedHashMap<>();
        synchronized (store) {
            store.table("departments").forEach((id, dept) -> {
                if (organization.org_code.equals(((JsonObject) dept).get("org_code").getAsString())) {
                    departments.put(id, (JsonObject) dept);
                }
            });
        }
        return departments;
    }

    /** Makes a department of the organisation under parentId (the org code for the top) with these members; its id. */
    public static String addDepartment(Store store, String orgCode, String parentId, String name, String... memberIds) {
        JsonObject dept = new JsonObject();
        String id = store.newId("dept");
        dept.addProperty("id", id);
        dept.addProperty("org_code", orgCode);
        dept.addProperty("parent_org_id", parentId);
        dept.addProperty("name", name);
        JsonArray members = new JsonArray();
        for (String memberId : memberIds) {
            members.add(memberId);
        }
        dept.add("members", members);
        synchronized (store) {
            store.table("departments").put(id, dept);
        }
        return id;
    }

    private Reply recursionEmployees(Request request) {
        Store.Account account = StandInServer.caller(store, request);
        Store.Organization organization = organizationOf(account, request.arg(0));
        Map<String, JsonObject> departments = null == organization ? null : departments(organization);
        if (null == organization || (!organization.org_code.equals(request.arg(1)) && !departments.containsKey(request.arg(1)))) {
            return Reply.fail(NO_ORG, "no such organisation or node");
        }
        List<JsonObject> employees = employees(organization);
        if (!organization.org_code.equals(request.arg(1))) {
            List<String> members = membersUnder(departments, request.arg(1));
            employees.removeIf(employee -> !members.contains(employee.get("user_id").getAsString()));
        }
        int limit;
        int skip;
        try {
            limit = Integer.parseInt(request.arg(5));
            skip = Integer.parseInt(request.arg(6));
        } catch (NumberFormatException e) {
            return Reply.http(400, "limit and skip are numbers");
        }
        JsonArray result = new JsonArray();
        for (int i = skip; i < employees.size() && (limit < 0 || i - skip < limit); i++) {
            result.add(employees.get(i));
        }
        return Reply.ok(result);
    }

    /** The user ids of the members of the department and of the departments under it. */
    private static List<String> membersUnder(Map<String, JsonObject> departments, String nodeId) {
        List<String> members = new ArrayList<>();
        departments.get(nodeId).getAsJsonArray("members").forEach(member -> members.add(member.getAsString()));
        departments.forEach((id, dept) -> {
            if (nodeId.equals(dept.get("parent_org_id").getAsString())) {
                members.addAll(membersUnder(departments, id));
            }
        });
        return members;
    }

    private Reply searchEmployees(Request request) {
        Store.Account account = StandInServer.caller(store, request);
        JsonObject body = request.json();
        String query = body.has("query") && !body.get("query").isJsonNull() ? body.get("query").getAsString().toLowerCase(Locale.ROOT) : "";
        JsonArray result = new JsonArray();
        if (body.has("org_codes")) {
            for (JsonElement orgCode : body.getAsJsonArray("org_codes")) {
                Store.Organization organization = organizationOf(account, orgCode.getAsString());
                if (null == organization) {
                    continue;
                }
                for (JsonObject employee : employees(organization)) {
                    if (contains(employee, "name", query) || contains(employee, "username", query)) {
                        result.add(employee);
                    }
                }
            }
        }
        return Reply.ok(result);
    }

    private Reply queryEmployees(Request request) {
        Store.Account account = StandInServer.caller(store, request);
        Store.Organization organization = organizationOf(account, request.arg(0));
        if (null == organization) {
            return Reply.fail(NO_ORG, "no such organisation");
        }
        List<String> keys = new ArrayList<>();
        JsonObject body = request.json();
        if (body.has("keys")) {
            body.getAsJsonArray("keys").forEach(key -> keys.add(key.getAsString()));
        }
        JsonArray result = new JsonArray();
        for (JsonObject employee : employees(organization)) {
            if (keys.contains(employee.get("user_id").getAsString())) {
                result.add(employee);
            }
        }
        return Reply.ok(result);
    }

    private static boolean contains(JsonObject employee, String field, String query) {
        return employee.has(field) && !employee.get(field).isJsonNull()
                && employee.get(field).getAsString().toLowerCase(Locale.ROOT).contains(query);
    }

    private Store.Organization organizationOf(Store.Account account, String orgCode) {
        for (Store.Organization organization : store.organizationsOf(account.user_id)) {
            if (organization.org_code.equals(orgCode)) {
                return organization;
            }
        }
        return null;
    }

    /** The member's job title in the organisation (table "job_titles", key ORG:USER), shown with their positions. */
    public static void setJobTitle(Store store, String orgCode, String userId, String jobTitle) {
        synchronized (store) {
            store.table("job_titles").put(orgCode + ":" + userId, jobTitle);
        }
    }

    /** The member's positions: one per department holding them (names from the top), else the organisation's top. */
    private JsonArray positions(Store.Organization organization, Map<String, JsonObject> departments, String userId) {
        JsonArray positions = new JsonArray();
        Object jobTitle = store.table("job_titles").get(organization.org_code + ":" + userId);
        for (JsonObject dept : departments.values()) {
            if (!dept.getAsJsonArray("members").contains(new com.google.gson.JsonPrimitive(userId))) {
                continue;
            }
            StringBuilder path = new StringBuilder();
            StringBuilder names = new StringBuilder();
            for (JsonObject node = dept; null != node; node = departments.get(node.get("parent_org_id").getAsString())) {
                path.insert(0, "/" + node.get("id").getAsString());
                names.insert(0, "/" + node.get("name").getAsString());
            }
            positions.add(position(organization, dept.get("id").getAsString(), "/" + organization.org_code + path, "/" + organization.name + names, jobTitle));
        }
        if (0 == positions.size()) {
            positions.add(position(organization, organization.org_code, "/" + organization.org_code, "/" + organization.name, jobTitle));
        }
        return positions;
    }

    private static JsonObject position(Store.Organization organization, String nodeId, String path, String names, Object jobTitle) {
        JsonObject position = new JsonObject();
        position.addProperty("org_id", nodeId);
        position.addProperty("org_code", organization.org_code);
        position.addProperty("org_name", organization.name);
        position.addProperty("path", path);
        position.addProperty("full_name_path", names);
        position.addProperty("job_title", null == jobTitle ? "" : jobTitle.toString());
        position.addProperty("primary", true);
        return position;
    }

    /** The organisation's members as employees, in name order. */
    private List<JsonObject> employees(Store.Organization organization) {
        List<JsonObject> employees = new ArrayList<>();
        Map<String, JsonObject> departments = departments(organization);
        synchronized (store) {
            for (String userId : organization.members) {
                Store.Account member = store.accountById(userId);
                JsonObject employee = new JsonObject();
                employee.addProperty("id", organization.org_code + ":" + member.user_id);
                employee.addProperty("user_id", member.user_id);
                employee.addProperty("domain_id", member.domain_id);
                employee.addProperty("org_code", organization.org_code);
                employee.addProperty("name", member.name);
                employee.addProperty("username", member.username);
                employee.addProperty("avatar", member.avatar);
                employee.addProperty("mobile", member.phone);
                employee.addProperty("email", member.email);
                JsonObject orgInfo = new JsonObject();
                orgInfo.addProperty("org_code", organization.org_code);
                orgInfo.addProperty("org_name", organization.name);
                employee.add("org_info", orgInfo);
                employee.add("positions", positions(organization, departments, member.user_id));
                employees.add(employee);
            }
        }
        employees.sort((a, b) -> a.get("name").getAsString().compareTo(b.get("name").getAsString()));
        return employees;
    }
}
