/*
 * Action string for the local broadcast that carries a changed UserWorkStatus.
 */
package com.selnotro.atwork.modules.workStatus.event

val EVENT_NEW_OR_UPDATE_WORK_STATUS = "EVENT_NEW_OR_UPDATE_WORK_STATUS"
