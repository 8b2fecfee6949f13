// Stand-in for the wallet's mini QR library's CodeBuilder: only the members the project calls; it hands the encoding on to the served zxing core.
package com.alipay.android.phone.wallet;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.alipay.android.phone.wallet.minizxing.BarcodeFormat;
import com.alipay.android.phone.wallet.minizxing.ErrorCorrectionLevel;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.EnumMap;
import java.util.Map;

public class CodeBuilder {
    private final String content;
    private final BarcodeFormat format;
    private ErrorCorrectionLevel level;
    private boolean forceNoPadding;

    public CodeBuilder(String content, BarcodeFormat format) {
        this.content = content;
        this.format = format;
    }
    public CodeBuilder setErrorCorrectionLevel(ErrorCorrectionLevel level) {
        this.level = level;
        return this;
    }
    public CodeBuilder setForceNoPadding() {
        this.forceNoPadding = true;
        return this;
    }
    /** Black modules on white, scaled to width by height; null when the content can't be encoded. */
    public Bitmap createBitmap(int width, int height) {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        if (level != null) {
            hints.put(EncodeHintType.ERROR_CORRECTION, level.zxingLevel);
        }
        if (forceNoPadding) {
            hints.put(EncodeHintType.MARGIN, 0);
        }
        BitMatrix matrix;
        try {
            matrix = new MultiFormatWriter().encode(content, format.zxingFormat, width, height, hints);
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }
}
