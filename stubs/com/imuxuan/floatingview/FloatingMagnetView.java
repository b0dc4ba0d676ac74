// Stand-in for EnFloatingView (com.imuxuan:floatingview, not served by the registry): a view that
// can be dragged around its parent and snaps to the nearer side edge when let go; a tap (no drag)
// calls the MagnetViewListener.
package com.imuxuan.floatingview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class FloatingMagnetView extends FrameLayout {

    private MagnetViewListener magnetViewListener;
    private float downRawX;
    private float downRawY;
    private float startX;
    private float startY;
    private boolean moved;
    private final int touchSlop;

    public FloatingMagnetView(Context context) {
        this(context, null);
    }

    public FloatingMagnetView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatingMagnetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClickable(true);
    }

    public void setMagnetViewListener(MagnetViewListener magnetViewListener) {
        this.magnetViewListener = magnetViewListener;
    }

    public MagnetViewListener getMagnetViewListener() {
        return magnetViewListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                startX = getX();
                startY = getY();
                moved = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                if (moved || Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop) {
                    moved = true;
                    setX(startX + dx);
                    setY(startY + dy);
                }
                return true;
            case MotionEvent.ACTION_UP:
                // Unlike the library, this stub treats a release as a tap only when the finger
                // never moved past the touch slop, and it snaps to an edge only after a drag. The
                // library judges a tap by how short the touch was, and it snaps on every release.
                if (moved) {
                    moveToEdge();
                } else if (magnetViewListener != null) {
                    magnetViewListener.onClick(this);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (moved) {
                    moveToEdge();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveToEdge() {
        View parent = (View) getParent();
        if (parent == null) {
            return;
        }
        float center = getX() + getWidth() / 2f;
        // The view snaps flush against the parent's side here. The library's view stops a small
        // margin short of the edge.
        float targetX = center < parent.getWidth() / 2f ? 0f : parent.getWidth() - getWidth();
        float targetY = Math.max(0f, Math.min(getY(), parent.getHeight() - getHeight()));
        animate().x(targetX).y(targetY).setDuration(200).start();
    }
}
