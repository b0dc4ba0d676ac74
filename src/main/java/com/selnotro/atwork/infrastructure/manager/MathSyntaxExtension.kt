package com.selnotro.atwork.infrastructure.manager

/**
 * evalExpression on the receiver, for callers that chain it.
 */
fun String.evalExpression(): Boolean = evalExpression(this)
