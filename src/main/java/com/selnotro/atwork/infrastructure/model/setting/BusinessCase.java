package com.selnotro.atwork.infrastructure.model.setting;

/** Which switch of a chat or discussion a config setting stores. */
public enum BusinessCase {
    /** Messages of the chat do not notify (1 on, 0 off). */
    SESSION_SHIELD,
    /** The chat is kept on top of the session list (1 on, 0 off). */
    SESSION_TOP,
    /** Incoming messages are translated; the value is the target language's value. */
    SESSION_TRANSLATION,
    /** Only the discussion's owner adds members (1 on, 0 off). */
    ONLY_OWNER_ADD,
    /** Members of the discussion cannot chat privately with each other (1 banned, 0 allowed). */
    CHAT_PRIVATELY_BAN
}
