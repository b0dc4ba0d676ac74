package com.velbevan.workplus.nanxing;

import android.content.Context;

import com.google.gson.Gson;
import com.selnotro.atwork.api.sdk.auth.LoginSyncNetService;
import com.selnotro.atwork.api.sdk.auth.model.LoginTokenRequest;
import com.selnotro.atwork.api.sdk.auth.model.LoginTokenResponseJSON;
import com.selnotro.atwork.api.sdk.net.HttpResult;
import com.selnotro.atwork.infrastructure.beeworks.BeeWorks;
import com.selnotro.atwork.infrastructure.beeworks.BeeWorksTab;
import com.selnotro.atwork.infrastructure.model.user.User;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.selnotro.atwork.lifecycle.W6sAppActivityLifecycleDispatcher;
import com.selnotro.atwork.infrastructure.shared.dev.BeeWorksTestApiData;
import com.selnotro.atwork.modules.chat.data.ChatSessionDataWrap;
import com.selnotro.atwork.modules.federation.manager.FederationUserManager;
import com.selnotro.atwork.services.ImSocketService;

import org.robolectric.RuntimeEnvironment;

import standin.server.StandInServer;
import standin.server.Store;

/**
 * Points the app at a server the way a person does with the developer API setting: a BeeWorks
 * configuration with that server's address is stored under a label, chosen, and loaded.
 */
public final class ApiSettingSupport {

    static final String LABEL = "stand-in server";

    private ApiSettingSupport() {
    }

    public static void useApiUrl(String apiUrl) {
        signOut();
        Context context = RuntimeEnvironment.getApplication();
        BeeWorks.getInstance().reInitBeeWorks(context);

        BeeWorks beeWorks = BeeWorks.getInstance();
        beeWorks.config.apiUrl = apiUrl;
        // The main screen's tabs come from the configuration; without a bundled one, the usual four.
        if (beeWorks.tabs.isEmpty()) {
            beeWorks.tabs.add(tab("im", "Chat"));
            beeWorks.tabs.add(tab("contact", "Contacts"));
            beeWorks.tabs.add(tab("app", "Apps"));
            beeWorks.tabs.add(tab("me", "Me"));
        }

        BeeWorksTestApiData.getInstance().setBeeWorksTestApiData(context, LABEL, new Gson().toJson(beeWorks));
        BeeWorksTestApiData.getInstance().setCurrentTestApiDataKey(context, LABEL);
        BeeWorks.getInstance().reInitBeeWorks(context);
    }

    /** Starts the stand-in server with these accounts (as {@link StartSupport#startServer}) and points the app at it. */
    public static StandInServer startServer(String... accounts) throws Exception {
        StandInServer server = StartSupport.startServer(accounts);
        useApiUrl(server.getBaseUrl());
        return server;
    }

    /** {@link #startServer}, then signs the first account in. */
    public static StandInServer startSignedIn(String... accounts) throws Exception {
        StandInServer server = startServer(accounts);
        String[] first = accounts[0].split(":");
        signIn(server.getStore().accountByLoginName(first[0]), first[1]);
        return server;
    }

    /** A JUnit rule: for each test the server of {@link #startServer} with these accounts, stopped after it. */
    public static StandInServerRule serverForEachTest(String... accounts) {
        return new StandInServerRule(() -> startServer(accounts));
    }

    /** A JUnit rule: for each test the server of {@link #startSignedIn} with these accounts, stopped after it. */
    public static StandInServerRule signedInServerForEachTest(String... accounts) {
        return new StandInServerRule(() -> startSignedIn(accounts));
    }

    /** The stand-in server that a test's rule starts before the test and stops after it. */
    public static final class StandInServerRule extends org.junit.rules.ExternalResource {
        private final java.util.concurrent.Callable<StandInServer> start;
        private final Runnable beforeStop;
        private StandInServer server;

        StandInServerRule(java.util.concurrent.Callable<StandInServer> start) {
            this(start, () -> { });
        }

        StandInServerRule(java.util.concurrent.Callable<StandInServer> start, Runnable beforeStop) {
            this.start = start;
            this.beforeStop = beforeStop;
        }

        @Override
        protected void before() throws Exception {
            server = start.call();
        }

        @Override
        protected void after() {
            beforeStop.run();
            server.stop();
        }

        public StandInServer getServer() {
            return server;
        }
    }

    public static void signIn(Store.Account account, String password) {
        signIn(account.user_id, account.domain_id, account.username, password, account.name);
    }

    /** The stand-in account as the app's contact (a User with its id, domain and name). */
    public static User contact(Store.Account account) {
        User user = new User();
        user.mUserId = account.user_id;
        user.mDomainId = account.domain_id;
        user.mName = account.name;
        return user;
    }

    /** Signs in as a person does (token request, token stored, login user set). */
    public static void signIn(String userId, String domainId, String username, String password, String name) {
        Context context = RuntimeEnvironment.getApplication();
        saveLoginToken(username, password);
        LoginUserInfo.getInstance().setLoginUserBasic(context, userId, domainId, username, username, name,
                null, null, null, null, null, null);
    }

    /** Asks the server for the account's token and stores it, as a sign-in does (no login user is set). */
    public static void saveLoginToken(String username, String password) {
        Context context = RuntimeEnvironment.getApplication();
        LoginTokenRequest request = new LoginTokenRequest();
        request.clientId = username;
        request.clientSecret = password;
        HttpResult login = LoginSyncNetService.login(context, request);
        if (!login.isRequestSuccess()) {
            throw new AssertionError("sign-in refused for " + username);
        }
        ((LoginTokenResponseJSON) login.resultResponse).saveToShared(context);
    }

    /**
     * Drops what a sign-in keeps in statics, which outlive a test (the login user and token, the IM
     * connection, the chat sessions, the login user's federation users): run where a test points the
     * app at its server and where a server of {@link #startServer} stops.
     */
    static void signOut() {
        resetAppForeground();
        ImSocketService.closeConnection();
        LoginUserInfo.getInstance().clear(RuntimeEnvironment.getApplication());
        ChatSessionDataWrap.getInstance().clear();
        FederationUserManager.INSTANCE.clear();
        // the shared view models of the screens a test left open (the people tree's picks), gone as in a new process
        com.selnotro.atwork.infrastructure.vm.ShareViewModelsKt.getVMStores().clear();
    }

    /**
     * The app's count of started screens (W6sAppActivityLifecycleDispatcher, whether the app is in
     * the foreground, the screen that last entered or left it) is static too and counts the screens an
     * earlier test left started: back to none, as in a new process (else the next app's start replays
     * a leave of that screen, whose launcher-icon check closes the IM connection).
     */
    private static void resetAppForeground() {
        try {
            for (String name : new String[]{"refCount", "isAppForeground", "_activityOnEnteringOrLeaving"}) {
                java.lang.reflect.Field field = W6sAppActivityLifecycleDispatcher.class.getDeclaredField(name);
                field.setAccessible(true);
                field.set(null, "refCount".equals(name) ? (Object) 0 : "isAppForeground".equals(name) ? (Object) false : null);
            }
            // and the time of the last guarded tap (the next test's clock starts again, so a later tap would seem a double tap)
            java.lang.reflect.Field lastTap = com.selnotro.atwork.infrastructure.utils.ClickGuard.class.getDeclaredField("sLastClickTime");
            lastTap.setAccessible(true);
            lastTap.set(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static BeeWorksTab tab(String tabId, String name) {
        BeeWorksTab tab = new BeeWorksTab();
        tab.id = tabId;
        tab.tabId = tabId;
        tab.name = name;
        tab.type = "system";
        return tab;
    }
}
