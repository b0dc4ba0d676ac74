package com.velbevan.workplus.nanxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.List;

import com.selnotro.atwork.modules.device.activity.LoginDeviceDetailActivity;
import com.selnotro.atwork.modules.device.activity.LoginDeviceModifyInfoActivity;
import com.selnotro.atwork.modules.device.activity.LoginDevicesActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import standin.server.StandInServer;

/**
 * Login devices (job 5): the device the user signed in on is listed; the user renames it and then
 * deletes it from the list.
 */
@RunWith(StartRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LoginDeviceJobTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StartSupport.startServer("bob:secret123:Bob");
        StartSupport.pointAppAt(server.getBaseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @SuppressWarnings("unchecked")
    private List<Object> serverDevices() {
        synchronized (server.getStore()) {
            return (List<Object>) server.getStore().table("login_devices").get(server.getStore().accountByLoginName("bob").user_id);
        }
    }

    @Test
    public void signedInDeviceIsListedRenamedAndDeleted() throws Exception {
        StartSupport.signIn("bob", "secret123");
        ViewGroup rows = Robolectric.buildActivity(LoginDevicesActivity.class).setup().get().findViewById(R.id.ll_container);
        StartSupport.waitUntil(() -> 1 == rows.getChildCount());
        rows.getChildAt(0).performClick();

        Intent detailIntent = nextStarted(LoginDeviceDetailActivity.class);
        Activity detail = Robolectric.buildActivity(LoginDeviceDetailActivity.class, detailIntent).setup().get();
        assertEquals("ANDROID", ((TextView) detail.findViewById(R.id.tvDeviceType)).getText().toString());
        detail.findViewById(R.id.rlDeviceName).performClick();

        Intent modifyIntent = nextStarted(LoginDeviceModifyInfoActivity.class);
        Activity modify = Robolectric.buildActivity(LoginDeviceModifyInfoActivity.class, modifyIntent).setup().get();
        ((EditText) modify.findViewById(R.id.etModify)).setText("Work phone");
        modify.findViewById(R.id.title_bar_common_right_text).performClick();
        StartSupport.waitUntil(modify::isFinishing);
        assertTrue(serverDevices().toString().contains("Work phone"));
        shadowOf(detail).receiveResult(modifyIntent, shadowOf(modify).getResultCode(), shadowOf(modify).getResultIntent());
        assertEquals("Work phone", ((TextView) detail.findViewById(R.id.tvDeviceName)).getText().toString());

        StartSupport.findText(detail.getWindow().getDecorView(), detail.getString(R.string.delete)).performClick(); // the drawn Delete
        View ok = StartSupport.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), detail.getString(android.R.string.ok));
        ok.performClick();
        StartSupport.waitUntil(detail::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        assertTrue(serverDevices().isEmpty());
    }

    private static Intent nextStarted(Class<?> target) throws InterruptedException {
        Intent[] found = new Intent[1];
        StartSupport.waitUntil(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (null != next && target.getName().equals(next.getComponent().getClassName())) {
                found[0] = next;
            }
            return null != found[0];
        });
        return found[0];
    }
}
