// Stand-in for jenly's MLKit camera core (com.king.mlkit.vision.camera; its served build needs a CameraX that is not served): turns a camera frame's YUV planes into NV21 bytes and NV21 bytes into an upright bitmap.
package com.king.mlkit.vision.camera.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.media.Image;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

public class BitmapUtils {

    /** NV21: the full Y plane, then V and U interleaved at half resolution. */
    public static ByteBuffer yuv420ThreePlanesToNV21(Image.Plane[] planes, int width, int height) {
        int ySize = width * height;
        int chromaWidth = width / 2;
        int chromaHeight = height / 2;
        byte[] out = new byte[ySize + 2 * chromaWidth * chromaHeight];
        copyPlane(planes[0], width, height, out, 0, 1);
        copyPlane(planes[2], chromaWidth, chromaHeight, out, ySize, 2);
        copyPlane(planes[1], chromaWidth, chromaHeight, out, ySize + 1, 2);
        return ByteBuffer.wrap(out);
    }

    private static void copyPlane(Image.Plane plane, int width, int height, byte[] out, int offset, int step) {
        ByteBuffer buffer = plane.getBuffer();
        int rowStride = plane.getRowStride();
        int pixelStride = plane.getPixelStride();
        int position = offset;
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                int index = row * rowStride + col * pixelStride;
                out[position] = index < buffer.limit() ? buffer.get(index) : 0;
                position += step;
            }
        }
    }

    public static Bitmap getBitmap(ByteBuffer data, int width, int height, int rotationDegrees) {
        byte[] nv21 = new byte[data.limit()];
        data.rewind();
        data.get(nv21, 0, nv21.length);
        YuvImage image = new YuvImage(nv21, ImageFormat.NV21, width, height, null);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        image.compressToJpeg(new Rect(0, 0, width, height), 80, stream);
        byte[] jpeg = stream.toByteArray();
        Bitmap bitmap = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        if (bitmap == null || rotationDegrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(rotationDegrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
