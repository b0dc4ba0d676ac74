package com.velbevan.workplus.nanxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import java.time.Duration;

import com.selnotro.atwork.modules.login.activity.AddUserInfoActivity;
import com.selnotro.atwork.modules.login.activity.RegisterNextActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import standin.server.StandInServer;

/**
 * Registering by phone through the screens: the code screen asks the server for a code as it
 * opens, and the code the phone received leads on to the new account's details.
 */
@RunWith(StartRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RegisterScreenFlowTest {

    private static final String PHONE = "13800001111";

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StartSupport.startServer();
        StartSupport.pointAppAt(server.getBaseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void phoneCodeLeadsToTheNewAccountsDetails() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterNextActivity.class)
                .putExtra("REGISTER_PHONE_NUMBER", PHONE).putExtra("tag_type", "TAG_TYPE_REGISTER");
        Activity screen = StartSupport.launch(intent).get();
        long deadline = System.currentTimeMillis() + 8000;
        while (null == server.getStore().table("secure_codes").get(PHONE) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        String code = (String) server.getStore().table("secure_codes").get(PHONE);
        assertNotNull("the screen asked for a code", code);

        ((EditText) screen.findViewById(R.id.et_phone_num_sms_code)).setText(code);
        screen.findViewById(R.id.tv_next).performClick();

        Intent next = StartSupport.waitForStartedActivity(Duration.ofSeconds(8));
        assertNotNull(next);
        assertEquals(AddUserInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(PHONE, next.getStringExtra("REGISTER_PHONE_NUMBER"));
        assertNotNull(next.getStringExtra("pin_code"));
    }
}
