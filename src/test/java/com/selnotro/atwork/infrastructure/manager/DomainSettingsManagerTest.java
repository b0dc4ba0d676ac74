/*
 * Checks DomainSettingsManager's answers for domain settings parsed from JSON. withJson parses the
 * JSON into DomainSettings, stores it in the static BasicApplication.sDomainSettings and returns
 * the singleton manager, which answers from that field. tearDown clears the field so that one
 * test's settings do not carry into the next. One test supplies an empty object and checks the
 * defaults; the other gives non-default values and checks settings, environment lookups and
 * feature flags.
 */
package com.selnotro.atwork.infrastructure.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.selnotro.atwork.infrastructure.model.setting.remote.domain.CommonUsingSetting;
import com.selnotro.atwork.infrastructure.model.setting.remote.domain.DomainSettings;
import com.selnotro.atwork.infrastructure.model.setting.remote.domain.PasswordStrength;
import com.selnotro.atwork.infrastructure.utils.JsonUtil;
import com.w6s.base.BasicApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/**
 * Domain settings as the server sends them, and the defaults used when a setting is missing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DomainSettingsManagerTest {

    @After
    public void tearDown() {
        // The field is static and outlives the test instance, so it is reset here.
        BasicApplication.sDomainSettings = null;
    }

    /**
     * Must run before the manager is queried, since the manager reads whatever this stored.
     */
    private DomainSettingsManager withJson(String json) {
        BasicApplication.sDomainSettings = JsonUtil.fromJson(json, DomainSettings.class);
        return DomainSettingsManager.getInstance();
    }

    @Test
    public void defaultsWithoutServerSettings() {
        DomainSettingsManager manager = withJson("{}");
        assertTrue(manager.handleChatFileTransferEnabled());
        assertFalse(manager.handleChatFileExpiredFeature());
        // Without message_roaming_days, both the roaming limit and the latest pull time come back
        // as -1.
        assertEquals(-1, manager.getMessageRoamingLimitDays());
        assertEquals(-1L, manager.getMessagePullLatestTime());
        assertEquals("none", manager.handleBingWatermarkFeature());
        assertEquals(5, manager.getBingMaxAttachments());
        assertEquals(30, manager.getBingMaxTriggerDay());
        assertEquals(PasswordStrength.WEAK, manager.handlePasswordStrength());
        assertEquals(CommonUsingSetting.ENABLED, manager.handleBiometricAuthenticationSetting());
        // Both numbers have eleven digits, so the default rule accepts or rejects by the digits
        // themselves, not by length.
        assertTrue(manager.isPhoneRegex("13800138000"));
        assertFalse(manager.isPhoneRegex("12000000000"));
    }

    @Test
    public void serverSettingsOverrideDefaults() {
        // Values under "settings" arrive as strings, such as "7" and "false", and the manager
        // parses them into numbers, flags and enum values.
        DomainSettingsManager manager = withJson("{\"settings\":{\"chat_file_transfer\":\"false\",\"chat_file_expired_days\":\"7\","
                + "\"watermark_bing\":\"show\",\"password_strength\":\"strong\",\"biometric_authentication\":\"FORCE\","
                + "\"message_roaming_days\":\"3\",\"password_regex\":\"^\\\\d{6}$\\n^[a-z]{8}$\"},"
                + "\"bing\":{\"attachments\":9},"
                + "\"envs\":[{\"key\":\"PREVIEW_FILE_SERVICE_URL\",\"value\":\"https://preview\"}],"
                + "\"features\":[{\"name\":\"Red_Packet\",\"visible\":true},{\"name\":\"colleague_circle\",\"visible\":false}]}");
        assertFalse(manager.handleChatFileTransferEnabled());
        assertTrue(manager.handleChatFileExpiredFeature());
        assertEquals(7, manager.getChatFileExpiredDay());
        assertEquals("show", manager.handleBingWatermarkFeature());
        assertEquals(PasswordStrength.STRONG, manager.handlePasswordStrength());
        assertEquals(CommonUsingSetting.FORCE, manager.handleBiometricAuthenticationSetting());
        assertEquals(9, manager.getBingMaxAttachments());
        // The Java literal becomes the JSON text ^\\d{6}$\n^[a-z]{8}$, which Gson decodes into two
        // lines; the manager splits that value at the newline into the two patterns.
        assertEquals(Arrays.asList("^\\d{6}$", "^[a-z]{8}$"), manager.handlePasswordRegex());
        // With 3 roaming days the expected time is now minus 3 × 24 × 60 × 60 × 1000 = 259,200,000
        // ms; the one-minute tolerance covers the time that passes between the two clock reads.
        long threeDaysAgo = System.currentTimeMillis() - 3L * 24 * 60 * 60 * 1000;
        assertTrue(Math.abs(manager.getMessagePullLatestTime() - threeDaysAgo) < 60_000);

        assertEquals("https://preview", manager.getEnvSettingValueOrNull("PREVIEW_FILE_SERVICE_URL"));
        // A key missing from envs gives null here and an empty string from getEnvSettingValue.
        assertNull(manager.getEnvSettingValueOrNull("MISSING"));
        assertEquals("", manager.getEnvSettingValue("MISSING"));

        // The lookup ignores case, so "Red_Packet" in the JSON matches "red_packet"; a feature
        // that is absent, such as "wallet", counts as off.
        assertTrue(manager.isFeatureControlEnabled("red_packet"));
        assertFalse(manager.isFeatureControlEnabled("colleague_circle"));
        assertFalse(manager.isFeatureControlEnabled("wallet"));
    }
}
