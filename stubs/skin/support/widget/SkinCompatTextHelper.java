// Stand-in for Android-skin-support (not served by the registry): keeps a TextView's text colour,
// hint colour and compound drawable resources and sets them again from the current skin.
package skin.support.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import skin.support.content.res.SkinCompatResources;

public class SkinCompatTextHelper extends SkinCompatHelper {

    private static final int[] ATTRS = {
            android.R.attr.textAppearance,
            android.R.attr.textColor,
            android.R.attr.textColorHint,
            android.R.attr.drawableLeft,
            android.R.attr.drawableTop,
            android.R.attr.drawableRight,
            android.R.attr.drawableBottom,
            android.R.attr.drawableStart,
            android.R.attr.drawableEnd,
    };
    private static final int[] APPEARANCE_ATTRS = {android.R.attr.textColor, android.R.attr.textColorHint};

    private final TextView view;
    private int textColorResId = INVALID_ID;
    private int textColorHintResId = INVALID_ID;
    private int drawableLeftResId = INVALID_ID;
    private int drawableTopResId = INVALID_ID;
    private int drawableRightResId = INVALID_ID;
    private int drawableBottomResId = INVALID_ID;
    private int drawableStartResId = INVALID_ID;
    private int drawableEndResId = INVALID_ID;

    protected SkinCompatTextHelper(TextView view) {
        this.view = view;
    }

    /**
     * This stub always builds this class, which itself keeps and re-applies the start and end
     * drawables; the library's create returns its own subclass on newer Android releases, and that
     * subclass is the part that handles the relative drawables.
     */
    public static SkinCompatTextHelper create(TextView textView) {
        return new SkinCompatTextHelper(textView);
    }

    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        Context context = view.getContext();
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS, defStyleAttr, 0);
        try {
            int appearance = a.getResourceId(0, INVALID_ID);
            if (appearance != INVALID_ID) {
                readTextAppearance(context, appearance);
            }
            textColorResId = a.getResourceId(1, textColorResId);
            textColorHintResId = a.getResourceId(2, textColorHintResId);
            drawableLeftResId = a.getResourceId(3, INVALID_ID);
            drawableTopResId = a.getResourceId(4, INVALID_ID);
            drawableRightResId = a.getResourceId(5, INVALID_ID);
            drawableBottomResId = a.getResourceId(6, INVALID_ID);
            drawableStartResId = a.getResourceId(7, INVALID_ID);
            drawableEndResId = a.getResourceId(8, INVALID_ID);
        } finally {
            a.recycle();
        }
        applySkin();
    }

    public void onSetTextAppearance(Context context, int resId) {
        readTextAppearance(context == null ? view.getContext() : context, resId);
        applyTextColors();
    }

    private void readTextAppearance(Context context, int resId) {
        TypedArray a = context.obtainStyledAttributes(resId, APPEARANCE_ATTRS);
        try {
            textColorResId = a.getResourceId(0, textColorResId);
            textColorHintResId = a.getResourceId(1, textColorHintResId);
        } finally {
            a.recycle();
        }
    }

    public void onSetCompoundDrawablesRelativeWithIntrinsicBounds(int start, int top, int end, int bottom) {
        drawableStartResId = start;
        drawableTopResId = top;
        drawableEndResId = end;
        drawableBottomResId = bottom;
        drawableLeftResId = INVALID_ID;
        drawableRightResId = INVALID_ID;
        applyCompoundDrawables();
    }

    public void onSetCompoundDrawablesWithIntrinsicBounds(int left, int top, int right, int bottom) {
        drawableLeftResId = left;
        drawableTopResId = top;
        drawableRightResId = right;
        drawableBottomResId = bottom;
        drawableStartResId = INVALID_ID;
        drawableEndResId = INVALID_ID;
        applyCompoundDrawables();
    }

    @Override
    public void applySkin() {
        applyTextColors();
        applyCompoundDrawables();
    }

    private void applyTextColors() {
        Context context = view.getContext();
        textColorResId = checkResourceId(textColorResId);
        if (textColorResId != INVALID_ID) {
            ColorStateList color = SkinCompatResources.getColorStateList(context, textColorResId);
            if (color != null) {
                view.setTextColor(color);
            }
        }
        textColorHintResId = checkResourceId(textColorHintResId);
        if (textColorHintResId != INVALID_ID) {
            ColorStateList hint = SkinCompatResources.getColorStateList(context, textColorHintResId);
            if (hint != null) {
                view.setHintTextColor(hint);
            }
        }
    }

    private void applyCompoundDrawables() {
        int start = checkResourceId(drawableStartResId);
        int end = checkResourceId(drawableEndResId);
        int top = checkResourceId(drawableTopResId);
        int bottom = checkResourceId(drawableBottomResId);
        if (start != INVALID_ID || end != INVALID_ID) {
            view.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    drawable(start), drawable(top), drawable(end), drawable(bottom));
            return;
        }
        int left = checkResourceId(drawableLeftResId);
        int right = checkResourceId(drawableRightResId);
        if (left != INVALID_ID || top != INVALID_ID || right != INVALID_ID || bottom != INVALID_ID) {
            view.setCompoundDrawablesWithIntrinsicBounds(
                    drawable(left), drawable(top), drawable(right), drawable(bottom));
        }
    }

    private Drawable drawable(int resId) {
        return resId == INVALID_ID ? null : SkinCompatResources.getDrawable(view.getContext(), resId);
    }
}
