/*
 * Checks that the manifest package, the app name string and the app theme's AppCompat colorPrimary
 * all resolve, using a plain Application in place of the app's own. The theme's colour must match
 * the app's colorPrimary resource.
 */
package com.velbevan.workplus.nanxing;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {
    @Test
    public void manifestAndLinkedResourcesLoad() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("com.velbevan.workplus.nanxing", app.getPackageName());
        assertEquals("WorkPlus", app.getString(R.string.app_name));
        // the app theme resolves AppCompat's attributes from the linked AARs
        android.util.TypedValue tv = new android.util.TypedValue();
        // With resolveRefs set to true, references are followed, so tv.data holds the final colour
        // value.
        new android.view.ContextThemeWrapper(app, R.style.AppTheme).getTheme().resolveAttribute(androidx.appcompat.R.attr.colorPrimary, tv, true);
        assertEquals(app.getColor(R.color.colorPrimary), tv.data);
    }
}
