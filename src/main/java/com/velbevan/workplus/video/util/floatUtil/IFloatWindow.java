package com.velbevan.workplus.video.util.floatUtil;

import android.view.View;

/**
 * A view floating above all screens (the small video player).
 */
public abstract class IFloatWindow {

    public abstract void show();

    public abstract void hide();

    public abstract boolean isShowing();

    public abstract View getView();

    abstract void dismiss();
}
