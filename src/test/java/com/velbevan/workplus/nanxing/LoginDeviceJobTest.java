package com.velbevan.workplus.nanxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonParser;

import java.util.List;

import com.selnotro.atwork.api.sdk.net.HttpURLConnectionComponent;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.selnotro.atwork.modules.chat.data.ChatSessionDataWrap;
import com.selnotro.atwork.modules.device.activity.LoginDeviceDetailActivity;
import com.selnotro.atwork.modules.device.activity.LoginDeviceModifyInfoActivity;
import com.selnotro.atwork.modules.device.activity.LoginDevicesActivity;
import com.selnotro.atwork.modules.main.activity.MainActivity;
import com.selnotro.atwork.services.ImSocketService;
import com.selnotro.atwork.services.ImSocketServiceTest.RawImClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import standin.server.LoginEndpoints;
import standin.server.StandInServer;

/**
 * Login devices (job 5): Bob, signed in here (his tablet), finds his phone listed beside it, renames it
 * and removes it: the server forgets the phone, refuses its token and ends its open IM connection, and the tablet stays
 * signed in and still gets Alice's posts.
 */
@RunWith(StartRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LoginDeviceJobTest {

    /**
     * Set anew in startServer for each test; stopServer and serverDevices read it.
     */
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StartSupport.startServer("bob:secret123:Bob", "alice:secret:Alice");
        StartSupport.pointAppAt(server.getBaseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @SuppressWarnings("unchecked")
    private List<Object> serverDevices() {
        // Reads under the store's monitor and looks the list up by Bob's user id, not his login
        // name.
        synchronized (server.getStore()) {
            return (List<Object>) server.getStore().table("login_devices").get(server.getStore().accountByLoginName("bob").user_id);
        }
    }

    @Test
    public void otherDeviceIsListedRenamedAndRemovedAndItsTokenRefused() throws Exception {
        // The phone signs in straight at the token endpoint with its own device id and platform,
        // so the server holds a second device for Bob beside the app; its access token is read
        // from result.access_token of the reply.
        String phone = JsonParser.parseString(HttpURLConnectionComponent.getInstance().postHttp(server.getBaseUrl() + "token", // his phone signs in
                "{\"grant_type\":\"password\",\"client_id\":\"bob\",\"client_secret\":\"secret123\",\"device_id\":\"bob-phone\",\"device_platform\":\"IOS\"}").result)
                .getAsJsonObject().getAsJsonObject("result").get("access_token").getAsString();
        MainActivity main = (MainActivity) StartSupport.launch(StartSupport.signIn("bob", "secret123")).get();
        main.selectTab("me");
        StartSupport.tapRow(StartSupport.await(() -> StartSupport.findText(main.getWindow().getDecorView(), main.getString(R.string.start_login_devices))));
        // Robolectric starts no activity by itself, so the list screen is built from the intent
        // that the row's tap started.
        ViewGroup rows = Robolectric.buildActivity(LoginDevicesActivity.class, nextStarted(LoginDevicesActivity.class)).setup().get().findViewById(R.id.ll_container);
        StartSupport.await(() -> StartSupport.findText(rows, "bob-phone  (IOS)")).performClick();
        // Two rows are listed: the tablet the app runs on and the phone.
        assertEquals(2, rows.getChildCount());

        Intent detailIntent = nextStarted(LoginDeviceDetailActivity.class);
        Activity detail = Robolectric.buildActivity(LoginDeviceDetailActivity.class, detailIntent).setup().get();
        assertEquals("IOS", ((TextView) detail.findViewById(R.id.tvDeviceType)).getText().toString());
        detail.findViewById(R.id.rlDeviceName).performClick();

        Intent modifyIntent = nextStarted(LoginDeviceModifyInfoActivity.class);
        Activity modify = Robolectric.buildActivity(LoginDeviceModifyInfoActivity.class, modifyIntent).setup().get();
        ((EditText) modify.findViewById(R.id.etModify)).setText("Work phone");
        modify.findViewById(R.id.title_bar_common_right_text).performClick();
        // The rename screen finishes once its save is done, so waiting for that keeps the server
        // check below from running before the request.
        StartSupport.waitUntil(modify::isFinishing);
        assertTrue(serverDevices().toString().contains("Work phone"));
        // The rename screen's result is handed to the detail screen by hand, which then shows the
        // new name.
        shadowOf(detail).receiveResult(modifyIntent, shadowOf(modify).getResultCode(), shadowOf(modify).getResultIntent());
        assertEquals("Work phone", ((TextView) detail.findViewById(R.id.tvDeviceName)).getText().toString());

        String bob = server.getStore().accountByLoginName("bob").user_id;
        String alice = server.getStore().accountByLoginName("alice").user_id;
        // The app's own IM connection must be up first, or the later "after" post would have
        // nowhere to arrive.
        StartSupport.waitUntil(ImSocketService::isConnected);
        RawImClient phoneIm = new RawImClient(server, phone, bob); // the phone's IM connection, open
        RawImClient aliceIm = new RawImClient(server, server.getStore().issueToken(server.getStore().accountByLoginName("alice")).access_token, alice);
        aliceIm.sendText("before", bob, "USER", "Before");
        // The phone receiving "before" proves its connection was live, so the missing post at the
        // end means removal cut it.
        assertEquals("before", phoneIm.nextPost().get("delivery_id").getAsString());
        StartSupport.findText(detail.getWindow().getDecorView(), detail.getString(R.string.delete)).performClick(); // the drawn Delete
        View ok = StartSupport.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), detail.getString(android.R.string.ok));
        ok.performClick();
        StartSupport.waitUntil(detail::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        // Only the tablet is left.
        assertEquals(1, serverDevices().size());
        assertFalse(serverDevices().toString().contains("Work phone"));
        String refused = HttpURLConnectionComponent.getInstance().getHttp(server.getBaseUrl() + "login-devices?access_token=" + phone).result;
        assertEquals(LoginEndpoints.BAD_TOKEN, JsonParser.parseString(refused).getAsJsonObject().get("status").getAsInt());
        // The app's own token still maps to an account, so removing the phone did not sign the
        // tablet out.
        assertNotNull(server.getStore().accountByToken(LoginUserInfo.getInstance().getLoginUserAccessToken(main)));
        aliceIm.sendText("after", bob, "USER", "After"); // reaches the tablet, not the removed phone
        StartSupport.await(() -> ChatSessionDataWrap.getInstance().getMessages(alice).stream().filter(message -> "after".equals(message.deliveryId)).findFirst().orElse(null));
        // A bounded wait that yields null when no post comes in time.
        assertNull(phoneIm.nextPost(2));
        aliceIm.close();
        phoneIm.close();
    }

    /**
     * Polls the started-activity queue until an intent for the given class turns up and returns
     * it. Intents for other classes taken from the queue meanwhile are lost, so the caller must
     * ask for the screen that its last tap opened.
     */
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
