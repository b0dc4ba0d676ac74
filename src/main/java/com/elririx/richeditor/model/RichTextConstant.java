/*
 * Holds shared, mutable static lookup data that maps foreground-color type keys to color ints,
 * filled once when the class is loaded.
 */
package com.elririx.richeditor.model;

import android.graphics.Color;

import java.util.HashMap;
import java.util.Map;

public class RichTextConstant {
    public static String FOREGROUND_COLOR_TYPE = "foreground_color";

    /**
     * Each key is FOREGROUND_COLOR_TYPE plus a suffix, e.g. "foreground_color_blue"; the static
     * block below indexes this array by position, so reordering it remaps the colors.
     */
    public static String[] foregroundColorRichTypes = new String[]{
            RichTextConstant.FOREGROUND_COLOR_TYPE + "_black",
            RichTextConstant.FOREGROUND_COLOR_TYPE + "_blue",
            RichTextConstant.FOREGROUND_COLOR_TYPE + "_red",
            RichTextConstant.FOREGROUND_COLOR_TYPE + "_gray",
    };

    public static Map<String, Integer> foregroundColors = new HashMap<>();

    static {
        foregroundColors.put(foregroundColorRichTypes[0], Color.parseColor("#191B1D"));
        foregroundColors.put(foregroundColorRichTypes[1], Color.parseColor("#3366FF"));
        foregroundColors.put(foregroundColorRichTypes[2], Color.parseColor("#FF3535"));
        foregroundColors.put(foregroundColorRichTypes[3], Color.parseColor("#999DA2"));
    }
}
