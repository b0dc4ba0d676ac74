package com.selnotro.atwork.infrastructure.model.log.behavior;

/**
 * What a behavior log records: a click on, or a visit (time spent) of, a module, a tab, an app or
 * the client itself.
 */
public enum Type {
    CLICK,
    VISIT,
    TAB_CLICK,
    TAB_VISIT,
    APP_CLICK,
    APP_VISIT,
    CLIENT_CLICK,
    CLIENT_VISIT,
    SHAKE_URL_VISIT
}
