/*
 * The chat input bar, built in code as one horizontal row: voice switch, rich text button, emoji
 * text box, emoji button, more and send. Clicks and typing go to the ChatDetailInputListener, and
 * each handler does nothing while that listener is unset. The view itself holds only its input
 * mode, text or voice, and which of more or send is showing. refreshSendButton runs after every
 * text change and when the listener is set. It shows send while there is text or the listener
 * forces it, and more otherwise.
 */
package com.selnotro.atwork.modules.chat.component;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.rockerhieu.emojicon.EmojiconEditText;
import com.selnotro.atwork.modules.chat.inter.ChatDetailInputListener;
import com.velbevan.workplus.nanxing.R;
import com.velbevan.workplus.skin.theme.core.skin.resourse.SkinThemeResource;

/**
 * The chat's input bar: a switch between text and voice, the rich text editor's button, the text box, the emoticon switch, the
 * "more" (or close) button and send. Typing "@" asks the screen for mentions.
 */
public class ChatDetailInputView extends LinearLayout {

    /** Members are being inserted by the screen, so the "@" they bring does not ask again. */
    public boolean isAppendAtMembersDirectly = false;

    /** Several contacts were picked for "@". */
    public boolean isMore = false;

    /** Coming back from picking "@" contacts (the typed "@" is replaced). */
    public boolean isBackForAT = false;

    private final TextView mTvVoiceSwitch;
    /** The corner button that opens the rich text editor. */
    private final TextView mTvRichText;
    private final EmojiconEditText mEmojiIconEditText;
    private final TextView mTvEmoji;
    private final TextView mTvMore;
    private final TextView mTvSend;
    private ChatDetailInputListener mChatDetailInputListener;
    /**
     * Starts in text mode; voiceMode and textMode switch it.
     */
    private ChatInputType mChatInputType = ChatInputType.Text;
    private Fragment mFragment;
    /**
     * Set by showCloseImage and cleared by showMoreImage, alongside the more button's mark.
     */
    private boolean mShowingClose = false;
    /** Only the text box shows: the send and more buttons stay hidden. */
    private boolean mJustShowInputEditText = false;

    public ChatDetailInputView(Context context) {
        this(context, null);
    }

