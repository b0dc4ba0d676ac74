package com.velbevan.workplus.encryption.rsa

import java.security.PublicKey

/**
 * The X.509 public key in the Base64 string, for callers that pass the string as an argument.
 */
fun base64ToRsaX509PublicKey(base64Key: String): PublicKey = base64Key.base64ToRsaX509PublicKey()
