/*
 * Holds an XML resource id, opened as a parser by Resources.getXml.
 */
package com.velbevan.db.service;

public final class R$xml {

    public static final int permission_file_paths = 0x7f18000e;

    private R$xml() {}
}
