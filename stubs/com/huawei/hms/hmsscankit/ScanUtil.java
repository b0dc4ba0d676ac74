// Stand-in for Huawei HMS Scan Kit (not served by the registry): decodes barcodes from a picture or camera frame and
// draws barcode pictures, with ZXing (com.google.zxing:core) doing the work.
package com.huawei.hms.hmsscankit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.YuvImage;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.EncodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;
import com.huawei.hms.ml.scan.HmsBuildBitmapOption;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanBase;
import com.huawei.hms.ml.scan.HmsScanFrame;
import com.huawei.hms.ml.scan.HmsScanFrameOptions;
import com.huawei.hms.ml.scan.HmsScanResult;

import java.util.EnumMap;
import java.util.Map;

public class ScanUtil {

    private ScanUtil() {
    }

    /** The barcodes in the frame; an empty result when there are none. */
    public static HmsScanResult decode(Context context, HmsScanFrame frame, HmsScanFrameOptions options) {
        LuminanceSource source = luminance(frame);
        if (source == null) {
            return new HmsScanResult(new HmsScan[0]);
        }
        BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(source));
        // The scan types and photo mode in the options are ignored, so every format ZXing reads is
        // tried; Scan Kit looks only for the types that are set.
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        MultiFormatReader reader = new MultiFormatReader();
        reader.setHints(hints);
        Result[] results;
        try {
            if (options != null && options.isMultiMode()) {
                results = new GenericMultipleBarcodeReader(reader).decodeMultiple(binary, hints);
            } else {
                results = new Result[]{reader.decode(binary, hints)};
            }
        } catch (NotFoundException e) {
            // a clean picture of one code, whose finder patterns zxing's detector now and then misses
            hints.put(DecodeHintType.PURE_BARCODE, Boolean.TRUE);
            try {
                results = new Result[]{reader.decode(binary, hints)};
            } catch (NotFoundException notPure) {
                results = new Result[0];
            }
        }
        HmsScan[] scans = new HmsScan[results.length];
        for (int i = 0; i < results.length; i++) {
            Result result = results[i];
            // The zoom value is always 1.0 in this stub, whereas Scan Kit suggests one from the
            // frame.
            scans[i] = new HmsScan(result.getText(), scanType(result.getBarcodeFormat()), border(result), 1.0);
        }
        return new HmsScanResult(scans);
    }

    public static Bitmap buildBitmap(String content, int type, int width, int height, HmsBuildBitmapOption options)
            throws WriterException {
        // Any type other than Code 128 draws a QR code here, while Scan Kit draws the format asked
        // for, such as EAN-13.
        BarcodeFormat format = type == HmsScanBase.CODE128_SCAN_TYPE ? BarcodeFormat.CODE_128 : BarcodeFormat.QR_CODE;
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix = new MultiFormatWriter().encode(content, format, width, height, hints);
        int color = options == null ? 0xFF000000 : options.getBitmapColor();
        int background = options == null ? 0xFFFFFFFF : options.getBitmapBackgroundColor();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? color : background;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    private static LuminanceSource luminance(HmsScanFrame frame) {
        if (frame.getBitmap() != null) {
            Bitmap bitmap = frame.getBitmap();
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            return new RGBLuminanceSource(width, height, pixels);
        }
        YuvImage yuv = frame.getYuvImage();
        if (yuv != null) {
            return new PlanarYUVLuminanceSource(yuv.getYuvData(), yuv.getWidth(), yuv.getHeight(),
                    0, 0, yuv.getWidth(), yuv.getHeight(), false);
        }
        return null;
    }

    private static int scanType(BarcodeFormat format) {
        switch (format) {
            case QR_CODE:
                return HmsScanBase.QRCODE_SCAN_TYPE;
            case CODE_128:
                return HmsScanBase.CODE128_SCAN_TYPE;
            // Formats other than QR and Code 128 come back as ALL_SCAN_TYPE here, whereas Scan Kit
            // reports the code's own format.
            default:
                return HmsScanBase.ALL_SCAN_TYPE;
        }
    }

    private static Rect border(Result result) {
        ResultPoint[] points = result.getResultPoints();
        if (points == null || points.length == 0) {
            return new Rect();
        }
        float left = Float.MAX_VALUE, top = Float.MAX_VALUE, right = 0, bottom = 0;
        for (ResultPoint point : points) {
            if (point == null) {
                continue;
            }
            left = Math.min(left, point.getX());
            top = Math.min(top, point.getY());
            right = Math.max(right, point.getX());
            bottom = Math.max(bottom, point.getY());
        }
        return new Rect((int) left, (int) top, (int) right, (int) bottom);
    }
}
