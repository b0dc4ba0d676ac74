/*
 * Marker type with no members, passed to both IKetianyunPlugin meeting methods.
 */
package com.velbevan.workplus.ketianyun.api

interface IMeetingCallback
