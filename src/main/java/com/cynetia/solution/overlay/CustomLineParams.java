/*
 * Describes the stroke of a custom line: a texture given by URL or bitmap, texture anchors, width,
 * texture length, densification distance, a fill color string and a cap flag. The Builder
 * validates only width and texture length. When neither a URL nor a bitmap was given, build()
 * generates a solid white square bitmap with a fresh texture URL and resets the anchors to a
 * horizontal band at mid-height. CustomLineConfig then serializes these fields.
 */
package com.cynetia.solution.overlay;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;

import com.amap.api.services.support.PairConcat;

/**
 * 定制元素参数类
 */
public class CustomLineParams extends CustomBaseParams {


    /**
     * 线密化距离
     */
    public float pointDistance;
    /**
     * 设置x坐标起点, 默认值0
     */
    public float anchorX1 = 0;
    /**
     * 设置y坐标起点, 默认值0
     */
    public float anchorY1 = 0;
    /**
     * 设置x坐标终点, 默认值1
     */
    public float anchorX2 = 1;
    /**
     * 设置y坐标终点, 默认值1
     */
    public float anchorY2 = 1;
    /**
     * 线宽
     */
    public int lineWidth = 18;
    /**
     * 纹理长度
     */
    public int textureLen = 18;
    /**
     * 填充的颜色
     */
    public String fillColor = "0xFFFFFFFF";
    public boolean useCap = false;

    /**
     * First ensures a texture URL, keeping one that is already set, then draws a
     * lineWidth-by-lineWidth white square, 18x18 pixels by default. Any exception, for example
     * from a non-positive size, is swallowed: textureBitmap is left unchanged while the URL stays
     * assigned.
     */
    public void createWhiteBitmap() {
        try {
            createTextureUrl();
            int size = this.lineWidth;
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint();
            paint.setColor(Color.WHITE);
            canvas.drawPaint(paint);
            textureBitmap = bitmap;
        } catch (Exception e) {
            // ignore
        }
    }

    public static class Builder {
        private final CustomLineParams customLineParams = new CustomLineParams();

        /**
         * 设置图片源
         * @param imageUrl 图片的url
         * @return 配置参数对象
         */
        public Builder textureUrl(String imageUrl) {
            // The stored value is whatever PairConcat.concat returns; a non-empty result makes
            // build() skip the generated white bitmap.
            customLineParams.textureUrl = PairConcat.concat(imageUrl, NAVI_RESOURCE_SUFFIX);
            return this;
        }

        public Builder textureBitmap(Bitmap bitmap) {
            customLineParams.textureBitmap = bitmap;
            return this;
        }

        public Builder lineWidth(int lineWidth) {
            // Zero or negative widths are ignored and keep the default 18 or an earlier valid
            // value; e.g. lineWidth(0) after lineWidth(10) leaves 10.
            if (lineWidth > 0) {
                customLineParams.lineWidth = lineWidth;
            }
            return this;
        }

        public Builder fillColor(String color) {
            customLineParams.fillColor = color;
            return this;
        }

        public Builder pointDistance(float pointDistance) {
            customLineParams.pointDistance = pointDistance;
            return this;
        }

        public Builder textureLen(int textureLen) {
            // As with width, a non-positive length is ignored and keeps the previous value.
            if (textureLen > 0) {
                customLineParams.textureLen = textureLen;
            }
            return this;
        }

        public Builder anchor(float anchorX1, float anchorY1, float anchorX2, float anchorY2) {
            customLineParams.anchorX1 = anchorX1;
            customLineParams.anchorY1 = anchorY1;
            customLineParams.anchorX2 = anchorX2;
            customLineParams.anchorY2 = anchorY2;
            return this;
        }

        public Builder useCap(boolean useCap) {
            customLineParams.useCap = useCap;
            return this;
        }

        public CustomLineParams build() {
            // The fallback runs only when both sources are missing. It overwrites any anchors set
            // earlier with x from 0 to 1 at y 0.5.
            if (TextUtils.isEmpty(customLineParams.textureUrl) && customLineParams.textureBitmap == null) {
                customLineParams.createWhiteBitmap();
                customLineParams.anchorX1 = 0;
                customLineParams.anchorY1 = 0.5f;
                customLineParams.anchorX2 = 1;
                customLineParams.anchorY2 = 0.5f;
            }
            return customLineParams;
        }
    }

}
