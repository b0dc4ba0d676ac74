/*
 * Lists three transaction states: in progress, refunded and completed.
 */
package com.selnotro.atwork.infrastructure.model.wallet_1

enum class TransactionsStatus {
    in_progress,
    refunded,
    completed
}
