/*
 * Holds one named int constant, 2132279310, in a final class nobody can instantiate.
 */
package com.velbevan.workplus.ui.component;

public final class R$xml {
    public static final int permission_file_paths = 2132279310;

    private R$xml() {}
}
