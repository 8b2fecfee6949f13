package com.amap.api.services.support;

import android.graphics.Bitmap;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Model info of an immersive render scene, parsed from the JSON of the map engine's immersive
 * events (20010): the model, its angle ranges, weather marks, styles and feed items.
 */
public class bf {
    /** Poi id of the model. */
    public String a;
    /** Name of the spot. */
    public String b;
    /** Model id. */
    public long c;
    /** Motion type of the gesture bar. */
    public int d;
    /** Event type (2 show progress, 3 dismiss, 5 feed list changed, 6 finished). */
    public long e;
    /** Angle ranges of the rotate arc and motion line. */
    public List<g> f;
    /** Message shown with the progress dialog. */
    public String g;
    /** Set once the weather images need no more loading. */
    public boolean h;
    /** Scene version. */
    public long j;
    /** Weather marks along the time ruler. */
    public List<i> k;
    /** Styles of the model. */
    public List<h> l;
    /** Feed items. */
    public List<b> m;

    public bf() {
    }

    public bf(String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            JSONObject obj = new JSONObject(json);
            a = obj.optString("poiId");
            b = obj.optString("name");
            c = obj.optLong("modelId");
            d = obj.optInt("motionType");
            e = obj.optLong("eventType");
            g = obj.optString("message");
            j = obj.optLong("version");
            JSONArray array = obj.optJSONArray("degrees");
            if (array != null) {
                f = new ArrayList<>();
                for (int n = 0; n < array.length(); n++) {
                    JSONObject item = array.optJSONObject(n);
                    if (item != null) {
                        g level = new g();
                        level.a = item.optInt("type");
                        level.b = (float) item.optDouble("start", 0);
                        level.c = (float) item.optDouble("end", 0);
                        f.add(level);
                    }
                }
            }
            array = obj.optJSONArray("weathers");
            if (array != null) {
                k = new ArrayList<>();
                for (int n = 0; n < array.length(); n++) {
                    JSONObject item = array.optJSONObject(n);
                    if (item != null) {
                        i weather = new i();
                        weather.read(item);
                        weather.f = item.optInt("condition");
                        weather.g = item.optString("temperature");
                        weather.h = item.optString("time", "0");
                        weather.i = item.optString("styleId");
                        k.add(weather);
                    }
                }
            }
            array = obj.optJSONArray("styles");
            if (array != null) {
                l = new ArrayList<>();
                for (int n = 0; n < array.length(); n++) {
                    JSONObject item = array.optJSONObject(n);
                    if (item != null) {
                        h style = new h();
                        style.read(item);
                        style.f = item.optString("name");
                        style.g = item.optString("styleId");
                        l.add(style);
                    }
                }
            }
            array = obj.optJSONArray("feeds");
            if (array != null) {
                m = new ArrayList<>();
                for (int n = 0; n < array.length(); n++) {
                    JSONObject item = array.optJSONObject(n);
                    if (item != null) {
                        b feed = new b();
                        feed.read(item);
                        feed.h = item.optString("imageUrl");
                        feed.j = item.optString("poiId");
                        feed.k = item.optDouble("lon", 0);
                        feed.l = item.optDouble("lat", 0);
                        feed.m = item.optString("name");
                        m.add(feed);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * A mark with an image: a is its url, b the loaded bitmap, c and d the start and end colours
     * of its bar, e set once its image is loaded.
     */
    public static class a {
        public String a;
        public Bitmap b;
        public String c;
        public String d;
        public boolean e;

        final void read(JSONObject item) {
            a = item.optString("url");
            c = item.optString("startColor");
            d = item.optString("endColor");
        }
    }

    /**
     * A feed item: f and g the top and bottom of its card band, h its image url, j the poi id,
     * k and l its longitude and latitude, m its name, n its like and share state.
     */
    public static class b extends a {
        public int f;
        public int g;
        public String h;
        public String j;
        public double k;
        public double l;
        public String m;
        public j n;
    }

    /**
     * A model switch: a its serial, b the model id, c the current item index, d the direction;
     * e counts the switches.
     */
    public static class c {
        public static long e;
        public long a;
        public long b;
        public int c;
        public int d;
    }

    /**
     * The scene's state: a the applied switch, c a switch that the engine has not confirmed yet,
     * d set while a page push is under way.
     */
    public static class e {
        public final c a = new c();
        public c c;
        public boolean d;
    }

    /** An angle range: a its type (1 draws a dot), b its start, c its end. */
    public static class g {
        public int a;
        public float b;
        public float c;
    }

    /** A style: f its name, g its style id. */
    public static class h extends a {
        public String f;
        public String g;
    }

    /**
     * A weather mark: f the condition id, g the temperature, h the time in seconds, i the style
     * id.
     */
    public static class i extends a {
        public int f;
        public String g;
        public String h;
        public String i;
    }

    /** Like and share state of a poi: a liked, b like count, c share count. */
    public static class j {
        public boolean a;
        public long b;
        public long c;
    }
}
