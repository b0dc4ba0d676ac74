/*
 * Holds integer IDs for two XML resources, which callers look up by ID.
 */
package com.velbevan.w6s.email.api;

public final class R$xml {
    public static final int config=0x7f180002;
    public static final int permission_file_paths=0x7f18000e;

    private R$xml() {
    }
}
