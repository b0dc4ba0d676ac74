package com.selnotro.atwork.infrastructure.model.log.behavior;

/**
 * NORMAL logs are uploaded; LOCAL ones are only kept on the device.
 */
public enum Status {
    NORMAL,
    LOCAL
}
