/*
 * Platform a behavior log names; ANDROID is its only value.
 */
package com.selnotro.atwork.infrastructure.model.log.behavior;

public enum Platform {
    ANDROID
}
