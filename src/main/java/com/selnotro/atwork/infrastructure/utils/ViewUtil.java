/*
 * Sets a view's visibility, size and margins, and measures text width with a TextView's size and
 * typeface; a null view is ignored. Each size setter writes into the view's LayoutParams, or into
 * new ones when it has none, and hands them back through setLayoutParams so that the next layout
 * pass sees the change. The margin setters act only on MarginLayoutParams.
 */
package com.selnotro.atwork.infrastructure.utils;

import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 控件的显示、尺寸、边距
 */
public class ViewUtil {

    public static void setVisible(View view, boolean visible) {
        if (null != view) {
            // GONE takes the view out of layout, so hiding it frees its space instead of leaving a
            // blank.
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public static void setWidth(View view, int width) {
        if (null == view) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (null == params) {
            // When the view has no params, the height defaults to WRAP_CONTENT.
            params = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            params.width = width;
        }
        view.setLayoutParams(params);
    }

    public static void setHeight(View view, int height) {
        if (null == view) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (null == params) {
            // Here the width defaults instead, to MATCH_PARENT.
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        } else {
            params.height = height;
        }
        view.setLayoutParams(params);
    }

    public static void setSize(View view, int width, int height) {
        if (null == view) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (null == params) {
            params = new ViewGroup.LayoutParams(width, height);
        } else {
            params.width = width;
            params.height = height;
        }
        view.setLayoutParams(params);
    }

    public static void setTopMargin(View view, int topMargin) {
        ViewGroup.MarginLayoutParams params = marginParams(view);
        if (null != params) {
            params.topMargin = topMargin;
            view.setLayoutParams(params);
        }
    }

    public static void setBottomMargin(View view, int bottomMargin) {
        ViewGroup.MarginLayoutParams params = marginParams(view);
        if (null != params) {
            params.bottomMargin = bottomMargin;
            view.setLayoutParams(params);
        }
    }

    public static void setRightMarginDp(View view, int rightMarginDp) {
        ViewGroup.MarginLayoutParams params = marginParams(view);
        if (null != params) {
            // The dp value is converted to px and rounded to nearest: 10 dp at density 2.75 is
            // 27.5 px, stored as 28.
            params.rightMargin = (int) (rightMarginDp * view.getResources().getDisplayMetrics().density + 0.5f);
            view.setLayoutParams(params);
        }
    }

    /**
     * 文字按该 TextView 的字号绘制时的宽度(px)
     */
    public static int getTextLength(TextView textView) {
        // textView must not be null; the text is measured as a single line.
        return getTextLength(textView, null == textView.getText() ? "" : textView.getText().toString());
    }

    public static int getTextLength(TextView textView, String text) {
        Paint paint = new Paint();
        paint.setTextSize(textView.getTextSize());
        paint.setTypeface(textView.getTypeface());
        // ceil keeps the width from falling short: 10.2 px gives 11.
        return (int) Math.ceil(paint.measureText(null == text ? "" : text));
    }

    private static ViewGroup.MarginLayoutParams marginParams(View view) {
        if (null == view) {
            return null;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Params of another type, or none at all, give null, which the margin setters take as
        // nothing to do.
        if (params instanceof ViewGroup.MarginLayoutParams) {
            return (ViewGroup.MarginLayoutParams) params;
        }
        return null;
    }
}
