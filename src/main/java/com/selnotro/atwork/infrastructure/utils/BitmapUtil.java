/*
 * Converts bitmaps to and from bytes and Base64 text, and reads an image file's size without
 * loading its pixels. Every encoding goes through the private compress(), which handles a null
 * bitmap and optional recycling. compressImageForQuality calls it repeatedly with falling JPEG
 * quality until the output fits a byte limit.
 */
package com.selnotro.atwork.infrastructure.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import androidx.annotation.Nullable;

import com.selnotro.atwork.infrastructure.newmessage.post.chat.ImageChatMessage;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * Bitmap 与字节、Base64 之间的转换, 按大小压缩, 读取图片文件的宽高和大小
 */
public class BitmapUtil {

    /**
     * Together these two constants limit the size-reduction loop to the qualities 100, 90 and so
     * on down to 10, which is at most ten encodes.
     */
    private static final int MIN_QUALITY = 10;

    private static final int QUALITY_STEP = 10;

    /**
     * 以 PNG (无损) 编码
     */
    public static byte[] Bitmap2Bytes(Bitmap bitmap) {
        // The bitmap is not recycled here, so the caller can keep using it.
        return Bitmap2Bytes(bitmap, false);
    }

    /**
     * 以 PNG (无损) 编码, recycle 为 true 时编码后回收 bitmap
     */
    public static byte[] Bitmap2Bytes(Bitmap bitmap, boolean recycle) {
        return compress(bitmap, Bitmap.CompressFormat.PNG, 100, recycle);
    }

    /**
     * 以 JPEG (质量 100) 编码, recycle 为 true 时编码后回收 bitmap
     */
    public static byte[] Bitmap2JpgBytes(Bitmap bitmap, boolean recycle) {
        return compress(bitmap, Bitmap.CompressFormat.JPEG, 100, recycle);
    }

    @Nullable
    public static Bitmap Bytes2Bitmap(byte[] bytes) {
        // A null or empty array returns null before decoding, and decodeByteArray also returns
        // null for bytes it cannot read as an image.
        if (null == bytes || 0 == bytes.length) {
            return null;
        }
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * JPEG 编码, 从质量 100 起每次降 10, 直到不超过 maxSize 字节 (最低质量 10 时不再降)
     */
    @Nullable
    public static byte[] compressImageForQuality(Bitmap bitmap, int maxSize) {
        if (null == bitmap) {
            return null;
        }
        // For example, with maxSize 50000, an output of 120000 bytes at quality 100 is encoded
        // again at 90, 80 and so on, stopping at the first result of 50000 bytes or less. At
        // quality 10 the last result is returned even if it is still too large.
        int quality = 100;
        byte[] bytes = compress(bitmap, Bitmap.CompressFormat.JPEG, quality, false);
        while (bytes.length > maxSize && quality > MIN_QUALITY) {
            quality -= QUALITY_STEP;
            bytes = compress(bitmap, Bitmap.CompressFormat.JPEG, quality, false);
        }
        return bytes;
    }

    /**
     * Base64 文本 (可带 "data:image/...;base64," 前缀) 解码成 Bitmap, 不是图片时为 null
     */
    @Nullable
    public static Bitmap strToBitmap(String base64) {
        if (null == base64 || base64.isEmpty()) {
            return null;
        }
        String data = base64;
        // Only the text after the first "base64," is decoded; for example,
        // "data:image/png;base64,AAAA" becomes "AAAA". Text without that marker is decoded whole.
        int comma = data.indexOf("base64,");
        if (-1 != comma) {
            data = data.substring(comma + "base64,".length());
        }
        try {
            // Malformed Base64 throws IllegalArgumentException, which gives null, and valid Base64
            // that is not an image also gives null through Bytes2Bitmap.
            return Bytes2Bitmap(Base64.decode(data, Base64.DEFAULT));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * 图片文件的宽高 (只解码边界, 不加载像素) 和文件大小
     */
    public static ImageChatMessage.ImageInfo getImageInfo(String filePath) {
        ImageChatMessage.ImageInfo info = new ImageChatMessage.ImageInfo();
        if (null == filePath) {
            return info;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile fills only outWidth and outHeight and returns no
        // bitmap.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        // When the file cannot be decoded the dimensions are negative, and they are clamped to 0.
        info.width = Math.max(options.outWidth, 0);
        info.height = Math.max(options.outHeight, 0);
        // File.length gives 0 for a missing file, so an unreadable path yields an info object of
        // all zeros.
        info.size = new File(filePath).length();
        return info;
    }

    private static byte[] compress(Bitmap bitmap, Bitmap.CompressFormat format, int quality, boolean recycle) {
        if (null == bitmap) {
            // A null bitmap gives an empty array rather than null, so the public encoders never
            // return null.
            return new byte[0];
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(format, quality, out);
        // The bitmap is recycled only after its bytes are written out, and it must not be drawn or
        // encoded again afterwards.
        if (recycle && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return out.toByteArray();
    }
}
