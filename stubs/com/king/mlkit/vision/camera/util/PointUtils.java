// Stand-in for jenly's MLKit camera core (com.king.mlkit.vision.camera; its served build needs a CameraX that is not served): maps a point between two frames of different sizes.
package com.king.mlkit.vision.camera.util;

import android.graphics.Point;

public class PointUtils {

    /**
     * The point (x, y) of a src-sized frame in a dest-sized frame. With isFit the src frame is
     * scaled evenly to fit inside dest and centred; without it each axis is scaled on its own.
     */
    public static Point transform(int x, int y, int srcWidth, int srcHeight, int destWidth, int destHeight,
                                  boolean isFit) {
        float scaleX = (float) destWidth / srcWidth;
        float scaleY = (float) destHeight / srcHeight;
        if (!isFit) {
            return new Point(Math.round(x * scaleX), Math.round(y * scaleY));
        }
        float scale = Math.min(scaleX, scaleY);
        float offsetX = (destWidth - srcWidth * scale) / 2f;
        float offsetY = (destHeight - srcHeight * scale) / 2f;
        return new Point(Math.round(x * scale + Math.abs(offsetX)), Math.round(y * scale + Math.abs(offsetY)));
    }
}
