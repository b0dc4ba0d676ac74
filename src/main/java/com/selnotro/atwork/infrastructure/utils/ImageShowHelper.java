/*
 * Stores each chat image under the app's image folder, in original/, thumbnail/ and full/
 * subfolders with the message id as the file name, and prepares images for sending. The path
 * getters call dir, which makes the subfolder on demand; saves and reads then go through
 * FileStreamHelper. Compression reads only the bounds first to choose a power-of-two sample size,
 * decodes scaled down, then lowers the encode quality in steps until the byte limit is met, while
 * getRotateImageBitmap also turns the bitmap by its EXIF orientation.
 */
package com.selnotro.atwork.infrastructure.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ImageChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.MicroVideoChatMessage;
import com.selnotro.atwork.infrastructure.support.AtworkConfig;
import com.selnotro.atwork.infrastructure.utils.file.FileStreamHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

/**
 * 聊天图片的本地存取与压缩: 每条消息 (以 deliveryId 为名) 的原图、缩略图、全尺寸图各存一个文件,
 * 在图片目录的 original/、thumbnail/、full/ 下
 */
public class ImageShowHelper {

    /** 缩略图的最长边 (px) */
    private static final int THUMBNAIL_MAX_SIDE = 320;

    /** 发送的原图最多像素数与字节数 */
    private static final int ORIGINAL_MAX_PIXELS = 1920 * 1920;
    /**
     * 1 MB; together with 1920 * 1920 = 3,686,400 pixels this is what compressImageForOriginal
     * passes to compressImage as upper bounds.
     */
    private static final int ORIGINAL_MAX_BYTES = 1024 * 1024;

    /** 识别二维码用的图: 像素不必多 */
    private static final int QRCODE_MAX_PIXELS = 1024 * 1024;
    /**
     * 1,048,576 pixels and 512 KB, the bounds for the QR code path.
     */
    private static final int QRCODE_MAX_BYTES = 512 * 1024;

    public static String getOriginalPath(Context context, String id) {
        // No separator follows the id, so the id is the whole file name.
        return dir(context, "original") + id;
    }

    public static String getThumbnailPath(Context context, String id) {
        return dir(context, "thumbnail") + id;
    }

    public static String getFullPath(Context context, String id) {
        return dir(context, "full") + id;
    }

    /**
     * @return 保存后的路径, 没有内容或写失败时为 null
     */
    @Nullable
    public static String saveOriginalImage(Context context, String id, @Nullable byte[] bytes) {
        String path = getOriginalPath(context, id);
        // The path is returned only when saveFile reports success.
        return FileStreamHelper.saveFile(false, path, bytes) ? path : null;
    }

    @Nullable
    public static String saveThumbnailImage(Context context, String id, @Nullable byte[] bytes) {
        String path = getThumbnailPath(context, id);
        return FileStreamHelper.saveFile(false, path, bytes) ? path : null;
    }

    @Nullable
    public static byte[] getOriginalImage(Context context, String id) {
        return FileStreamHelper.readFile(getOriginalPath(context, id));
    }

    @Nullable
    public static byte[] getThumbnailImage(Context context, String id) {
        return FileStreamHelper.readFile(getThumbnailPath(context, id));
    }

    /**
     * 消息图片在本地的路径: 发送方自己的原文件, 否则原图的存放路径 (下载后在此)
     */
    public static String getChatMsgImgPath(Context context, ChatPostMessage message) {
        if (message instanceof ImageChatMessage) {
            return getImageChatMsgPath(context, (ImageChatMessage) message);
        }
        // For a micro video, its local video file path is returned while that file exists.
        if (message instanceof MicroVideoChatMessage && existFile(((MicroVideoChatMessage) message).filePath)) {
            return ((MicroVideoChatMessage) message).filePath;
        }
        // Other types, and a video whose file is gone, fall back to the original path named by
        // deliveryId, which may not exist yet.
        return getOriginalPath(context, message.deliveryId);
    }

    public static String getImageChatMsgPath(Context context, ImageChatMessage message) {
        // The sender's own file is used while it is still on disk; otherwise the downloaded copy's
        // path is returned whether or not it is there yet.
        if (existFile(message.filePath)) {
            return message.filePath;
        }
        return getOriginalPath(context, message.deliveryId);
    }

    /**
     * gif 与普通图片一样按原图存放
     */
    public static String getChatMsgGifPath(Context context, ChatPostMessage message) {
        return getChatMsgImgPath(context, message);
    }

    @Nullable
    public static String getChatMsgImgMediaId(ChatPostMessage message) {
        // For a video this is the media id of its thumbnail.
        if (message instanceof ImageChatMessage) {
            return ((ImageChatMessage) message).mediaId;
        }
        if (message instanceof MicroVideoChatMessage) {
            return ((MicroVideoChatMessage) message).thumbnailMediaId;
        }
        return null;
    }

    @Nullable
    public static byte[] getChatMsgImgThumbnail(ChatPostMessage message) {
        if (message instanceof ImageChatMessage) {
            return ((ImageChatMessage) message).getThumbnails();
        }
        if (message instanceof MicroVideoChatMessage) {
            return ((MicroVideoChatMessage) message).thumbnails;
        }
        return null;
    }

