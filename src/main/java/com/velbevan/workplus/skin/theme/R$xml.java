/*
 * Holds one int identifier constant for an XML resource, nothing else.
 */
package com.velbevan.workplus.skin.theme;

public final class R$xml {
    public static final int permission_file_paths = 2132279310;

    private R$xml() {

    }
}
