package com.selnotro.atwork.infrastructure.model.skinTheme;

/**
 * A skin theme kept on the device; its files live in the skin folder under getLocalPathInfix.
 */
public interface ISkinThemeData {

    /**
     * The theme's folder relative to the skin root, ending with "/".
     */
    String getLocalPathInfix();
}
