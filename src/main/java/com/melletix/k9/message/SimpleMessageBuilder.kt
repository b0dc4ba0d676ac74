package com.melletix.k9.message

/** The builder for plain messages (no signing or encryption). */
class SimpleMessageBuilder : MessageBuilder() {
    companion object {
        @JvmStatic
        fun newInstance(): SimpleMessageBuilder = SimpleMessageBuilder()
    }
}
