/*
 * Top-level val periodAll, 100000, reached from Java as
 * BillingStatisticsRequestJsonKt.getPeriodAll().
 */
@file:JvmName("BillingStatisticsRequestJsonKt")

package com.selnotro.atwork.api.sdk.wallet_1.requestJson

val periodAll:Long  = 100000
