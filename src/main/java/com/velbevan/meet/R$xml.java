/*
 * Holds int identifiers for four XML resource files as compile-time constants in a class that
 * cannot be instantiated.
 */
package com.velbevan.meet;

public final class R$xml {
    public static final int default_device_filter = 2132279300;
    public static final int file_provider_paths = 2132279304;
    public static final int permission_file_paths = 2132279310;
    public static final int rn_dev_preferences = 2132279313;

    private R$xml() {
    }
}
