/*
 * Treats a status as system-originated when it is a SystemWorkStatus or a UserWorkStatus flagged
 * system.
 */
@file:JvmName("WorkStatusKt")

package com.selnotro.atwork.infrastructure.model.workStatus

fun WorkStatus.isFromSystem() = this is SystemWorkStatus || (this is UserWorkStatus && this.system)
