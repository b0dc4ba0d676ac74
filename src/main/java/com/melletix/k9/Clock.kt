package com.melletix.k9

/** The time source of the mail module, replaceable in tests. */
interface Clock {
    val time: Long

    companion object {
        @JvmField
        val INSTANCE: Clock = object : Clock {
            override val time: Long
                get() = System.currentTimeMillis()
        }
    }
}
