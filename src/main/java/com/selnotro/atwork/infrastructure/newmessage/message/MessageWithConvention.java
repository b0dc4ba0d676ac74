package com.selnotro.atwork.infrastructure.newmessage.message;

import java.util.Map;

/**
 * A message that can be written as the server's JSON (the "convention" map). encryptHandle tells
 * the encoder how to encrypt the JSON: 1 AES, 6 SM4, anything else plain.
 */
public interface MessageWithConvention {

    Map<String, Object> toConvention();

    int encryptHandle();
}
