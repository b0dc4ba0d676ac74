/*
 * Opens WebViewActivity under Robolectric on a page of a test server. It then calls two bridge
 * plug-ins directly through the Cordova plugin manager and reads their answers from the
 * native-to-JS message queue. Each test pulls the web view and its queue out of private fields by
 * reflection, and sets the queue's bridge mode to 0 before calling. The dialog test clicks the
 * shown dialog's confirm button, and the network test sends three requests, each answer read with
 * awaitMessage. findView walks the view tree for the first view of a type, optionally with a given
 * text.
 */
package com.selnotro.atwork.modules.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;


import com.selnotro.atwork.infrastructure.model.WebViewControlAction;

import org.apache.cordova.CordovaActivity;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.NativeToJsMessageQueue;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

import standin.server.StandInServer;

/**
 * Rules of plug-ins that a web app page opened in the app's web screen calls through the web view's
 * bridge: the dialog plug-in's input view answers with the text, the network plug-in's request
 * answers with the reply, the server's error or the page's missing address.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebViewActivityPluginTest {

    /**
     * A fresh server for each test, started in setUp and stopped in tearDown.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer();
        server.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void inputViewOpensWithThePagesValueAndAnswersIt() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class,
                WebViewActivity.getIntent(context, WebViewControlAction.newAction().setUrl(server.getBaseUrl() + "app/index.html"))).setup().get();
        // appView is private to CordovaActivity, so it is read by reflection from that declaring
        // class.
        CordovaWebView webView = (CordovaWebView) field(CordovaActivity.class, "appView").get(activity);
        // The queue field is looked up on the web view's runtime class, so this finds it only
        // while that class itself declares the field.
        NativeToJsMessageQueue queue = (NativeToJsMessageQueue) field(webView.getClass(), "nativeToJsMessageQueue").get(webView);
        queue.setBridgeMode(0);

        // The arguments are a JSON array holding one options object. Ui1 is the callback id the
        // answer must carry.
        webView.getPluginManager().exec("WorkPlus_Dialog", "showInputView", "Ui1",
                "[{\"title\":\"Name\",\"value\":\"Ann\",\"confirm_text\":\"OK\"}]");
        // Idling the main looper lets the dialog be built and shown before its views are searched.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();

        View content = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("Ann", findView(content, EditText.class, null).getText().toString());
        findView(content, TextView.class, "OK").performClick();
        // popAndEncode returns the queued answer text, or null when nothing is queued.
        String delivered = queue.popAndEncode(false);
        assertTrue(delivered, delivered.contains("Ui1") && delivered.contains("\"text\":\"Ann\""));
    }

    @Test
    public void pageRequestsThroughTheNetworkPluginAndGetsTheReplyOrTheError() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String pageUrl = server.getBaseUrl() + "app/index.html";
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class,
                WebViewActivity.getIntent(context, WebViewControlAction.newAction().setUrl(pageUrl))).setup().get();
        CordovaWebView webView = (CordovaWebView) field(CordovaActivity.class, "appView").get(activity);
        NativeToJsMessageQueue queue = (NativeToJsMessageQueue) field(webView.getClass(), "nativeToJsMessageQueue").get(webView);
        queue.setBridgeMode(0);

        // Net1 asks for a server path that exists, so its answer must carry status_code 200 and
        // status 0.
        webView.getPluginManager().exec("WorkPlus_Network", "request", "Net1", "[{\"url\":\"" + server.getBaseUrl() + "domain-settings/d1\"}]");
        String delivered = awaitMessage(queue);
        assertTrue(delivered, delivered.contains("Net1") && delivered.contains("\"status_code\":200")
                && delivered.contains("\"status\":0"));

        // A missing page must come back with the server's 404 in the answer.
        webView.getPluginManager().exec("WorkPlus_Network", "request", "Net2", "[{\"url\":\"" + server.getBaseUrl() + "app/none.html\"}]");
        delivered = awaitMessage(queue);
        assertTrue(delivered, delivered.contains("Net2") && delivered.contains("\"status_code\":404"));

        // An options object without a url must be answered with -10.
        webView.getPluginManager().exec("WorkPlus_Network", "request", "Net3", "[{}]");
        delivered = awaitMessage(queue);
        assertTrue(delivered, delivered.contains("Net3") && delivered.contains("-10"));
    }

    /**
     * Polls up to 100 times, 50 ms apart (about 5 s), and returns the first non-null answer. It
     * throws if none comes.
     */
    private static String awaitMessage(NativeToJsMessageQueue queue) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            String delivered = queue.popAndEncode(false);
            if (null != delivered) return delivered;
            Thread.sleep(50);
        }
        throw new AssertionError("no answer from the plug-in");
    }

    /**
     * Depth-first, pre-order search that returns the first match, or null. A null text matches any
     * view of the type; otherwise the view is cast to TextView to compare, which holds for the
     * EditText and TextView types passed here.
     */
    private static <V extends View> V findView(View view, Class<V> type, String text) {
        if (type.isInstance(view) && (null == text || text.contentEquals(((TextView) view).getText()))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = findView(((ViewGroup) view).getChildAt(i), type, text);
                if (null != found) return found;
            }
        }
        return null;
    }

    /**
     * getDeclaredField finds only fields declared on that exact class, not inherited ones, and
     * setAccessible opens private ones.
     */
    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
