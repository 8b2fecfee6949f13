/*
 * Holds a model description parsed from a JSON string. It keeps scalar fields plus lazily created
 * lists of scale levels, weather entries, style entries and feed items, each built from the nested
 * classes here. parse reads with opt accessors, so absent keys leave defaults such as 0, empty
 * strings or NaN instead of failing. Only an unparseable string raises JSONException, which is
 * caught and printed. Several keys are read without their values being kept, and parse never
 * touches the view-state and time-range holders.
 */
package com.amap.api.services.support;

import android.graphics.Bitmap;

import com.valdevia.global.AMapAppGlobal;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ModelInfo {


    /**
     * Set at the start of every parse, before the JSON is checked, so it changes even when parsing
     * fails.
     */
    public long loadTime;
    public String poiId;
    public long modelId;
    public Position position;
    /**
     * Stays null unless the scales array has at least one entry; the same holds for weathers and
     * styles.
     */
    public ArrayList<ScaleLevel> scales;
    public int modelState;

    /**
     * from and to are floats, but parse fills them from optInt, so 2.5 in the JSON becomes 2.0.
     */
    public final static class ScaleLevel {
        public int type = 0;
        public float from = 0.0f;
        public float to = 0.0f;
    }

    /**
     * Carries no fields. parse creates one only when a position object is present, so a non-null
     * position only marks that presence.
     */
    public final static class Position {
    }

    public ArrayList<FeedItem> feedList;

    public String shareUrl;

    /**
     * parse sets iconUrl only for weather entries, and colorFrom and colorTo only for weather and
     * style entries; it never sets current or bitmap.
     */
    public static class BaseItem {
        public boolean current;
        public String iconUrl;
        public String colorFrom;
        public String colorTo;
        public Bitmap bitmap;
    }

    public ArrayList<WeatherInfo> weathers;
    public ArrayList<StyleInfo> styles;
    public int motionType;
    public String extendInfo;
    public boolean visible;


    /**
     * defaultDuration is static and mutable, so changing it affects every instance; the other
     * fields start at -1.
     */
    public final static class ViewPosition {
        public static long defaultDuration = 1000L;
        public long startTime = -1L;
        public long endTime = -1L;

        public int row = -1;
        public int col = -1;
    }

    public final static class ViewState {
        public final ViewPosition view = new ViewPosition();
        public final Mid mid = new Mid();
        public ViewPosition position;

        public boolean animating = false;
        public int retries = 0;

        /**
         * All printed values come from view: pos is view.row, view.pos is view.col and mid is
         * view.endTime. The position and mid fields are not printed.
         */
        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("{h=").append(this.hashCode());
            sb.append(" pos=").append(this.view.row);
            sb.append(" view.pos=").append(this.view.col);
            sb.append(" mid=").append(this.view.endTime);
            sb.append("}");
            return sb.toString();
        }


    }

    public final static class Mid {

    }

    public static final class FeedItem extends BaseItem {
        public String poiId;
        public String poiName;
        // longitude
        public double lon;
        // latitude
        public double lat;
        public long modelId;
        public String imageUrl;
        public int kind;
        /**
         * Converted from 58 dp for each new item at construction, which needs the application from
         * AMapAppGlobal to be available.
         */
        public int markerSize = DimenConverter.dpToPx(AMapAppGlobal.getApplication(), 58);
        public TimeRange timing;
    }

    public ModelInfo(String data) {
        parse(data);
    }


    /**
     * Lists are appended to rather than replaced, so calling parse again on the same instance adds
     * entries to those already there.
     */
    public final void parse(String data) {
        loadTime = System.currentTimeMillis();
        JSONObject json = null;
        try {
            json = new JSONObject(data);
            json.optString("from");

            modelId = json.optLong("modelID");

            // motionType defaults to 1 when absent; the other ints and longs default to 0 and
            // strings to an empty string.
            motionType = json.optInt("motionType", 1);
            modelState = json.optInt("modelState");
            json.optInt("modelType");
            json.optBoolean("isWeathersExpand");
            poiId = json.optString("poiId");
            shareUrl = json.optString("shareUrl");
            JSONObject positionObject = json.optJSONObject("position");
            if (positionObject != null) {
                position = new Position();
                positionObject.optDouble("lon");
                positionObject.optDouble("lat");
            }


            JSONArray scalesArray = json.optJSONArray("scales");
            if (scalesArray != null) {
                for (int i = 0; i < scalesArray.length(); i++) {
                    JSONObject tmp = scalesArray.optJSONObject(i);
                    ScaleLevel scaleLevel = new ScaleLevel();
                    scaleLevel.type = tmp.optInt("type");
                    scaleLevel.from = tmp.optInt("from");
                    scaleLevel.to = tmp.optInt("to");
                    tmp.optInt("step");
                    tmp.optString("detailInfo");
                    if (scales == null) {
                        scales = new ArrayList<ScaleLevel>();
                    }
                    scales.add(scaleLevel);
                }
            }

            JSONArray weathersArray = json.optJSONArray("weathers");
            if (weathersArray != null) {
                for (int i = 0; i < weathersArray.length(); i++) {
                    JSONObject tmp = weathersArray.optJSONObject(i);
                    WeatherInfo weatherInfo = new WeatherInfo();
                    weatherInfo.conditionId = tmp.optInt("conditionId");
                    weatherInfo.temperature = tmp.optInt("temperature");
                    weatherInfo.predictTime = tmp.optString("predictTime");
                    weatherInfo.iconUrl = tmp.optString("iconUrl");
                    tmp.optBoolean("isCurrent");
                    weatherInfo.colorFrom = tmp.optString("colorFrom");
                    weatherInfo.colorTo = tmp.optString("colorTo");
                    weatherInfo.styleId = tmp.optString("styleID");
                    if (weathers == null) {
                        weathers = new ArrayList<WeatherInfo>();
                    }
                    weathers.add(weatherInfo);
                }
            }

            JSONArray stylesArray = json.optJSONArray("styles");
            if (stylesArray != null) {
                for (int i = 0; i < stylesArray.length(); i++) {
                    JSONObject tmp = stylesArray.optJSONObject(i);
                    StyleInfo styleInfo = new StyleInfo();
                    styleInfo.styleName = tmp.optString("styleName");
                    styleInfo.styleId = tmp.optString("styleID");
                    tmp.optBoolean("isCurrent");
                    styleInfo.colorFrom = tmp.optString("colorFrom");
                    styleInfo.colorTo = tmp.optString("colorTo");
                    if (styles == null) {
                        styles = new ArrayList<StyleInfo>();
                    }
                    styles.add(styleInfo);
                }
            }
            JSONArray feedArray = json.optJSONArray("feedList");
            if (feedArray != null) {
                for (int i = 0; i < feedArray.length(); i++) {
                    // Unlike the other lists, feedList is created on the first loop pass. An array
                    // whose entries are all non-objects therefore still leaves an empty, non-null
                    // list.
                    if (feedList == null) {
                        feedList = new ArrayList<FeedItem>();
                    }
                    JSONObject tmp = feedArray.optJSONObject(i);
                    if (tmp != null) {
                        FeedItem item = new FeedItem();
                        item.imageUrl = tmp.optString("imageUrl");
                        item.modelId = tmp.optLong("modelId");
                        item.poiId = tmp.optString("poiId");
                        // optDouble yields NaN when lon or lat is missing or not a number.
                        item.lon = tmp.optDouble("lon");
                        item.lat = tmp.optDouble("lat");
                        item.poiName = tmp.optString("poiName");
                        feedList.add(item);
                    }
                }
            }
            extendInfo = json.optString("extendInfo");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * parse never fills this, so FeedItem.timing stays null after parse.
     */
    public static final class TimeRange {
        public long end;


        public long start;
        public boolean valid;
    }

    public static final class WeatherInfo extends BaseItem {
        public String styleId;

        public int conditionId;
        public int temperature;

        /**
         * Kept as the raw JSON string; no date parsing happens here.
         */
        public String predictTime;
    }

    public static final class StyleInfo extends BaseItem {
        public String styleName;

        public String styleId;
    }
}
