package com.selnotro.atwork.modules.bing.model;

/**
 * Second-level filter of the bing list: bings the user sent, received, or both.
 */
public enum BingSecondFilter {
    SEND,
    RECEIVE,
    ALL
}
