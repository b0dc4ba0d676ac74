package com.selnotro.atwork.modules.wallet_1.component.round;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

/**
 * Corner radii and border settings for a view, applied through the size and draw callbacks below.
 */
public interface RoundHelper {

    public void init(Context context, AttributeSet attrs, View view);

    /**
     * w and h come first, in the same order as View.onSizeChanged.
     */
    public void onSizeChanged(int w, int h);

    public void preDraw(Canvas canvas);

    /**
     * drawPath takes an array of stroke colours, while setStrokeColor takes a single colour.
     */
    public void drawPath(Canvas canvas, int[] strokeColors);

    /**
     * 四个角的圆角半径
     *
     * @param radius 角半径
     */
    public void setRadius(float radius);

    /**
     * 四个角的圆角半径
     *
     * @param topLeftRadius     左上角角半径
     * @param topRightRadius    右上角角半径
     * @param bottomLeftRadius  左下角角半径
     * @param bottomRightRadius 右下角角半径
     */
    public void setRadius(float topLeftRadius, float topRightRadius, float bottomLeftRadius, float bottomRightRadius);

    /**
     * The four-argument setRadius orders corners top-left, top-right, bottom-left, bottom-right.
     * That is not clockwise, so bottom-left comes before bottom-right.
     */
    public void setRadiusLeft(float radiusLeft);

    public void setRadiusTop(float radiusTop);

    public void setRadiusRight(float radiusRight);

    public void setRadiusBottom(float radiusBottom);

    /**
     * 边框宽度
     *
     * @param width 边框宽度
     */
    public void setStrokeWidth(float width);

    /**
     * 边框颜色
     *
     * @param color 颜色值
     */
    public void setStrokeColor(int color);

    public void setRadiusTopLeft(float radiusTopLeft);

    public void setRadiusTopRight(float radiusTopRight);

    public void setRadiusBottomLeft(float radiusBottomLeft);

    public void setRadiusBottomRight(float radiusBottomRight);

    /**
     * 设置边框以及颜色
     *
     * @param width 边框宽度
     * @param color 颜色值
     */
    public void setStrokeWidthColor(float width, int color);
}
