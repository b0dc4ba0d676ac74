package com.elririx.richeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import androidx.appcompat.widget.AppCompatEditText;

import com.elririx.richeditor.model.BlockImageSpanVm;
import com.elririx.richeditor.model.IBlockImageSpanObtainObject;
import com.elririx.richeditor.model.RichEditorBlock;
import com.elririx.richeditor.model.RichTextConstant;
import com.elririx.richeditor.model.StyleBtnVm;
import com.elririx.richeditor.span.BlockImageSpan;
import com.elririx.richeditor.span.BoldStyleSpan;
import com.elririx.richeditor.span.CustomForegroundColorBlackSpan;
import com.elririx.richeditor.span.CustomForegroundColorBlueSpan;
import com.elririx.richeditor.span.CustomForegroundColorGraySpan;
import com.elririx.richeditor.span.CustomForegroundColorRedSpan;
import com.elririx.richeditor.span.IInlineSpan;
import com.elririx.richeditor.span.ItalicStyleSpan;
import com.elririx.richeditor.span.StrikeThroughStyleSpan;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * An edit text whose content is lines of styled text (bold, italic, strike-through, one of the
 * text colours of RichTextConstant) and block images, each image on a line of its own shown over
 * the text "[image]". Newly typed text takes the styles that are on and the current colour.
 */
public class RichEditText extends AppCompatEditText {

    public static final String BLOCK_NORMAL_TEXT = "block_normal_text";

    public static final String IMAGE_PLACEHOLDER = "[image]";

    /**
     * Callbacks of the editor to the page that holds it.
     */
    public interface TextChangeAndColorListener {

        void onTextChangedContent(CharSequence s, int start, int before, int count);

        /**
         * The content went from some text to none.
         */
        void hadDelAllChar();

        /**
         * After each change: whether any text is left, and how many characters were added.
         */
        void hasEditTextContent(boolean hasContent, int addLength);

        /**
         * The cursor moved behind text of another colour (the colour's position).
         */
        void textColorChange(int color);

        void richTypeChange(Map<String, StyleBtnVm> map);

        void richTypeChangeSingle(StyleBtnVm styleBtnVm);

        /**
         * The delete key was pressed; a change of the text or cursor made here replaces the
         * deletion of one character.
         */
        void handleDeleteKey();
    }

    private final Map<String, StyleBtnVm> styleBtnVmMap = new LinkedHashMap<>();

    private final List<StyleBtnVm> foregroundColorVms = new ArrayList<>();

    private int currentForegroundColorPos = 0;

    private TextChangeAndColorListener textChangeAndColorListener;

    private final RichUtils richUtils = new RichUtils();

    /**
     * Set while the editor inserts text with spans of its own, which must not take the current
     * styles.
     */
    private boolean insertingStyledText = false;

    public RichEditText(Context context) {
        this(context, null);
    }

