/*
 * Empty marker interface used as the listener type for meeting lookups by number.
 */
package com.selnotro.zoom.api

interface INetMeetingListener
