/*
 * Does the same as RoundConstraintLayout for a RelativeLayout: it hands size changes to
 * RoundHelperImpl, clips the children to the rounded path, and strokes the border last.
 */
package com.selnotro.atwork.modules.wallet_1.component.round.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.selnotro.atwork.modules.wallet_1.component.round.RoundHelper;
import com.selnotro.atwork.modules.wallet_1.component.round.RoundHelperImpl;

/**
 * A RelativeLayout whose content is clipped to rounded corners by {@link RoundHelper}.
 */
public class RoundRelativeLayout extends RelativeLayout {

    private final RoundHelper mHelper = new RoundHelperImpl();

    public RoundRelativeLayout(Context context) {
        this(context, null);
    }

    public RoundRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHelper.init(context, attrs, this);
        setWillNotDraw(false);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mHelper.onSizeChanged(w, h);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        canvas.save();
        mHelper.preDraw(canvas);
        super.dispatchDraw(canvas);
        canvas.restore();
        mHelper.drawPath(canvas, null);
    }
}
