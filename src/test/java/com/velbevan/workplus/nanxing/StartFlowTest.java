package com.velbevan.workplus.nanxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;
import java.util.Collections;

import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.velbevan.db.service.repository.OrganizationRepository;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

/**
 * The app's start as a person meets it: the launcher screen, the login screen, signing in against
 * the stand-in server, the main screen's tabs and the user's organisations.
 */
@RunWith(StartRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class StartFlowTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        // The session is kept in memory too, and statics outlive a test: each test starts signed out.
        LoginUserInfo.getInstance().clear(RuntimeEnvironment.getApplication());
        server = StartSupport.startServer("zhangsan:secret123:Zhang San");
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
    }

    @Test
    public void signInSavesSessionAndOpensMainScreen() throws Exception {
        String orgCode = server.getStore().createOrganization("Acme", server.getStore().accountByLoginName("zhangsan").user_id).org_code;
        Intent next = StartSupport.signIn("zhangsan", "secret123");

        assertNotNull(next);
        assertEquals(StartSupport.MAIN_ACTIVITY, next.getComponent().getClassName());
        assertTrue(LoginUserInfo.getInstance().isLogin(RuntimeEnvironment.getApplication()));
        assertEquals("zhangsan", LoginUserInfo.getInstance().getLoginUserUserName(RuntimeEnvironment.getApplication()));

        // The main screen shows one tab per tab of the build configuration (chat, contacts, apps, me).
        Activity main = StartSupport.launch(next).get();
        assertEquals(4, ((ViewGroup) main.findViewById(R.id.home_tab_layout)).getChildCount());
        // The user's organisations are fetched after the sign-in, for the contacts tab.
        long deadline = System.currentTimeMillis() + 8000;
        while (System.currentTimeMillis() < deadline && OrganizationRepository.getInstance().queryAllOrgCodeList().isEmpty()) {
            Thread.sleep(50);
        }
        assertEquals(Collections.singletonList(orgCode), OrganizationRepository.getInstance().queryAllOrgCodeList());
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
