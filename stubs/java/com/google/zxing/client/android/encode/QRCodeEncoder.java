// Stand-in for ZXing's Android encoder (com.google.zxing.client.android.encode.QRCodeEncoder; the
// Android app's classes are not served by Maven Central). It draws the barcode of the intent's
// ENCODE_DATA in the ENCODE_FORMAT (QR_CODE when absent), using zxing core's MultiFormatWriter.
package com.google.zxing.client.android.encode;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.nio.charset.StandardCharsets;
import java.util.EnumMap;
import java.util.Map;

public final class QRCodeEncoder {
    private final String contents;
    private final BarcodeFormat format;
    private final int dimension;

    /** Throws IllegalArgumentException when the intent holds no data or names an unknown format. */
    public QRCodeEncoder(Activity activity, Intent intent, int dimension) {
        String data = intent.getStringExtra("ENCODE_DATA");
        if (data == null || data.trim().isEmpty()) {
            throw new IllegalArgumentException("No data to encode");
        }
        String formatName = intent.getStringExtra("ENCODE_FORMAT");
        this.format = formatName == null ? BarcodeFormat.QR_CODE : BarcodeFormat.valueOf(formatName);
        this.contents = data;
        this.dimension = dimension;
    }

    public Bitmap encodeAsBitmap() throws WriterException {
        Map<EncodeHintType, Object> hints = null;
        if (!StandardCharsets.US_ASCII.newEncoder().canEncode(contents)) {
            hints = new EnumMap<>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        }
        BitMatrix matrix = new MultiFormatWriter().encode(contents, format, dimension, dimension, hints);
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
