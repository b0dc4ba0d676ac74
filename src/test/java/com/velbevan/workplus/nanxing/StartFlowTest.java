package com.velbevan.workplus.nanxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.selnotro.atwork.W6sApplication;
import com.selnotro.atwork.infrastructure.beeworks.BeeWorks;
import com.selnotro.atwork.infrastructure.beeworks.BeeWorksAppstore;
import com.selnotro.atwork.infrastructure.manager.DomainSettingsManager;
import com.selnotro.atwork.infrastructure.manager.OrganizationSettingsManager;
import com.selnotro.atwork.infrastructure.model.setting.remote.domain.PasswordStrength;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.selnotro.atwork.infrastructure.shared.PersonalShareInfo;
import com.selnotro.atwork.modules.email.EmailSettingsDiscoveryKt;
import com.selnotro.atwork.services.DaemonService;
import com.selnotro.atwork.services.ImSocketService;
import com.selnotro.atwork.services.ImSocketServiceTest;
import com.selnotro.atwork.utils.ErrorHandleUtil;
import com.velbevan.db.service.repository.OrganizationRepository;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;
import standin.server.Store;

/**
 * The app's start as a person meets it (job 1): the launcher screen (in app-store mode after the privacy
 * protocol) with its keep-alive guard alarm, the login screen, signing in against the stand-in server, the main screen's tabs,
 * the user's organisations with their settings, the current organisation and the domain's settings (fetched again on a start
 * with the saved session), exit-all and kick-offline (after which the next account gets the kicked one's texts).
 */
