/*
 * Walks two phone-number flows from the launcher, against a server started before and stopped
 * after each test. Each test first writes domain settings into the server's store to turn on the
 * entry it needs, then opens the login screen through tapOnLoginScreen. It enters the number,
 * confirms a dialog, reads the secure code the server stored for that number and types it in, then
 * sets a password and expects the main screen. Both tests end by signing in through the login
 * service with the new password, so the server's accounts are checked as well as the screens.
 */
package com.velbevan.workplus.nanxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import java.time.Duration;

import com.google.gson.JsonParser;
import com.selnotro.atwork.api.sdk.auth.LoginSyncNetService;
import com.selnotro.atwork.api.sdk.auth.model.LoginTokenRequest;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.selnotro.atwork.modules.login.activity.AddUserInfoActivity;
import com.selnotro.atwork.modules.login.activity.LoginRequestPhoneSecureCodeActivity;
import com.selnotro.atwork.modules.login.activity.RegisterActivity;
import com.selnotro.atwork.modules.login.activity.RegisterNextActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

/**
 * Registering by phone (job 2) as a person does: the login screen offers it where the domain opens
 * registration; an empty number is refused, the code the phone received leads on to the new
 * account's name and password, and the new account is signed in on the main screen.
 */
@RunWith(StartRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RegisterScreenFlowTest {

    /**
     * Used as the login name: the registered account is later looked up by this number.
     */
    private static final String PHONE = "13800001111";

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        // No accounts are created here; each test adds what it needs.
        server = StartSupport.startServer();
        // The app is aimed at this server's URL before any screen is launched.
        StartSupport.pointAppAt(server.getBaseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void registersFromTheLoginScreenAndSignsIn() throws Exception {
        // open_registration set to true is what the login screen's register entry depends on;
        // tapOnLoginScreen waits until that entry shows.
        server.getStore().table("domain_settings").put("w6s", JsonParser.parseString(
                "{\"security\":{\"open_registration\":true},\"settings\":{\"org_apply\":\"false\"}}"));
        Application app = RuntimeEnvironment.getApplication();
        Intent registerIntent = tapOnLoginScreen(app, R.id.tv_login_register);
        assertEquals(RegisterActivity.class.getName(), registerIntent.getComponent().getClassName());
        Activity phoneScreen = StartSupport.launch(registerIntent).get();

        // The number left empty is refused.
        phoneScreen.findViewById(R.id.tv_next).performClick();
        // An empty number shows a toast and opens no dialog.
        assertEquals(app.getString(R.string.please_input_mobile), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        ((EditText) phoneScreen.findViewById(R.id.et_phone)).setText(PHONE);
        phoneScreen.findViewById(R.id.tv_next).performClick();
        // With a number entered, a confirming dialog appears. Its OK button, found by the
        // platform's ok string, starts the code screen.
        StartSupport.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.getString(android.R.string.ok)).performClick();
        Intent codeIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(RegisterNextActivity.class.getName(), codeIntent.getComponent().getClassName());

        // The code screen asks the server for a code as it opens.
        Activity codeScreen = StartSupport.launch(codeIntent).get();
        // The server stores the code it issued under the phone number, and the test reads it there
        // as the phone would receive it. It polls because the code is requested asynchronously.
        StartSupport.waitUntil(() -> null != server.getStore().table("secure_codes").get(PHONE));
        String code = (String) server.getStore().table("secure_codes").get(PHONE);
        assertNotNull("the screen asked for a code", code);
        ((EditText) codeScreen.findViewById(R.id.et_phone_num_sms_code)).setText(code);
        codeScreen.findViewById(R.id.tv_next).performClick();
        // Allows up to 8 seconds for the code check to finish and open the details screen.
        Intent infoIntent = StartSupport.waitForStartedActivity(Duration.ofSeconds(8));
        assertEquals(AddUserInfoActivity.class.getName(), infoIntent.getComponent().getClassName());

        // The new account's name and password (the domain sets no password rule: at least 6 characters).
        Activity info = StartSupport.launch(infoIntent).get();
        ((EditText) info.findViewById(R.id.et_real_name)).setText("Li Lei");
        ((EditText) info.findViewById(R.id.et_login_pwd)).setText("pass1234");
        info.findViewById(R.id.tv_done).performClick();
        // Allows up to 10 seconds for account creation and sign-in to reach the main screen.
        Intent main = StartSupport.waitForStartedActivity(Duration.ofSeconds(10));
        assertNotNull(main);
        assertEquals(StartSupport.MAIN_ACTIVITY, main.getComponent().getClassName());
        // The new account's login name is the phone number, and its name is the one typed on the
        // details screen.
        assertEquals("Li Lei", server.getStore().accountByLoginName(PHONE).name);
        assertTrue(LoginUserInfo.getInstance().isLogin(app));
        assertSignsIn(app, "pass1234");
    }

    @Test
    public void signsInWithACodeSentToThePhone() throws Exception {
        // The account exists in advance with another password; after the code is accepted, this
        // path asks for a new one.
        server.getStore().createAccount(PHONE, "old-secret", "Han Mei");
        // sms_check_out set to true is the setting this test relies on for the code sign-in entry
        // to show.
        server.getStore().table("domain_settings").put("w6s", JsonParser.parseString("{\"security\":{\"sms_check_out\":true}}"));
        Application app = RuntimeEnvironment.getApplication();
        Intent phoneIntent = tapOnLoginScreen(app, R.id.tv_login_with_sms_code);
        assertEquals(LoginRequestPhoneSecureCodeActivity.class.getName(), phoneIntent.getComponent().getClassName());
        Activity phoneScreen = StartSupport.launch(phoneIntent).get();
        ((EditText) phoneScreen.findViewById(R.id.et_phone)).setText(PHONE);
        phoneScreen.findViewById(R.id.tv_next).performClick();
        StartSupport.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.getString(android.R.string.ok)).performClick();
        // The intent is taken right after the dialog's OK, so that tap must start the code screen
        // synchronously.
        Activity codeScreen = StartSupport.launch(shadowOf(app).getNextStartedActivity()).get();
        StartSupport.waitUntil(() -> null != server.getStore().table("secure_codes").get(PHONE));
        ((EditText) codeScreen.findViewById(R.id.et_phone_num_sms_code)).setText((String) server.getStore().table("secure_codes").get(PHONE));
        codeScreen.findViewById(R.id.tv_next).performClick();

        // The code accepted, the person sets a new password and is signed in.
        Activity info = StartSupport.launch(StartSupport.waitForStartedActivity(Duration.ofSeconds(8))).get();
        ((EditText) info.findViewById(R.id.et_login_pwd)).setText("new-secret1");
        info.findViewById(R.id.tv_done).performClick();
        Intent main = StartSupport.waitForStartedActivity(Duration.ofSeconds(10));
        assertEquals(StartSupport.MAIN_ACTIVITY, main.getComponent().getClassName());
        // The signed-in user name is the phone number.
        assertEquals(PHONE, LoginUserInfo.getInstance().getLoginUserUserName(app));
        assertSignsIn(app, "new-secret1");
    }

    /** Opens the app from the launcher, waits on its login screen for the control to show and taps it. */
    private static Intent tapOnLoginScreen(Application app, int controlId) throws Exception {
        // Permissions are granted before launch, so startup finds them already held.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);
        // The launcher intent starts the app's entry activity, which then starts the login screen;
        // that second intent is awaited and launched.
        StartSupport.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        Activity login = StartSupport.launch(StartSupport.waitForStartedActivity(Duration.ofSeconds(8))).get();
        View control = login.findViewById(controlId);
        // The control is polled until visible, since the domain settings decide whether it shows.
        StartSupport.waitUntil(() -> View.VISIBLE == control.getVisibility());
        control.performClick();
        // Returns the intent the tap started, for the caller to check and launch.
        return shadowOf(app).getNextStartedActivity();
    }

    /** The server now signs the phone number in with the password. */
    private static void assertSignsIn(Application app, String password) throws Exception {
        // Logs in synchronously with the phone number as the client id, and fails the test unless
        // the server accepts the password.
        LoginTokenRequest request = new LoginTokenRequest();
        request.clientId = PHONE;
        request.clientSecret = password;
        assertTrue(LoginSyncNetService.login(app, request).isRequestSuccess());
    }
}
