/*
 * Mutable holder pairing a Boolean and an Int result, defaulting to false and 0.
 */
package com.selnotro.zoom.api.model

/**
 * Meeting返回的数据
 */
class MeetingListenerComData {

    var resultBoolean=false
    var resultInt=0

    constructor(booleanResult: Boolean=false, intResult: Int=0) {
        resultBoolean = booleanResult
        resultInt = intResult
    }
}
