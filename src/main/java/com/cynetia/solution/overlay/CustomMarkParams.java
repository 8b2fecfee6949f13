/*
 * Holds the look of one point marker: an image given by URL or bitmap through the two Builder
 * constructors, an anchor, a pixel width and height, and optional XML that replaces the generated
 * markup.
 */
package com.cynetia.solution.overlay;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.amap.api.services.support.PairConcat;

/**
 * 定制元素 当前点显示参数类
 */
public class CustomMarkParams extends CustomBaseParams {

    /**
     * 标记锚点的X值
     */
    public float anchorX;
    /**
     * 标记锚点的Y值
     */
    public float anchorY;
    /**
     * Width and height matter only when xml is empty; they become the px sizes in the markup
     * generated by CustomMarkConfig.
     */
    public int width = 100;
    public int height = 100;
    public String xml;


    public static class Builder {
        private final CustomMarkParams customMarkParams = new CustomMarkParams();

        /**
         * 构建一个图片的url地址
         *
         * @param url 图片地址
         */
        public Builder(@NonNull String url) {
            // Stores the url as transformed by PairConcat.concat with an empty suffix.
            customMarkParams.textureUrl = PairConcat.concat(url, NAVI_RESOURCE_SUFFIX);
        }

        /**
         * 构建一个Bitmap
         *
         * @param bitmap Bitmap
         */
        public Builder(@NonNull Bitmap bitmap) {
            // A params built from a bitmap gets no textureUrl here, even though the generated
            // markup reads that field.
            customMarkParams.textureBitmap = bitmap;
        }

        public Builder xml(String xml) {
            customMarkParams.xml = xml;
            return this;
        }

        /**
         * Anchors left unset stay at 0, unlike bubble params, which default to 0.5.
         */
        public Builder anchor(float x, float y) {
            customMarkParams.anchorX = x;
            customMarkParams.anchorY = y;
            return this;
        }

        public Builder width(int width) {
            customMarkParams.width = width;
            return this;
        }

        public Builder height(int height) {
            customMarkParams.height = height;
            return this;
        }

        public CustomMarkParams build() {
            return customMarkParams;
        }

    }
}
