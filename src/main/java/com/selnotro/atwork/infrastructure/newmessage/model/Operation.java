/*
 * Maps operation names, matched without regard to case, to constants; any other text, including
 * null, yields UNKNOWN.
 */
package com.selnotro.atwork.infrastructure.newmessage.model;

public enum  Operation {

    APP_NOT_FOUND,
    CREATE,
    UNKNOWN;

    public static Operation fromStringValue(final String operation) {
        if ("APP_NOT_FOUND".equalsIgnoreCase(operation)) {
            return APP_NOT_FOUND;
        }
        if ("CREATE".equalsIgnoreCase(operation)) {
            return CREATE;
        }
        return UNKNOWN;
    }
}
