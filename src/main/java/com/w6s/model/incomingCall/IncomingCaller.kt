package com.w6s.model.incomingCall

/**
 * An employee known by mobile number, used to name an incoming call from a colleague. Stored in
 * the emp_incoming_call_ table, keyed by mobile.
 */
class IncomingCaller(
    var mobile: String = "",
    var userId: String = "",
    var domainId: String = "",
    var name: String = "",
    var orgName: String = "",
    var jobTitle: String = ""
)
