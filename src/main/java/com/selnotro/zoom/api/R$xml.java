/*
 * Holds the Android ID of one packaged XML resource.
 */
package com.selnotro.zoom.api;

public final class R$xml {
    public static final int permission_file_paths = 0x7f18000e;

    private R$xml() {
    }
}
