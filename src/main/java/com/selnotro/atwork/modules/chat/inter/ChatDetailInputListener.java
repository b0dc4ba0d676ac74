package com.selnotro.atwork.modules.chat.inter;

/** What the chat input bar (text, voice, emoticons, more functions) asks of its screen. */
public interface ChatDetailInputListener {

    /** Whether the record view is on screen; true unless the screen says otherwise. */
    default boolean getRecordViewStatus() {
        return true;
    }

    void inputShow();

    void showDiscussionNote(boolean show);

    void onSystemCancel();

    void moreFunctionShow();

    void onEditTextEmpty();

    void voiceShow();

    void emoticonsShow();

    void record();

    void recordCancel();

    void recordKill();

    void recordEnd();

    void clickLeftConnerFunView();

    void sendText(String content);

    void inputAt();

    void inputBotCommandSlash();

    void recordReadyCancel();

    void recordNotCancel();

    int recordCoverAreaHeight();

    void inputBotCommandClear();

    void onTyping();

    boolean shouldForcedShowSend();

    void handleForcedSend();
}
