/*
 * Memberless type held by LoginChainResult; with no equals override, reasons compare by identity.
 */
package com.velbevan.workplus.api.login.spi

class InterruptionReason
