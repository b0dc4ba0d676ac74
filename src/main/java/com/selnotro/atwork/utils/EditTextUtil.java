/*
 * Adds a length limit to an EditText as an extra InputFilter. Each edit is measured with
 * StringUtils.getWordCount against the room left by the rest of the text. Input that does not fit
 * is cut to the longest prefix that does, optionally with a toast.
 */
package com.selnotro.atwork.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.EditText;

import com.selnotro.atwork.infrastructure.utils.StringUtils;
import com.velbevan.workplus.nanxing.R;
import com.velbevan.workplus.ui.component.AtworkToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 输入框的字数限制: 按字数(中文算 2) 计, 超出的输入被拒绝, 可提示
 */
public class EditTextUtil {

    /**
     * @param showTip 超出时是否提示
     * @param tip     提示文字, 为空时用默认的 "最多输入 N 个字"
     */
    public static void setEditTextMaxCharLengthInput(final EditText editText, final int maxLength, final boolean showTip, final String tip) {
        if (null == editText) {
            return;
        }
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // The text that remains after the edit: everything before and after the range
                // being replaced, so a replacement is measured without the characters it
                // overwrites.
                String kept = dest.subSequence(0, dstart).toString() + dest.subSequence(dend, dest.length()).toString();
                int available = maxLength - StringUtils.getWordCount(kept);
                CharSequence input = source.subSequence(start, end);
                if (StringUtils.getWordCount(input.toString()) <= available) {
                    // Returning null tells the framework to accept the input unchanged.
                    return null;
                }
                if (showTip) {
                    AtworkToast.showToast(TextUtils.isEmpty(tip)
                            ? editText.getContext().getString(R.string.base_input_max_length, maxLength)
                            : tip);
                }
                // Keeps the longest prefix that fits: with 2 left and input "abc", where each
                // letter counts 1, "ab" is kept. With no room left the result is empty and the
                // input is dropped.
                StringBuilder accepted = new StringBuilder();
                for (int i = 0; i < input.length(); i++) {
                    String next = accepted.toString() + input.charAt(i);
                    if (StringUtils.getWordCount(next) > available) {
                        break;
                    }
                    accepted.append(input.charAt(i));
                }
                return accepted.toString();
            }
        };
        // Filters already on the view are kept, and each call appends one more filter rather than
        // replacing an earlier one.
        List<InputFilter> filters = new ArrayList<>(Arrays.asList(editText.getFilters()));
        filters.add(filter);
        editText.setFilters(filters.toArray(new InputFilter[0]));
    }
}
