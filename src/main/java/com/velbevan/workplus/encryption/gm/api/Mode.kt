/*
 * The order of the SM2 ciphertext components. Encrypt and decrypt must use the same order.
 */
package com.velbevan.workplus.encryption.gm.api

enum class Mode {
    C1C2C3, C1C3C2,
}