    public RichEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public RichEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addTextChangedListener(new StyleTextWatcher());
    }

    public Map<String, StyleBtnVm> getStyleBtnVmMap() {
        return styleBtnVmMap;
    }

    public RichUtils getRichUtils() {
        return richUtils;
    }

    public void setTextChangeAndColorListener(TextChangeAndColorListener listener) {
        this.textChangeAndColorListener = listener;
    }

    /**
     * Registers a style button: a click on its view turns its style on or off.
     */
    public void initStyleButton(StyleBtnVm styleBtnVm) {
        styleBtnVmMap.put(styleBtnVm.getType(), styleBtnVm);
        updateStyleIcon(styleBtnVm);
        if (null != styleBtnVm.getClickedView()) {
            styleBtnVm.getClickedView().setOnClickListener(v -> richUtils.toggleStyleFromClickBtn(styleBtnVm.getType()));
        }
    }

    public void initStyleForegroundColors(List<StyleBtnVm> colorVms) {
        foregroundColorVms.clear();
        foregroundColorVms.addAll(colorVms);
    }

    /**
     * Makes the colour at this position the current one; a selected range is recoloured.
     */
    public void modifyForegroundTextColor(int pos) {
        currentForegroundColorPos = pos;
        int start = getSelectionStart();
        int end = getSelectionEnd();
        if (start < end) {
            Editable editable = getEditableText();
            removeSpansInRange(editable, start, end, RichTextConstant.FOREGROUND_COLOR_TYPE);
            Object span = newForegroundSpan(pos);
            if (null != span) {
                editable.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    /**
     * Turns on exactly the given styles (bold, italic, strike_through).
     */
    public void modifyFontStyle(List<String> styles) {
        for (StyleBtnVm vm : styleBtnVmMap.values()) {
            vm.setLight(styles.contains(vm.getType()));
            updateStyleIcon(vm);
        }
    }

    /**
     * Inserts a mention ("@name") at the position; it takes the current styles and colour.
     */
    public void insertCallMember(String name, int pos) {
        Editable editable = getEditableText();
        int at = Math.max(0, Math.min(pos, editable.length()));
        editable.insert(at, name);
        setSelection(at + name.length());
    }

    /**
     * Inserts a text block with its own inline styles at the cursor, followed by a line break.
     */
    public void insertBlockText(RichEditorBlock block) {
        String text = null == block.getText() ? "" : block.getText();
        SpannableString spannable = new SpannableString(text + "\n");
        if (null != block.getInlineStyleEntityList()) {
            for (RichEditorBlock.InlineStyleEntity entity : block.getInlineStyleEntityList()) {
                int start = Math.max(0, entity.getOffset());
                int end = Math.min(text.length(), entity.getOffset() + entity.getLength());
                Object span = newStyleSpan(entity.getInlineType());
                if (null != span && start < end) {
                    spannable.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        insertStyled(spannable);
    }

    /**
     * Inserts a block image at the cursor, on a line of its own. The bitmap is used when given,
     * else the image at the local path url, else a grey placeholder of the image's size.
     */
    public void insertBlockImage(String url, String mediaUrl, BlockImageSpanVm blockImageSpanVm, Bitmap bitmap, Runnable onInserted) {
        int width = Math.max(1, blockImageSpanVm.getWidth());
        int height = Math.max(1, blockImageSpanVm.getHeight());
        Bitmap source = bitmap;
        if (null == source && !TextUtils.isEmpty(url)) {
            source = BitmapFactory.decodeFile(url);
        }
        Bitmap shown;
        if (null == source) {
            shown = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            shown.eraseColor(Color.LTGRAY);
        } else {
            shown = Bitmap.createScaledBitmap(source, width, height, true);
        }

        Editable editable = getEditableText();
        int cursor = Math.max(0, getSelectionEnd());
        boolean atLineStart = 0 == cursor || '\n' == editable.charAt(cursor - 1);
        SpannableString spannable = new SpannableString((atLineStart ? "" : "\n") + IMAGE_PLACEHOLDER + "\n");
        int imageStart = atLineStart ? 0 : 1;
        spannable.setSpan(new BlockImageSpan(getContext(), shown, blockImageSpanVm), imageStart,
                imageStart + IMAGE_PLACEHOLDER.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        insertStyled(spannable);
        if (null != onInserted) {
            onInserted.run();
        }
    }

    public void clearContent() {
        getEditableText().clear();
    }

    /**
     * The content as blocks, line by line: a line holding a block image gives an image block of
     * the image's type, every other line a text block with its inline styles. Empty content gives
     * no blocks.
     */
    public List<RichEditorBlock> getContent() {
        List<RichEditorBlock> blocks = new ArrayList<>();
        Editable editable = getEditableText();
        if (0 == editable.length()) {
            return blocks;
        }
        String content = editable.toString();
        int lineStart = 0;
        while (lineStart < content.length()) {
            int lineEnd = content.indexOf('\n', lineStart);
            if (-1 == lineEnd) {
                lineEnd = content.length();
            }
            blocks.add(toBlock(editable, lineStart, lineEnd));
            lineStart = lineEnd + 1;
        }
        return blocks;
    }

    private RichEditorBlock toBlock(Editable editable, int lineStart, int lineEnd) {
        RichEditorBlock block = new RichEditorBlock();
        BlockImageSpan[] imageSpans = editable.getSpans(lineStart, lineEnd, BlockImageSpan.class);
        if (lineStart < lineEnd && 0 < imageSpans.length) {
            IBlockImageSpanObtainObject spanObject = imageSpans[0].getBlockImageSpanVm().getSpanObject();
            block.setBlockType(spanObject.getType());
            block.setBlockImageSpanObtainObject(spanObject);
            return block;
        }

        block.setBlockType(BLOCK_NORMAL_TEXT);
        block.setText(editable.subSequence(lineStart, lineEnd).toString());
        List<RichEditorBlock.InlineStyleEntity> entities = new ArrayList<>();
        for (IInlineSpan span : editable.getSpans(lineStart, lineEnd, IInlineSpan.class)) {
            int start = Math.max(lineStart, editable.getSpanStart(span));
            int end = Math.min(lineEnd, editable.getSpanEnd(span));
            if (start >= end) {
                continue;
            }
            RichEditorBlock.InlineStyleEntity entity = new RichEditorBlock.InlineStyleEntity();
            entity.setInlineType(span.getType());
            entity.setOffset(start - lineStart);
            entity.setLength(end - start);
            entities.add(entity);
        }
        block.setInlineStyleEntityList(entities);
        return block;
    }

    private void insertStyled(CharSequence styled) {
        Editable editable = getEditableText();
        int cursor = Math.max(0, getSelectionEnd());
        insertingStyledText = true;
        try {
            editable.insert(cursor, styled);
        } finally {
            insertingStyledText = false;
        }
        setSelection(Math.min(editable.length(), cursor + styled.length()));
    }

    private void updateStyleIcon(StyleBtnVm vm) {
        if (null == vm.getIvIcon()) {
            return;
        }
        int resId = vm.isLight() ? vm.getIconLightResId() : vm.getIconNormalResId();
        if (0 != resId) {
            vm.getIvIcon().setImageResource(resId);
        }
    }

    private static Object newStyleSpan(String type) {
        if (null == type) {
            return null;
        }
        switch (type) {
            case "bold":
                return new BoldStyleSpan();
            case "italic":
                return new ItalicStyleSpan();
            case "strike_through":
                return new StrikeThroughStyleSpan();
            default:
                for (int i = 0; i < RichTextConstant.foregroundColorRichTypes.length; i++) {
                    if (RichTextConstant.foregroundColorRichTypes[i].equals(type)) {
                        return newForegroundSpan(i);
                    }
                }
                return null;
        }
    }

    /**
     * The span of the colour at this position of RichTextConstant.foregroundColorRichTypes.
     */
    private static Object newForegroundSpan(int pos) {
        if (pos < 0 || pos >= RichTextConstant.foregroundColorRichTypes.length) {
            return null;
        }
        String type = RichTextConstant.foregroundColorRichTypes[pos];
        Integer color = RichTextConstant.foregroundColors.get(type);
        if (null == color) {
            return null;
        }
        switch (type.substring(RichTextConstant.FOREGROUND_COLOR_TYPE.length())) {
            case "_black":
                return new CustomForegroundColorBlackSpan(color);
            case "_blue":
                return new CustomForegroundColorBlueSpan(color);
            case "_red":
                return new CustomForegroundColorRedSpan(color);
            case "_gray":
                return new CustomForegroundColorGraySpan(color);
            default:
                return null;
        }
    }

    /**
     * Takes the styles whose type starts with typePrefix off the range [start, end); the parts of
     * a span outside the range keep the style.
     */
    private static void removeSpansInRange(Spannable spannable, int start, int end, String typePrefix) {
        for (IInlineSpan span : spannable.getSpans(start, end, IInlineSpan.class)) {
            if (!span.getType().startsWith(typePrefix)) {
                continue;
            }
            int spanStart = spannable.getSpanStart(span);
            int spanEnd = spannable.getSpanEnd(span);
            if (spanEnd <= start || spanStart >= end) {
                continue;
            }
            spannable.removeSpan(span);
            if (spanStart < start) {
                Object left = newStyleSpan(span.getType());
                spannable.setSpan(left, spanStart, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (spanEnd > end) {
                Object right = newStyleSpan(span.getType());
                spannable.setSpan(right, end, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    /**
     * With the cursor behind some text, the style buttons and the colour follow that text.
     */
    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        if (null == textChangeAndColorListener || null == getText() || selStart != selEnd || selStart <= 0
                || '\n' == getText().charAt(selStart - 1)) {
            return;
        }
        Editable editable = getEditableText();
        IInlineSpan[] spans = editable.getSpans(selStart - 1, selStart, IInlineSpan.class);
        boolean changed = false;
        for (StyleBtnVm vm : styleBtnVmMap.values()) {
            boolean light = false;
            for (IInlineSpan span : spans) {
                if (span.getType().equals(vm.getType())) {
                    light = true;
                }
            }
            if (light != vm.isLight()) {
                vm.setLight(light);
                updateStyleIcon(vm);
                changed = true;
            }
        }
        if (changed) {
            textChangeAndColorListener.richTypeChange(styleBtnVmMap);
        }
        for (IInlineSpan span : spans) {
            for (int i = 0; i < RichTextConstant.foregroundColorRichTypes.length; i++) {
                if (RichTextConstant.foregroundColorRichTypes[i].equals(span.getType()) && i != currentForegroundColorPos) {
                    currentForegroundColorPos = i;
                    textChangeAndColorListener.textColorChange(i);
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_DEL == keyCode && handleDeleteKey()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection target = super.onCreateInputConnection(outAttrs);
        if (null == target) {
            return null;
        }
        return new InputConnectionWrapper(target, true) {
            @Override
            public boolean sendKeyEvent(KeyEvent event) {
                if (KeyEvent.ACTION_DOWN == event.getAction() && KeyEvent.KEYCODE_DEL == event.getKeyCode() && handleDeleteKey()) {
                    return true;
                }
                return super.sendKeyEvent(event);
            }

            @Override
            public boolean deleteSurroundingText(int beforeLength, int afterLength) {
                if (1 == beforeLength && 0 == afterLength && handleDeleteKey()) {
                    return true;
                }
                return super.deleteSurroundingText(beforeLength, afterLength);
            }
        };
    }

    /**
     * @return true when the listener changed the text or cursor, so the usual deletion is skipped
     */
    private boolean handleDeleteKey() {
        if (null == textChangeAndColorListener || null == getText()) {
            return false;
        }
        String before = getText().toString();
        int selection = getSelectionStart();
        textChangeAndColorListener.handleDeleteKey();
        return !before.equals(getText().toString()) || selection != getSelectionStart();
    }

    public class RichUtils {

        /**
         * Turns the style of this type on or off; a selected range gets or loses it at once.
         */
        public void toggleStyleFromClickBtn(String type) {
            StyleBtnVm vm = styleBtnVmMap.get(type);
            if (null == vm) {
                return;
            }
            vm.setLight(!vm.isLight());
            int start = getSelectionStart();
            int end = getSelectionEnd();
            if (start < end) {
                Editable editable = getEditableText();
                removeSpansInRange(editable, start, end, type);
                if (vm.isLight()) {
                    editable.setSpan(newStyleSpan(type), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            updateStyleIcon(vm);
            if (null != textChangeAndColorListener) {
                textChangeAndColorListener.richTypeChangeSingle(vm);
            }
        }
    }

    private class StyleTextWatcher implements TextWatcher {

        private int lengthBefore;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            lengthBefore = s.length();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (0 < count && !insertingStyledText && s instanceof Spannable) {
                Spannable spannable = (Spannable) s;
                int end = start + count;
                // the typed text carries exactly the styles that are on and the current colour,
                // also where it lands inside text of other styles
                for (StyleBtnVm vm : styleBtnVmMap.values()) {
                    removeSpansInRange(spannable, start, end, vm.getType());
                    if (vm.isLight()) {
                        Object span = newStyleSpan(vm.getType());
                        if (null != span) {
                            spannable.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                }
                removeSpansInRange(spannable, start, end, RichTextConstant.FOREGROUND_COLOR_TYPE);
                Object colorSpan = newForegroundSpan(currentForegroundColorPos);
                if (null != colorSpan) {
                    spannable.setSpan(colorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            if (null != textChangeAndColorListener) {
                textChangeAndColorListener.onTextChangedContent(s, start, before, count);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (null == textChangeAndColorListener) {
                return;
            }
            int addLength = s.length() - lengthBefore;
            if (0 < lengthBefore && 0 == s.length()) {
                textChangeAndColorListener.hadDelAllChar();
            }
            textChangeAndColorListener.hasEditTextContent(0 < s.length(), addLength);
        }
    }
}
