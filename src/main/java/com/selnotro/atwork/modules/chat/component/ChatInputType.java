package com.selnotro.atwork.modules.chat.component;

/** What the chat input bar is showing: the text box or the press-to-talk button. */
public enum ChatInputType {
    Text,
    Voice
}
