package com.selnotro.atwork.infrastructure.beeworks;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The app starts from the configuration bundled in its assets (beeworks.json) until a developer API
 * setting is chosen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BundledBeeWorksTest {

    @Test
    public void bundledConfigurationGivesDomainAndMainTabs() {
        Application app = RuntimeEnvironment.getApplication();
        BeeWorks.getInstance().reInitBeeWorks(app);

        BeeWorks beeWorks = BeeWorks.getInstance();
        assertEquals("w6s", beeWorks.config.domainId);
        assertEquals(4, beeWorks.tabs.size());
        assertEquals("im", beeWorks.tabs.get(0).tabId);
    }
}
