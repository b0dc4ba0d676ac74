package com.selnotro.atwork.infrastructure.model.wallet_1

/**
 * 状态 confirming(待确认) success(成功) refunded（已退款）
 */
enum class PaymentStatus {
    /**
     * ordinal() follows this declaration order, not the order in the comment above.
     */
    confirming,
    refunded,
    success

}
