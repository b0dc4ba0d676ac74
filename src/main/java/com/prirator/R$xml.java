/*
 * Holds one int id, set in the static initializer below.
 */
package com.prirator;

public final class R$xml {
    public static final int permission_file_paths;

    static {
        permission_file_paths = 2132279310;
    }

    private R$xml() {
    }
}
