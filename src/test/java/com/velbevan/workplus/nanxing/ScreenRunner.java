package com.velbevan.workplus.nanxing;

import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import standin.server.StandInServer;

/**
 * The start command (README): runs the app under Robolectric from its launcher activity, or opens a
 * named screen, with the stand-in server on loopback, and saves a PNG of each screen it reaches.
 *
 * <pre>
 * mvn -o test -Dtest=ScreenRunner -Dscreen=launcher
 * mvn -o test -Dtest=ScreenRunner -Dscreen=com.selnotro.atwork.modules.login.activity.LoginActivity -Dextras=DATA_USERNAME=demo
 * </pre>
 * Properties: screen (activity class, or "launcher"), extras ("key=value;key=i:1;key=b:true"),
 * account ("username:password[:name]", made on the server; default demo:demo123), login (true: sign
 * in with that account first, through the login screen), follow (how many started screens to
 * follow, default 3), out (PNG folder, default target/screens).
 */
@RunWith(StartRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class ScreenRunner {

    @Test
    public void run() throws Exception {
        String screen = System.getProperty("screen");
        assumeTrue("no -Dscreen given", null != screen && !screen.isEmpty());

        StandInServer server = StartSupport.startServer(System.getProperty("account", "demo:demo123"));
        try {
            StartSupport.pointAppAt(server.getBaseUrl());

            if (Boolean.parseBoolean(System.getProperty("login", "false"))) {
                String[] account = System.getProperty("account", "demo:demo123").split(":");
                StartSupport.signIn(account[0], account[1]);
            }

            Application app = RuntimeEnvironment.getApplication();
            Intent intent;
            if ("launcher".equals(screen)) {
                intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            } else {
                intent = new Intent().setClassName(app, screen);
            }
            StartSupport.putExtras(intent, System.getProperty("extras", ""));

            File outDir = new File(System.getProperty("out", "target/screens"));
            outDir.mkdirs();
            int follow = Integer.parseInt(System.getProperty("follow", "3"));

            for (int hop = 0; null != intent && hop <= follow; hop++) {
                ActivityController<? extends Activity> controller = StartSupport.launch(intent);
                Activity activity = controller.get();
                File png = new File(outDir, String.format("%02d-%s.png", hop, activity.getClass().getSimpleName()));
                savePng(activity, png);
                System.out.println("[screen] " + activity.getClass().getName() + " -> " + png.getPath());

                intent = StartSupport.waitForStartedActivity(Duration.ofSeconds(6));
            }
        } finally {
            server.stop();
        }
    }

    static void savePng(Activity activity, File file) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
