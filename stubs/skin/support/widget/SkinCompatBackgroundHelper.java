// Stand-in for Android-skin-support (not served by the registry): keeps the view's background
// resource (android:background or setBackgroundResource) and sets it again from the current skin.
package skin.support.widget;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import skin.support.content.res.SkinCompatResources;

/**
 * Stores the background id from attributes or setBackgroundResource and sets it again from the
 * skin, keeping the padding across setBackground. A framework id is replaced by INVALID_ID and
 * never reapplied.
 */
public class SkinCompatBackgroundHelper extends SkinCompatHelper {

    private static final int[] ATTRS = {android.R.attr.background};

    private final View view;
    private int backgroundResId = INVALID_ID;

    public SkinCompatBackgroundHelper(View view) {
        this.view = view;
    }

    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray a = view.getContext().obtainStyledAttributes(attrs, ATTRS, defStyleAttr, 0);
        try {
            backgroundResId = a.getResourceId(0, INVALID_ID);
        } finally {
            a.recycle();
        }
        applySkin();
    }

    public void onSetBackgroundResource(int resId) {
        backgroundResId = resId;
        applySkin();
    }

    @Override
    public void applySkin() {
        backgroundResId = checkResourceId(backgroundResId);
        if (backgroundResId == INVALID_ID) {
            return;
        }
        Drawable drawable = SkinCompatResources.getDrawable(view.getContext(), backgroundResId);
        if (drawable == null) {
            return;
        }
        int left = view.getPaddingLeft();
        int top = view.getPaddingTop();
        int right = view.getPaddingRight();
        int bottom = view.getPaddingBottom();
        view.setBackground(drawable);
        view.setPadding(left, top, right, bottom);
    }
}
