package com.velbevan.workplus.nanxing;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.pm.PackageInfo;
import androidx.test.core.app.ApplicationProvider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {
    @Test
    public void manifestAndLinkedResourcesLoad() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        assertEquals("com.velbevan.workplus.nanxing", app.getPackageName());
        assertEquals("WorkPlus", app.getString(R.string.app_name));
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        assertEquals("com.selnotro.atwork.W6sApplication", info.applicationInfo.className);
    }
}
