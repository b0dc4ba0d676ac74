/*
 * Empty interface that IMeetingMainPlugin receives as its meeting service listener proxy.
 */
package com.selnotro.zoom.api

interface IZoomConfMeetingServiceListenerProxy {

}