    /**
     * 按 EXIF 方向摆正的图片; thumbnail 为 true 时缩到最长边不超过 THUMBNAIL_MAX_SIDE 左右
     */
    @Nullable
    public static Bitmap getRotateImageBitmap(String filePath, boolean thumbnail) {
        if (!existFile(filePath)) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (thumbnail) {
            // With inJustDecodeBounds only width and height are read and no pixels are allocated;
            // the real decode below then uses the sample size.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(filePath, options);
            // Example: a 4000 x 3000 photo has long side 4000; sampleSize keeps doubling while
            // 4000 / (2s) is still at least 320 and stops at 8, giving a 500 px long side, so a
            // large image lands at or above 320 but below twice that.
            options.inSampleSize = sampleSize(Math.max(options.outWidth, options.outHeight), THUMBNAIL_MAX_SIDE);
            options.inJustDecodeBounds = false;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        if (null == bitmap) {
            return null;
        }
        // The orientation is read from the file because BitmapFactory does not apply the EXIF
        // orientation to the decoded pixels.
        int degrees = readDegrees(filePath);
        if (0 == degrees) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // Only 90, 180 and 270 degree turns reach here; the filter flag smooths the rotated
        // pixels.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * 聊天缩略图: 摆正、缩小后按质量压到 AtworkConfig.CHAT_THUMB_SIZE 以内
     */
    @Nullable
    public static byte[] compressImageForThumbnail(String filePath) {
        Bitmap bitmap = getRotateImageBitmap(filePath, true);
        return null == bitmap ? null : BitmapUtil.compressImageForQuality(bitmap, AtworkConfig.CHAT_THUMB_SIZE);
    }

    /**
     * 拍照得到的图片: 摆正后按原图规格压缩
     */
    @Nullable
    public static byte[] compressImageForCamera(String filePath) {
        Bitmap bitmap = getRotateImageBitmap(filePath, false);
        // The turned bitmap is made into bytes by BitmapUtil and decoded again inside
        // compressImage, so a camera photo meets the same pixel and byte bounds as any original.
        return null == bitmap ? null : compressImageForOriginal(BitmapUtil.Bitmap2Bytes(bitmap));
    }

    @Nullable
    public static byte[] compressImageForOriginal(byte[] bytes) {
        return compressImage(bytes, null, Bitmap.CompressFormat.JPEG, ORIGINAL_MAX_PIXELS, ORIGINAL_MAX_BYTES);
    }

    @Nullable
    public static byte[] compressImageForQrcodeRecognize(byte[] bytes) {
        return compressImage(bytes, null, Bitmap.CompressFormat.JPEG, QRCODE_MAX_PIXELS, QRCODE_MAX_BYTES);
    }

    /**
     * 把图片缩到不超过 maxPixels 像素, 再以 format 编码, 质量从 100 每次降 10 直到不超过 maxBytes (最低 10).
     *
     * @param savePath 不为 null 时结果同时写到该路径
     */
    @Nullable
    public static byte[] compressImage(byte[] bytes, @Nullable String savePath, Bitmap.CompressFormat format, int maxPixels, int maxBytes) {
        // Null or empty input gives null before any decoding.
        if (null == bytes || 0 == bytes.length) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        // A long product avoids int overflow for very large images.
        long pixels = (long) options.outWidth * options.outHeight;
        int sample = 1;
        // Example: 4000 x 3000 = 12,000,000 pixels against 3,686,400: sample 1 is too many, sample
        // 2 gives 12,000,000 / 4 = 3,000,000, which fits, so the image decodes at 2000 x 1500.
        while (pixels / ((long) sample * sample) > maxPixels) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        // A null bitmap here means the bytes could not be decoded as an image.
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        if (null == bitmap) {
            return null;
        }
        int quality = 100;
        byte[] result = encode(bitmap, format, quality);
        // At most ten encodes, at quality 100, 90, ... 10; if quality 10 is still over maxBytes,
        // that result is returned anyway.
        while (result.length > maxBytes && quality > 10) {
            quality -= 10;
            result = encode(bitmap, format, quality);
        }
        if (null != savePath) {
            // The bytes are returned whether or not the save succeeds.
            FileStreamHelper.saveFile(false, savePath, result);
        }
        return result;
    }

    private static byte[] encode(Bitmap bitmap, Bitmap.CompressFormat format, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(format, quality, out);
        return out.toByteArray();
    }

    private static int sampleSize(int longSide, int maxSide) {
        int sample = 1;
        // Doubles only while the long side divided by the next sample would still be at least
        // maxSide; a small image, or one whose bounds could not be read, gives 1.
        while (longSide / (sample * 2) >= maxSide) {
            sample *= 2;
        }
        return sample;
    }

    private static int readDegrees(String filePath) {
        try {
            // A missing orientation tag counts as normal.
            int orientation = new ExifInterface(filePath).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                // Mirrored and transposed orientations are not turned.
                default:
                    return 0;
            }
        } catch (IOException e) {
            // A file that ExifInterface cannot open is treated as upright.
            return 0;
        }
    }

    private static boolean existFile(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    private static String dir(Context context, String sub) {
        // A separator is added only when missing, so "img" and "img/" give the same folders.
        String dir = AtWorkDirUtils.getInstance().getImageDir(context);
        if (!dir.endsWith(File.separator)) {
            dir = dir + File.separator;
        }
        File file = new File(dir + sub);
        if (!file.exists()) {
            file.mkdirs();
        }
        // The returned path ends in a separator so an id can be appended directly.
        return file.getPath() + File.separator;
    }
}
