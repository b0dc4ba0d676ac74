package com.velbevan.workplus.nanxing;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;

import com.google.gson.JsonParser;
import com.selnotro.atwork.manager.DomainSettingsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import standin.server.StandInServer;

/**
 * Job 5, screenshot guard: once the domain forbids screen capture (ANTI_SCREENSHOT_GLOBAL=1), the
 * screens the app opens are kept out of screenshots (FLAG_SECURE); before that they are not. Job 3,
 * gray mode: with MOBILE_GLOBAL_GRAY in the user's scope the main screen turns gray.
 */
@RunWith(StartRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ScreenshotGuardJobTest {

    @Test
    public void domainSettingKeepsScreensOutOfScreenshots() throws Exception {
        StandInServer server = StartSupport.startServer("zhangsan:secret123");
        try {
            StartSupport.pointAppAt(server.getBaseUrl());
            Intent main = StartSupport.signIn("zhangsan", "secret123");
            Activity before = StartSupport.launch(main).get();
            assertEquals(0, secureFlag(before));
            assertEquals(View.LAYER_TYPE_NONE, before.getWindow().getDecorView().getLayerType());

            server.getStore().table("domain_settings").put("w6s", JsonParser.parseString("{\"envs\":[{\"key\":\"ANTI_SCREENSHOT_GLOBAL\",\"value\":\"1\"},{\"key\":\"MOBILE_GLOBAL_GRAY\",\"value\":\"all\"}]}"));
            DomainSettingsHelper.getInstance().getDomainSettingsAndUpdateDataSync(RuntimeEnvironment.getApplication());
            Activity after = StartSupport.launch(main).get();
            assertEquals(WindowManager.LayoutParams.FLAG_SECURE, secureFlag(after));
            // gray mode: the main screen is drawn through a grayscale layer
            assertEquals(View.LAYER_TYPE_HARDWARE, after.getWindow().getDecorView().getLayerType());
        } finally {
            server.stop();
        }
    }

    private static int secureFlag(Activity activity) {
        return activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE;
    }
}
