/*
 * Hands each size change to RoundHelperImpl, clips the children to its rounded path, then draws
 * the border over them.
 */
package com.selnotro.atwork.modules.wallet_1.component.round.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.selnotro.atwork.modules.wallet_1.component.round.RoundHelper;
import com.selnotro.atwork.modules.wallet_1.component.round.RoundHelperImpl;

/**
 * A ConstraintLayout whose content is clipped to rounded corners by {@link RoundHelper}.
 */
public class RoundConstraintLayout extends ConstraintLayout {

    private final RoundHelper mHelper = new RoundHelperImpl();

    public RoundConstraintLayout(Context context) {
        this(context, null);
    }

    public RoundConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHelper.init(context, attrs, this);
        // ViewGroups skip their own drawing by default; this turns that drawing back on.
        setWillNotDraw(false);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The rounded path is built here, so nothing is clipped correctly until the first size
        // change.
        mHelper.onSizeChanged(w, h);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // save and restore fence off the rounded clip so it reaches only the children.
        canvas.save();
        mHelper.preDraw(canvas);
        super.dispatchDraw(canvas);
        canvas.restore();
        // Drawn after restore, so the border lies over the children and the clip does not cut it.
        mHelper.drawPath(canvas, null);
    }
}
