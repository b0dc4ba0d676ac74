/*
 * Computes a digest of the protocol's message with the injected Digest and stores it on that same
 * protocol. It returns the same instance so the next handler in the encode chain can continue.
 */
package com.velbevan.w6s.im.sdk.protocol.v3.handler.send;

import com.velbevan.w6s.im.sdk.protocol.Protocol;
import com.velbevan.w6s.im.sdk.protocol.handler.EncodeHandler;
import com.velbevan.w6s.im.sdk.protocol.v3.digest.Digest;

public class DigestEncodeHandler implements EncodeHandler {

    private final Digest digest;

    public DigestEncodeHandler(Digest digest) {
        this.digest = digest;
    }

    @Override
    public Protocol encode(Protocol protocol) {
        protocol.setDigest(digest.digest(protocol.getMessage()));
        return protocol;
    }
}
