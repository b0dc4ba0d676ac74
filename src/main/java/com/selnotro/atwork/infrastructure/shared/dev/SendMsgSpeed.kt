package com.selnotro.atwork.infrastructure.shared.dev

/**
 * How long a message took from sending to the server's confirmation, in bands.
 */
enum class SendMsgSpeed(private val label: String, private val sortValue: Int) {
    FAST("< 500ms", 0),
    NORMAL("500ms - 2s", 1),
    SLOW("2s - 5s", 2),
    VERY_SLOW("> 5s", 3);

    fun label(): String = label

    fun sortValue(): Int = sortValue

    companion object {
        @JvmStatic
        fun of(durationMs: Long): SendMsgSpeed = when {
            durationMs < 500 -> FAST
            durationMs < 2000 -> NORMAL
            durationMs < 5000 -> SLOW
            else -> VERY_SLOW
        }
    }
}
