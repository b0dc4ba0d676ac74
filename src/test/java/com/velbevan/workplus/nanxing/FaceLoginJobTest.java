/*
 * Drives a face login end to end under Robolectric against a local test server that is started
 * before each test and stopped after it. Setup turns face auth on for the "alice" account in the
 * server's store. The test then turns the app configuration's face setting on and launches the
 * app. Each screen is followed by waiting for the next started activity intent, asserting its
 * class, and then building it or answering it. Results from the agreement and camera screens are
 * handed back to the login activity by hand with receiveResult. The test passes only if the main
 * activity starts and the stored login user name is alice.
 */
package com.velbevan.workplus.nanxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import java.time.Duration;

import com.google.gson.Gson;
import com.selnotro.atwork.infrastructure.beeworks.BeeWorks;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.selnotro.atwork.infrastructure.shared.dev.BeeWorksTestApiData;
import com.selnotro.atwork.modules.biometricAuthentication.activity.BiometricCameraActivity;
import com.selnotro.atwork.modules.login.activity.LoginSignAgreementActivity;
import com.selnotro.atwork.modules.login.activity.LoginWithAccountHavingFaceAuthActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import standin.server.StandInServer;
import standin.server.Store;

/**
 * Face login (job 2), from the launcher with the configuration's face login on: the account's face
 * login is on; the first time the user signs the agreement to the use of their face, the face is
 * taken, and the app signs in and opens the main screen.
 */
@RunWith(StartRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class FaceLoginJobTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        // Each account string gives a login name, password and display name separated by colons;
        // the lookup by "alice" below relies on that login name.
        server = StartSupport.startServer("alice:secret123:Alice");
        // The app must be pointed at the server's base URL before any launch, so that every
        // request in the test reaches this server.
        StartSupport.pointAppAt(server.getBaseUrl());
        Store.Account alice = server.getStore().accountByLoginName("alice");
        // Both fields are set on the stored account before the app first asks for it; the
        // face-or-password dialog later depends on them.
        alice.cloud_auth_enabled = true;
        alice.cloud_auth_avatar = "face1";
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void signsAgreementThenLogsInWithFace() throws Exception {
        // the app's configuration turns face login on: the launcher opens the face login screen
        Application app = RuntimeEnvironment.getApplication();
        BeeWorks.getInstance().isBeeWorksFaceBioSettingEnable = true;
        // The whole BeeWorks singleton, with the face flag just set, is serialized and saved as
        // test API data under ApiSettingSupport.LABEL, so the launcher reads a configuration with
        // face login on.
        BeeWorksTestApiData.getInstance().setBeeWorksTestApiData(app, ApiSettingSupport.LABEL, new Gson().toJson(BeeWorks.getInstance()));
        StartSupport.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // The launcher may take up to eight seconds to start its next screen; later waits are
        // shorter.
        Intent faceLogin = StartSupport.waitForStartedActivity(Duration.ofSeconds(8));
        assertEquals(LoginWithAccountHavingFaceAuthActivity.class.getName(), faceLogin.getComponent().getClassName());
        Activity login = StartSupport.launch(faceLogin).get();
        ((EditText) login.findViewById(R.id.et_login_username)).setText("alice");
        login.findViewById(R.id.bt_next).performClick();

        // Face login is on: the app asks face or password.
        View faceButton = waitForDialogText(login.getString(R.string.login_user_face_bio));
        assertNotNull("the face-or-password dialog", faceButton);
        faceButton.performClick();

        Intent agreementIntent = StartSupport.waitForStartedActivity(Duration.ofSeconds(5));
        assertEquals(LoginSignAgreementActivity.class.getName(), agreementIntent.getComponent().getClassName());
        // The agreement screen is built from the captured intent so that its result code and
        // result intent can be read after it finishes.
        Activity agreement = Robolectric.buildActivity(LoginSignAgreementActivity.class, agreementIntent).setup().get();
        agreement.findViewById(R.id.rl_sign_agreement).performClick();
        // The server-side flag is checked only after the agreement activity finishes, once its
        // signing request has completed.
        StartSupport.waitUntil(agreement::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(agreement).getResultCode());
        assertTrue(server.getStore().accountByLoginName("alice").biological_auth_enable);
        // Without handing this result back to the login screen, no camera screen would start.
        shadowOf(login).receiveResult(agreementIntent, Activity.RESULT_OK, shadowOf(agreement).getResultIntent());

        // The face check runs on the app's camera screen; its photo comes back to the login screen.
        Intent cameraIntent = StartSupport.waitForStartedActivity(Duration.ofSeconds(5));
        assertEquals(BiometricCameraActivity.class.getName(), cameraIntent.getComponent().getClassName());
        // The camera result carries the photo path under BIO_FACE_PHOTO_PATH, which lets the login
        // screen go on to sign in.
        shadowOf(login).receiveResult(cameraIntent, Activity.RESULT_OK, new Intent().putExtra("BIO_FACE_PHOTO_PATH", "/data/face.jpg"));

        Intent main = StartSupport.waitForStartedActivity(Duration.ofSeconds(10));
        assertNotNull(main);
        assertEquals(StartSupport.MAIN_ACTIVITY, main.getComponent().getClassName());
        // This checks that the signed-in user is saved locally, and not only that the main screen
        // opened.
        assertEquals("alice", LoginUserInfo.getInstance().getLoginUserUserName(login));
    }

    /**
     * Polls until the newest dialog exists and contains a view showing the text; the one-element
     * array lets the lambda pass the found view back out.
     */
    private static View waitForDialogText(String text) throws InterruptedException {
        View[] found = new View[1];
        StartSupport.waitUntil(() -> null != ShadowDialog.getLatestDialog()
                && null != (found[0] = StartSupport.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text)));
        return found[0];
    }
}
