/*
 * Checks that AtworkConfig.initConfig copies the API address, domain, profile, encryption switch
 * and discussion limit out of the BeeWorks singleton into its static fields. It also checks that
 * the device id stays the same once made. BeeWorks and AtworkConfig hold static state shared
 * across the tests in the process, so values must be set on BeeWorks before initConfig reads them.
 * The @After method resets the encryption settings this class changes.
 */
package com.selnotro.atwork.infrastructure.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.selnotro.atwork.infrastructure.beeworks.BeeWorks;
import com.selnotro.atwork.infrastructure.beeworks.BeeWorksDiscussion;
import com.selnotro.atwork.infrastructure.beeworks.BeeWorksEncryption;
import com.w6s.base.BasicApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Server addresses, domain and module settings come from the beeworks configuration.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AtworkConfigTest.ConfigTestApplication.class)
public class AtworkConfigTest {

    /** The tests after this one share its settings: the app's own configuration signs in without encryption. */
    @After
    public void restoreConfiguration() {
        // Resets both the BeeWorks setting and the flag initConfig copied from it.
        BeeWorks.getInstance().config.beeWorkEncryption = null;
        AtworkConfig.OPEN_LOGIN_ENCRYPTION = false;
    }

    /**
     * The app's base application without the app's start tasks.
     */
    public static class ConfigTestApplication extends BasicApplication {
        /**
         * Empty, so an exit call does nothing under test.
         */
        @Override
        public void exitApp(boolean kickOffline) {
        }
    }

    @Test
    public void initConfigTakesAddressesAndSwitchesFromBeeWorks() {
        BeeWorks beeWorks = BeeWorks.getInstance();
        beeWorks.config.apiUrl = "http://127.0.0.1:8080/v1/";
        beeWorks.config.domainId = "atwork";
        beeWorks.config.profile = "test";
        // Login encryption is switched on, so needExchangeLocalSecret is expected to be true after
        // initConfig.
        beeWorks.config.beeWorkEncryption = new BeeWorksEncryption();
        beeWorks.config.beeWorkEncryption.login = true;
        beeWorks.discussion = new BeeWorksDiscussion();
        // A discussion limit of 200, which DISSCUSSION_CONFIG is expected to report after
        // initConfig.
        beeWorks.discussion.setMemberCountMax(200);

        AtworkConfig.initConfig(RuntimeEnvironment.getApplication());

        assertEquals("http://127.0.0.1:8080/v1/", AtworkConfig.API_URL);
        assertEquals("atwork", AtworkConfig.DOMAIN_ID);
        assertEquals("test", AtworkConfig.PROFILE);
        assertTrue(AtworkConfig.needExchangeLocalSecret());
        assertEquals(200, AtworkConfig.DISSCUSSION_CONFIG.getDiscussionMemberCountMax());
    }

    @Test
    public void deviceIdIsGeneratedOnceAndKept() {
        // Clearing DEVICE_ID makes getDeviceId produce an id; clearing it again still gives the
        // same id, so the id is kept somewhere beyond this field.
        AtworkConfig.DEVICE_ID = "";
        String first = AtworkConfig.getDeviceId();
        assertFalse(first.isEmpty());
        AtworkConfig.DEVICE_ID = "";
        assertEquals(first, AtworkConfig.getDeviceId());
    }
}
