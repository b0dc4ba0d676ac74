/*
 * Page transformer that shrinks, centres and fades pages as they move from the middle, with scale
 * and alpha both driven by the distance |position|.
 */
package com.selnotro.atwork.modules.wallet_1.behavior;

import android.view.View;

public class ZoomOutSlideTransformer extends ABaseTransformer {

    /**
     * Floor for the scale, and the scale at which alpha bottoms out at 0.5.
     */
    private static final float MIN_SCALE = 0.85f;


    @Override
    protected void onTransform(View view, float position) {
        // position [-1,1]
        if (position >= -1 || position <= 1) {
            float mHeight = view.getHeight();
            float mWidth  = view.getWidth();
            // Scale falls linearly with distance but stops at 0.85: position 0.1 gives 0.9 and
            // alpha 0.833, position 0.5 gives 0.85 and alpha 0.5.
            float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
            float vertMargin = mHeight * (1 - scaleFactor) / 2;
            float horzMargin = mWidth * (1 - scaleFactor) / 2;
            // Pivoting at the centre makes the page shrink toward its middle.
            view.setPivotY(0.5f*mHeight);
            view.setPivotX(0.5f*mWidth);
            // Pages left of centre shift right and pages right of centre shift left; for a
            // 1000x2000 view at scale 0.85, horzMargin 75 minus half of vertMargin 150 gives no
            // shift.
            if (position < 0) {
                view.setTranslationX(horzMargin - vertMargin / 2);
            } else {
                view.setTranslationX(-horzMargin + vertMargin / 2);
            }
            // Scale the page down (between MIN_SCALE and 1)
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);
            // Fade the page relative to its size.
            view.setAlpha(0.5f + (scaleFactor - MIN_SCALE) /(1 - MIN_SCALE) * (1 - 0.5f));
        }
    }


}
