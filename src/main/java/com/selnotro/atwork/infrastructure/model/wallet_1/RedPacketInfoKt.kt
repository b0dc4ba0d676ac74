/*
 * Declares type codes; income and expenditure are the single-bit flags 1 and 2.
 */
package com.selnotro.atwork.infrastructure.model.wallet_1

val TYPE_INCOME: Int = 1 shl 0
val TYPE_EXPENDITURE: Int = 1 shl 1
val TYPE_COLLECT: Int = 33
