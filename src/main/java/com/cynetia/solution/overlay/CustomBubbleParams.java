/*
 * Holds the style of one bubble card: anchor, pixel offsets, a type code, the XML markup and
 * optional padding. CustomBubbleConfig reads these fields to build each card entry. The Builder
 * fills a single instance and returns it from build().
 */
package com.cynetia.solution.overlay;

import java.util.ArrayList;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 定制泡泡背景参数
 */
public class CustomBubbleParams extends CustomBaseParams {
    /**
     * 标记锚点的X值（默认为0.5）
     */
    public float anchorX = 0.5F;
    /**
     * 标记锚点的Y值（默认为0.5）
     */
    public float anchorY = 0.5F;
    /**
     * 横轴偏移，默认为0。
     *
     */
    public int offsetX;
    /**
     * 纵轴偏移，默认为0。
     *
     */
    public int offsetY;
    /**
     * 参数类型
     */
    public int paramType;
    /**
     * XML文本内容
     */
    public String xml;
    /**
     * 扩展边距，默认为空。
     */
    public JSONObject padding;

    private final ArrayList<String> xmlTextureUrlList;

    public CustomBubbleParams() {
        super();
        this.xmlTextureUrlList = new ArrayList<>();
    }

    public ArrayList<String> getXmlTextureUrlList() {
        return xmlTextureUrlList;
    }

    private static final Pattern URL_PATTERN = Pattern.compile("(?:(?:url\\(([^)]+)\\))|(?:src='(.*?)'))");

    /**
     * build() returns the one instance the builder mutates, so later setter calls still change it.
     */
    public static class Builder {
        private final CustomBubbleParams customBubbleParams = new CustomBubbleParams();

        public Builder xml(String xml) {
            customBubbleParams.xml = xml;
            return this;
        }

        public Builder anchor(float x, float y) {
            customBubbleParams.anchorX = x;
            customBubbleParams.anchorY = y;
            return this;
        }

        public Builder offset(int x, int y) {
            customBubbleParams.offsetX = x;
            customBubbleParams.offsetY = y;
            return this;
        }

        /**
         * Each call creates a fresh padding object, so the last call wins. If a put throws, the
         * padding field keeps its previous value.
         */
        public Builder padding(int left, int top, int right, int bottom) {
            JSONObject padding = new JSONObject();
            try {
                padding.put("left", left);
                padding.put("top", top);
                padding.put("right", right);
                padding.put("bottom", bottom);
                customBubbleParams.padding = padding;
            } catch (JSONException e) {
                // ignore
            }
            return this;
        }

        public Builder paramType(int paramType) {
            customBubbleParams.paramType = paramType;
            return this;
        }

        public CustomBubbleParams build() {
            return customBubbleParams;
        }


    }
}
