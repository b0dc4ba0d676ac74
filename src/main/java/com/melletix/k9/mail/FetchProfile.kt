package com.melletix.k9.mail

/**
 * Which parts of a message a fetch should retrieve.
 */
class FetchProfile : ArrayList<FetchProfile.Item>() {
    enum class Item {
        FLAGS,
        ENVELOPE,
        STRUCTURE,
        BODY_SANE,
        BODY,
    }
}
