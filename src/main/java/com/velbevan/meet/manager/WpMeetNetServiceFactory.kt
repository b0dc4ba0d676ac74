/*
 * Supplies a new WpMeetNetService on every call, through a singleton object that can be used as a
 * plain function.
 */
package com.velbevan.meet.manager

internal object WpMeetNetServiceFactory : () -> WpMeetNetService {
    override fun invoke() = WpMeetNetService()
}
