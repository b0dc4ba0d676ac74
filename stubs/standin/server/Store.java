// Stand-in for the app's own server: the in-memory state shared by every area of StandInServer.
package standin.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Everything the stand-in server knows, made by clients (register/apply) or by tests
 * ({@link #createAccount}, {@link #createOrganization}). Areas keep their own tables here too,
 * through {@link #table(String)}.
 */
public class Store {

    public static final String DEFAULT_DOMAIN = "w6s";

    /** A user account; field names are the app's user JSON names. */
    public static class Account {
        public String user_id;
        public String domain_id;
        public String username;
        public String name;
        public String phone;
        public String email;
        public String avatar;
        /** Face login on, and the id of the face negative it checks against. */
        public boolean cloud_auth_enabled;
        public String cloud_auth_avatar;
        /** The user agreed to the use of their face (LoginSignAgreementActivity). */
        public boolean biological_auth_enable;
        /** Not sent to clients. */
        transient String password;
        /** Still on the password it was given: its tokens ask for a new one (initial_password). Not sent to clients. */
        public transient boolean initial_password;
    }

    /** An organisation; members are user ids. */
    public static class Organization {
        public String org_code;
        public String domain_id;
        public String name;
        public String owner;
        public transient List<String> members = new ArrayList<>();
    }

    /** An issued login token; field names are the app's LoginToken JSON names. */
    public static class Token {
        public String access_token;
        public String refresh_token;
        public String issued_time;
        public long expire_time;
        public String client_id;
        public boolean initial_password;
        public boolean default_user_source = true;
        transient String userId;
    }

    /** Shared by every Store of the process, so that no id (a user's, a discussion's) is handed out twice. */
    private static final AtomicLong ids = new AtomicLong(1000);

    private final Map<String, Account> accounts = new LinkedHashMap<>();

    private final Map<String, Token> tokens = new LinkedHashMap<>();

    private final Map<String, Organization> organizations = new LinkedHashMap<>();

    private final Map<String, Map<String, Object>> tables = new LinkedHashMap<>();

    public synchronized String newId(String prefix) {
        return prefix + ids.incrementAndGet();
    }

    /** Makes an account that can sign in with username and password. */
    public synchronized Account createAccount(String username, String password, String name) {
        Account account = new Account();
        account.user_id = newId("u");
        account.domain_id = DEFAULT_DOMAIN;
        account.username = username;
        account.name = name;
        account.password = password;
        accounts.put(account.user_id, account);
        return account;
    }

    /** Makes an organisation owned by ownerId, who becomes its first member. */
    public synchronized Organization createOrganization(String name, String ownerId) {
        Organization organization = new Organization();
        organization.org_code = newId("org");
        organization.domain_id = DEFAULT_DOMAIN;
        organization.name = name;
        organization.owner = ownerId;
        organization.members.add(ownerId);
        organizations.put(organization.org_code, organization);
        return organization;
    }

    public synchronized void joinOrganization(String orgCode, String userId) {
        Organization organization = organizations.get(orgCode);
        if (null != organization && !organization.members.contains(userId)) {
            organization.members.add(userId);
        }
    }

    public synchronized Account accountById(String userId) {
        return accounts.get(userId);
    }

    /** The account with this login name (username, phone or email). */
    public synchronized Account accountByLoginName(String loginName) {
        for (Account account : accounts.values()) {
            if (loginName.equals(account.username) || loginName.equals(account.phone) || loginName.equals(account.email)) {
                return account;
            }
        }
        return null;
    }

    public synchronized boolean checkPassword(Account account, String password) {
        return null != account && null != password && password.equals(account.password);
    }

    public synchronized void setPassword(Account account, String password) {
        account.password = password;
    }

    /** Issues a new token for the account. */
    public synchronized Token issueToken(Account account) {
        Token token = new Token();
        token.access_token = UUID.randomUUID().toString().replace("-", "");
        token.refresh_token = UUID.randomUUID().toString().replace("-", "");
        long now = System.currentTimeMillis();
        token.issued_time = String.valueOf(now);
        token.expire_time = now + 7L * 24 * 3600 * 1000;
        token.client_id = account.username;
        token.userId = account.user_id;
        token.initial_password = account.initial_password;
        tokens.put(token.access_token, token);
        return token;
    }

    /** Revokes the token (its device removed from the account's login devices): it is refused from now on. */
    public synchronized void revokeToken(String accessToken) {
        tokens.remove(accessToken);
    }

    /** The account whose unexpired token this is, or null. */
    public synchronized Account accountByToken(String accessToken) {
        Token token = null == accessToken ? null : tokens.get(accessToken);
        if (null == token || token.expire_time < System.currentTimeMillis()) {
            return null;
        }
        return accounts.get(token.userId);
    }

    /** Every organisation, in the order they were made. */
    public synchronized List<Organization> organizations() {
        return new ArrayList<>(organizations.values());
    }

    public synchronized List<Organization> organizationsOf(String userId) {
        List<Organization> result = new ArrayList<>();
        for (Organization organization : organizations.values()) {
            if (organization.members.contains(userId)) {
                result.add(organization);
            }
        }
        return result;
    }

    /** A named table of an area (id to row), made on first use. */
    public synchronized Map<String, Object> table(String name) {
        return tables.computeIfAbsent(name, key -> new LinkedHashMap<>());
    }
}
