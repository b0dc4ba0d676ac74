package com.selnotro.atwork.modules.auth

import com.selnotro.atwork.api.sdk.ApiDbTestApplication
import com.velbevan.workplus.encryption.rsa.RSA
import com.velbevan.workplus.encryption.rsa.toRsaX509PublicKey
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.security.interfaces.RSAPublicKey

/**
 * The device's own key pair for the device authentication (2048-bit RSA): made once and kept, so
 * every later request signs with the same key; a forced renewal replaces the kept one.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ApiDbTestApplication::class)
class LocalDeviceSecretTest {

    @Test
    fun keyPairIsKeptUntilRenewed() {
        val context = RuntimeEnvironment.getApplication()

        val first = checkAndGetLocalDeviceSecret(context)
        assertEquals("RSA", first.algorithm)
        assertEquals(2048, (first.publicKey.toRsaX509PublicKey() as RSAPublicKey).modulus.bitLength())
        assertArrayEquals(first.publicKey, checkAndGetLocalDeviceSecret(context).publicKey)

        val renewed = checkAndGetLocalDeviceSecret(context, forceNew = true)
        assertFalse(first.publicKey.contentEquals(renewed.publicKey))
        assertArrayEquals(renewed.publicKey, checkAndGetLocalDeviceSecret(context).publicKey)
    }

    /** A server key need not be 1024 bits: a 2048-bit key's ciphertext, two 256-byte blocks, reads back. */
    @Test
    fun ciphertextOfA2048BitKeyDecrypts() {
        val keyPair = RSA.generateKeyPair(2048)!!
        val data = ByteArray(200) { it.toByte() }

        assertArrayEquals(data, RSA.decrypt(keyPair.private, RSA.encrypt(keyPair.public, data)))
    }
}