    public ChatDetailInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mTvVoiceSwitch = button("🎤");
        mTvRichText = button("Aa");
        mTvRichText.setId(R.id.iv_font_style);
        mEmojiIconEditText = new EmojiconEditText(context);
        mEmojiIconEditText.setId(R.id.rich_edit_text);
        mEmojiIconEditText.setHint(R.string.v_chat_input_hint);
        mEmojiIconEditText.setTextColor(SkinThemeResource.getColor(context, R.color.skin_primary_text));
        mEmojiIconEditText.setHintTextColor(SkinThemeResource.getColor(context, R.color.skin_secondary_text));
        mTvEmoji = button("☺");
        mTvMore = button("+");
        mTvSend = button(context.getString(R.string.common_send_action));
        mTvSend.setId(R.id.rich_input_send);
        addView(mTvVoiceSwitch);
        addView(mTvRichText);
        // Width 0 with weight 1 lets the text box take all the width the buttons leave.
        addView(mEmojiIconEditText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(mTvEmoji);
        addView(mTvMore);
        addView(mTvSend);
        // No listener is set yet, so send shows only with text, and an empty box starts with more
        // showing.
        refreshSendButton();

        mTvVoiceSwitch.setOnClickListener(v -> {
            if (null == mChatDetailInputListener) {
                return;
            }
            // Each tap switches modes and tells the screen which panel to show: voice from text,
            // or the text box from voice.
            if (ChatInputType.Text == mChatInputType) {
                voiceMode();
                mChatDetailInputListener.voiceShow();
            } else {
                textMode(true);
                mChatDetailInputListener.inputShow();
            }
        });
        mTvRichText.setOnClickListener(v -> {
            if (null != mChatDetailInputListener) {
                mChatDetailInputListener.clickLeftConnerFunView();
            }
        });
        mTvEmoji.setOnClickListener(v -> {
            if (null != mChatDetailInputListener) {
                mChatDetailInputListener.emoticonsShow();
            }
        });
        mTvMore.setOnClickListener(v -> {
            if (null != mChatDetailInputListener) {
                mChatDetailInputListener.moreFunctionShow();
            }
        });
        mTvSend.setOnClickListener(v -> {
            String text = mEmojiIconEditText.getText().toString();
            if (null == mChatDetailInputListener) {
                return;
            }
            // Blank text with forced send runs handleForcedSend instead. Other text is sent
            // untrimmed, so "  hi " goes as typed, while "   " goes out only through the forced
            // path.
            if (text.trim().isEmpty() && mChatDetailInputListener.shouldForcedShowSend()) {
                mChatDetailInputListener.handleForcedSend();
                return;
            }
            if (!text.trim().isEmpty()) {
                mChatDetailInputListener.sendText(text);
            }
        });
        mEmojiIconEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (null == mChatDetailInputListener) {
                    return;
                }
                // A count of 1 means one character was typed. "@" asks the screen for mentions
                // unless members are being inserted directly; "/" asks for bot commands only at
                // the start of the box, so a "/" typed after "abc" does nothing.
                if (1 == count && '@' == s.charAt(start) && !isAppendAtMembersDirectly) {
                    mChatDetailInputListener.inputAt();
                } else if (1 == count && '/' == s.charAt(start) && 0 == start) {
                    mChatDetailInputListener.inputBotCommandSlash();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs before the listener check, so the buttons follow the text even with no
                // listener set.
                refreshSendButton();
                if (null == mChatDetailInputListener) {
                    return;
                }
                // Emptying the box reports it as empty and clears any bot command; any other
                // change counts as typing.
                if (0 == s.length()) {
                    mChatDetailInputListener.onEditTextEmpty();
                    mChatDetailInputListener.inputBotCommandClear();
                } else {
                    mChatDetailInputListener.onTyping();
                }
            }
        });
    }

    /**
     * The shared look of the text buttons; padding is in raw pixels.
     */
    private TextView button(String label) {
        TextView button = new TextView(getContext());
        button.setText(label);
        button.setTextColor(SkinThemeResource.getColor(getContext(), R.color.skin_primary_text));
        button.setPadding(16, 16, 16, 16);
        return button;
    }

    private void refreshSendButton() {
        // Once only the text box is shown, send and more stay hidden whatever is typed.
        if (mJustShowInputEditText) {
            return;
        }
        boolean hasText = 0 < mEmojiIconEditText.getText().length();
        boolean forced = null != mChatDetailInputListener && mChatDetailInputListener.shouldForcedShowSend();
        // Send and more change places, so exactly one of them shows. For example, typing "a" hides
        // more and shows send, and deleting it brings more back unless send is forced.
        mTvSend.setVisibility(hasText || forced ? VISIBLE : GONE);
        mTvMore.setVisibility(hasText || forced ? GONE : VISIBLE);
    }

    public void setChatDetailInputListener(ChatDetailInputListener chatDetailInputListener) {
        mChatDetailInputListener = chatDetailInputListener;
        // Reapplied because the new listener's shouldForcedShowSend may now show send for an empty
        // box.
        refreshSendButton();
    }

    public void setFragment(Fragment fragment) {
        mFragment = fragment;
    }

    public EmojiconEditText getEmojiIconEditText() {
        return mEmojiIconEditText;
    }

    public ChatInputType getChatInputType() {
        return mChatInputType;
    }

    /** Shows the text box (and the keyboard when asked). */
    public void textMode(boolean showKeyboard) {
        mChatInputType = ChatInputType.Text;
        mEmojiIconEditText.setVisibility(VISIBLE);
        mTvVoiceSwitch.setText("🎤");
        if (showKeyboard) {
            // showKeyboard here only moves focus to the text box.
            mEmojiIconEditText.requestFocus();
        }
    }

    /** Only the text box shows (the voice-to-text dialog): no voice, emoji, more or send buttons. */
    public void justShowInputEditText() {
        // Text mode is set too, so the voice button's toggle logic and getChatInputType both
        // report text.
        mJustShowInputEditText = true;
        mChatInputType = ChatInputType.Text;
        mEmojiIconEditText.setVisibility(VISIBLE);
        mTvVoiceSwitch.setVisibility(GONE);
        mTvRichText.setVisibility(GONE);
        mTvEmoji.setVisibility(GONE);
        mTvMore.setVisibility(GONE);
        mTvSend.setVisibility(GONE);
    }

    private void voiceMode() {
        mChatInputType = ChatInputType.Voice;
        // Voice mode hides the text box, and the switch shows a keyboard mark for going back to
        // text.
        mEmojiIconEditText.setVisibility(GONE);
        mTvVoiceSwitch.setText("⌨");
    }

    public void showIvSwitchEmojiIcon() {
        mTvEmoji.setText("☺");
    }

    /** The "more" panel is closed: the button offers it again. */
    public void showMoreImage() {
        mShowingClose = false;
        mTvMore.setText("+");
    }

    /** The "more" panel is open: the button closes it. */
    public void showCloseImage() {
        mShowingClose = true;
        mTvMore.setText("×");
    }

    public void appendText(CharSequence text) {
        // Inserts at the cursor; a selection start of -1, meaning no cursor, becomes 0, so the
        // text goes in at the front.
        int index = Math.max(0, mEmojiIconEditText.getSelectionStart());
        mEmojiIconEditText.getText().insert(index, text);
    }

    public void clearEditText() {
        // Setting the text runs the text watcher, so a box that had text reports onEditTextEmpty
        // and shows more again.
        mEmojiIconEditText.setText("");
    }

    /** Forgets the "@" state of the last input. */
    public void clearData() {
        // Resets the three public "@" flags, so the next typed "@" asks for mentions again.
        isMore = false;
        isBackForAT = false;
        isAppendAtMembersDirectly = false;
    }
}
