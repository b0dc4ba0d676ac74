package com.selnotro.atwork.component.gridpasswordview.imebugfixer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 修正部分输入法删除键不回调 onKeyDown 的问题: 删除键统一通过 OnDelKeyEventListener 回调
 */
public class ImeDelBugFixedEditText extends AppCompatEditText {

    public interface OnDelKeyEventListener {
        /**
         * @return true 表示已处理, 不再执行默认的删除
         */
        boolean onDeleteClick();
    }

    private OnDelKeyEventListener mDelKeyEventListener;

    public ImeDelBugFixedEditText(Context context) {
        super(context);
    }

    public ImeDelBugFixedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImeDelBugFixedEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDelKeyEventListener(OnDelKeyEventListener delKeyEventListener) {
        this.mDelKeyEventListener = delKeyEventListener;
    }

    public void setTextAndLastSelection(CharSequence text) {
        setText(text);
        setSelection(null == getText() ? 0 : getText().length());
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection connection = super.onCreateInputConnection(outAttrs);
        if (null == connection) {
            return null;
        }
        return new InputConnectionWrapper(connection, true) {
            @Override
            public boolean sendKeyEvent(KeyEvent event) {
                if (KeyEvent.ACTION_DOWN == event.getAction() && KeyEvent.KEYCODE_DEL == event.getKeyCode()
                        && null != mDelKeyEventListener && mDelKeyEventListener.onDeleteClick()) {
                    return true;
                }
                return super.sendKeyEvent(event);
            }

            @Override
            public boolean deleteSurroundingText(int beforeLength, int afterLength) {
                if (1 == beforeLength && 0 == afterLength && null != mDelKeyEventListener && mDelKeyEventListener.onDeleteClick()) {
                    return true;
                }
                return super.deleteSurroundingText(beforeLength, afterLength);
            }
        };
    }
}