@RunWith(StartRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class StartFlowTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StartSupport.startServer("zhangsan:secret123:Zhang San", "lisi:secret:Li Si");
        StartSupport.pointAppAt(server.getBaseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void launcherWithoutSessionOpensLoginScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        StartSupport.launch(launcher);

        Intent next = StartSupport.waitForStartedActivity(Duration.ofSeconds(8));
        assertNotNull("the splash opens a screen", next);
        assertEquals(StartSupport.LOGIN_ACTIVITY, next.getComponent().getClassName());
        // The start sets the guard alarm that starts the keep-alive services again, DaemonService too.
        List<String> guarded = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            guarded.add(shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        }
        assertTrue(guarded.contains(DaemonService.class.getName()));
    }

    @Test
    public void signInSavesSessionAndOpensMainScreen() throws Exception {
        String orgCode = server.getStore().createOrganization("Acme", server.getStore().accountByLoginName("zhangsan").user_id).org_code;
        server.getStore().table("domain_settings").put("w6s", JsonParser.parseString("{\"settings\":{\"password_strength\":\"strong\"}}"));
        server.getStore().table("organization_settings").put(orgCode, JsonParser.parseString("{\"vpn_enabled\":true,\"vpn_settings\":[{\"id\":\"v1\"}],"
                + "\"email_settings\":[{\"suffix\":\"acme.test\",\"suffix_enabled\":true,\"exchange\":\"https://mail.acme.test/ews\",\"priority\":1}]}"));
        // From the launcher to the login screen; signing in with the password left empty is refused there.
        Application app = RuntimeEnvironment.getApplication();
        StartSupport.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        Activity login = StartSupport.launch(StartSupport.waitForStartedActivity(Duration.ofSeconds(8))).get();
        ((EditText) login.findViewById(R.id.et_login_username)).setText("zhangsan");
        login.findViewById(R.id.bt_login).performClick();
        assertEquals(login.getString(R.string.please_input_password), ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.et_login_pwd)).setText("secret123");
        login.findViewById(R.id.bt_login).performClick();
        Intent next = StartSupport.waitForStartedActivity(Duration.ofSeconds(10));

        assertNotNull(next);
        assertEquals(StartSupport.MAIN_ACTIVITY, next.getComponent().getClassName());
        assertTrue(LoginUserInfo.getInstance().isLogin(RuntimeEnvironment.getApplication()));
        assertEquals("zhangsan", LoginUserInfo.getInstance().getLoginUserUserName(RuntimeEnvironment.getApplication()));

        // The main screen shows one tab per tab of the build configuration (chat, contacts, apps, me).
        Activity main = StartSupport.launch(next).get();
        assertEquals(4, ((ViewGroup) main.findViewById(R.id.home_tab_layout)).getChildCount());
        // The user's organisations are fetched after the sign-in, for the contacts tab.
        long deadline = System.currentTimeMillis() + StartSupport.SLOW * 8000;
        while (System.currentTimeMillis() < deadline && OrganizationRepository.getInstance().queryAllOrgCodeList().isEmpty()) {
            Thread.sleep(50);
        }
        assertEquals(Collections.singletonList(orgCode), OrganizationRepository.getInstance().queryAllOrgCodeList());
        // Then the organisation settings and the domain settings; the only organisation becomes the current one.
        StartSupport.waitUntil(() -> !EmailSettingsDiscoveryKt.getOrgEmailSettings().isEmpty());
        assertEquals(orgCode, PersonalShareInfo.getInstance().getCurrentOrg(app));
        assertEquals("acme.test", EmailSettingsDiscoveryKt.getOrgEmailSettings().get(0).getSuffix());
        assertEquals("v1", OrganizationSettingsManager.getInstance().getVpnSettingsList(app).get(0).id);
        assertEquals(PasswordStrength.STRONG, DomainSettingsManager.getInstance().handlePasswordStrength());

        // With the session saved, the launcher goes straight to the main screen, and fetches the settings anew.
        server.getStore().table("domain_settings").put("w6s", JsonParser.parseString("{\"settings\":{\"password_strength\":\"weak\"}}"));
        StartSupport.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        assertEquals(StartSupport.MAIN_ACTIVITY, StartSupport.waitForStartedActivity(Duration.ofSeconds(8)).getComponent().getClassName());
        StartSupport.waitUntil(() -> PasswordStrength.WEAK == DomainSettingsManager.getInstance().handlePasswordStrength());
        assertEquals(PasswordStrength.WEAK, DomainSettingsManager.getInstance().handlePasswordStrength());
    }

    @Test
    public void exitAllAndKickOfflineGoThroughTheMainScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Store.Account zhangsan = server.getStore().accountByLoginName("zhangsan");
        // The profile that Zhang San's sign-in asks for comes back only after the kick and Li Si's sign-in.
        CountDownLatch late = new CountDownLatch(1);
        StandInServer.Handler userInfo = server.route("GET", "user-info");
        server.route("GET", "user-info", request -> {
            try {
                late.await(zhangsan.user_id.equals(request.arg(0)) ? 10 : 0, java.util.concurrent.TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            return userInfo.handle(request);
        });
        Activity main = StartSupport.launch(StartSupport.signIn("zhangsan", "secret123")).get();

        // Exit-all closes the screens and ends on the main screen's exit intent, which finishes it.
        W6sApplication.Companion.exitAll(main, false);
        assertTrue(main.isFinishing());
        Intent exit = shadowOf(app).getNextStartedActivity();
        assertTrue(StartSupport.launch(exit).get().isFinishing());
        assertTrue(LoginUserInfo.getInstance().isLogin(app));

        // A kicked token (another device signed in) drops the session and its chat connection and shows the login screen.
        ImSocketService.checkConnection(app);
        StartSupport.waitUntil(ImSocketService::isConnected);
        ErrorHandleUtil.handleTokenError(ErrorHandleUtil.TOKEN_KICKED, "signed in elsewhere");
        StartSupport.launch(shadowOf(app).getNextStartedActivity());
        assertEquals(StartSupport.LOGIN_ACTIVITY, shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(!LoginUserInfo.getInstance().isLogin(app));
        assertTrue(!ImSocketService.isConnected());

        // Li Si signs in; Zhang San, now on another device, sends her a text: it reaches her from him.
        Activity lisiMain = StartSupport.launch(StartSupport.signIn("lisi", "secret")).get();
        late.countDown();
        Thread.sleep(1000); // (Zhang San's late profile lands)
        StartSupport.waitUntil(ImSocketService::isConnected);
        ImSocketServiceTest.RawImClient client = new ImSocketServiceTest.RawImClient(server, server.getStore().issueToken(zhangsan).access_token, zhangsan.user_id);
        try {
            client.sendText("zs-1", server.getStore().accountByLoginName("lisi").user_id, "USER", "Hello Li Si");
            while (!"zs-1".equals(client.nextPost().get("delivery_id").getAsString())) continue;
        } finally {
            client.close();
        }
        StartSupport.waitUntil(() -> null != StartSupport.findText(lisiMain.getWindow().getDecorView(), "Zhang San"));
        assertNotNull(StartSupport.findText(lisiMain.getWindow().getDecorView(), "Zhang San"));
        assertNotNull(StartSupport.findText(lisiMain.getWindow().getDecorView(), "Hello Li Si"));
    }

    @Test
    public void appStoreModeAsksForThePrivacyProtocolFirst() throws Exception {
        BeeWorks.getInstance().appstore = new Gson().fromJson("{\"enabled\":true}", BeeWorksAppstore.class);
        try {
            Application app = RuntimeEnvironment.getApplication();
            StartSupport.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
            assertNull(StartSupport.waitForStartedActivity(StartSupport.notScaled(Duration.ofSeconds(1))));
            StartSupport.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.getString(android.R.string.ok)).performClick();
            // the init tasks that wait for the protocol run first (several seconds on a loaded machine)
            assertEquals(StartSupport.LOGIN_ACTIVITY, StartSupport.waitForStartedActivity(Duration.ofSeconds(30)).getComponent().getClassName());
        } finally {
            BeeWorks.getInstance().appstore = null;
        }
    }

    @Test
    public void wrongPasswordShowsLoginError() throws Exception {
        Activity login = StartSupport.launch(new Intent().setClassName(RuntimeEnvironment.getApplication(), StartSupport.LOGIN_ACTIVITY)).get();
        ((EditText) login.findViewById(R.id.et_login_username)).setText("zhangsan");
        ((EditText) login.findViewById(R.id.et_login_pwd)).setText("wrong");
        login.findViewById(R.id.bt_login).performClick();

        StartSupport.waitForToast(Duration.ofSeconds(8));
        String wrong = login.getString(R.string.input_password_wrong);
        assertEquals(wrong, ShadowToast.getTextOfLatestToast());
        assertEquals(wrong, ((TextView) login.findViewById(R.id.tv_tips)).getText().toString());
        assertTrue(!LoginUserInfo.getInstance().isLogin(login));
    }
}
