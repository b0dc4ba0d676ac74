/*
 * The provider name that SM2 and SM4 pass to fetch when looking up implementations.
 */
package com.velbevan.workplus.encryption.gm

val currentGmProvider = "encryption-gm-bc"
