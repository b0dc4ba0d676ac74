package com.selnotro.atwork.modules.auth

import com.selnotro.atwork.api.sdk.ApiDbTestApplication
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The device's own key pair for the device authentication: made once and kept, so every later
 * request signs with the same key; a forced renewal replaces the kept one.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ApiDbTestApplication::class)
class LocalDeviceSecretTest {

    @Test
    fun keyPairIsKeptUntilRenewed() {
        val context = RuntimeEnvironment.getApplication()

        val first = checkAndGetLocalDeviceSecret(context)
        assertEquals("RSA", first.algorithm)
        assertArrayEquals(first.publicKey, checkAndGetLocalDeviceSecret(context).publicKey)

        val renewed = checkAndGetLocalDeviceSecret(context, forceNew = true)
        assertFalse(first.publicKey.contentEquals(renewed.publicKey))
        assertArrayEquals(renewed.publicKey, checkAndGetLocalDeviceSecret(context).publicKey)
    }
}
