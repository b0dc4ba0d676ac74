package com.selnotro.atwork.modules.chat.component.chat;

import android.content.Context;
import android.util.AttributeSet;

/** The source line in the newer item layouts; it shows the same as MessageSourceView. */
public class MessageSourceV2View extends MessageSourceView {

    public MessageSourceV2View(Context context) {
        super(context);
    }

    public MessageSourceV2View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
