/*
 * Built through its Builder, then handed to RichEditText.initStyleButton, which keys it by type;
 * after build, setLight is its only setter, called by toggles, selection moves and
 * modifyFontStyle, each followed by an icon update.
 */
package com.elririx.richeditor.model;

import android.view.View;
import android.widget.ImageView;

/**
 * A style button of the rich editor (bold, italic, strike-through or a text colour): its style
 * type, whether the style is on (light) and the views and icons that show it.
 */
public class StyleBtnVm {

    /**
     * Key in RichEditText's button map, so a later button of the same type replaces the earlier
     * one; it is compared with span types such as "bold".
     */
    private String type;
    /**
     * Starts false; updateStyleIcon shows the light icon when true and the normal icon when false.
     */
    private boolean isLight;
    /**
     * When null, updateStyleIcon does nothing.
     */
    private ImageView ivIcon;
    /**
     * A resource id of 0 leaves the icon unchanged.
     */
    private int iconNormalResId;
    private int iconLightResId;
    /**
     * When null, initStyleButton sets no click listener.
     */
    private View clickedView;
    /**
     * Stays -1 unless set, a value that is no index of the colour array.
     */
    private int foregroundColorPos = -1;

    public String getType() {
        return type;
    }

    public boolean isLight() {
        return isLight;
    }

    public void setLight(boolean light) {
        isLight = light;
    }

    public ImageView getIvIcon() {
        return ivIcon;
    }

    public int getIconNormalResId() {
        return iconNormalResId;
    }

    public int getIconLightResId() {
        return iconLightResId;
    }

    public View getClickedView() {
        return clickedView;
    }

    public int getForegroundColorPos() {
        return foregroundColorPos;
    }

    public static class Builder {

        /**
         * build returns this same instance each time, so setters called after build change the
         * built button.
         */
        private final StyleBtnVm vm = new StyleBtnVm();

        public Builder setType(String type) {
            vm.type = type;
            return this;
        }

        public Builder setIvIcon(ImageView ivIcon) {
            vm.ivIcon = ivIcon;
            return this;
        }

        public Builder setIconNormalResId(int iconNormalResId) {
            vm.iconNormalResId = iconNormalResId;
            return this;
        }

        public Builder setIconLightResId(int iconLightResId) {
            vm.iconLightResId = iconLightResId;
            return this;
        }

        public Builder setClickedView(View clickedView) {
            vm.clickedView = clickedView;
            return this;
        }

        public Builder setForegroundColorPos(int foregroundColorPos) {
            vm.foregroundColorPos = foregroundColorPos;
            return this;
        }

        public StyleBtnVm build() {
            return vm;
        }
    }
}
