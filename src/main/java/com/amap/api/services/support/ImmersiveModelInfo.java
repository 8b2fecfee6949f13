package com.amap.api.services.support;

import android.graphics.Bitmap;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Model info of an immersive render scene, read from the JSON of the map engine's immersive
 * events (20010) by ModelInfo: the model, its angle ranges, weather marks, styles and feed items.
 */
public class ImmersiveModelInfo {
    /** Poi id of the model. */
    public String a;
    /** Extra label of the model. */
    public String b;
    /** Model id. */
    public long c;
    /** Motion type of the gesture bar. */
    public int d;
    /** Model state (2 show progress, 3 dismiss, 5 feed list changed, 6 finished). */
    public long e;
    /** Angle ranges of the rotate arc and motion line. */
    public List<g> f;
    /** Extra info, shown with the progress dialog. */
    public String g;
    /** Set once the weather images need no more loading. */
    public boolean h;
    /** Time the model was read. */
    public long j;
    /** Weather marks along the time ruler. */
    public List<i> k;
    /** Styles of the model. */
    public List<h> l;
    /** Feed items. */
    public List<b> m;

    public ImmersiveModelInfo() {
    }

    /**
     * Reads the event JSON through ModelInfo, which holds the parsing of this model.
     */
    public ImmersiveModelInfo(String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        ModelInfo info = new ModelInfo(json);
        a = info.poiId;
        c = info.modelId;
        d = info.motionType;
        e = info.modelState;
        g = info.extendInfo;
        j = info.loadTime;
        if (info.scales != null) {
            f = new ArrayList<>();
            for (ModelInfo.ScaleLevel scale : info.scales) {
                g level = new g();
                level.a = scale.type;
                level.b = scale.from;
                level.c = scale.to;
                f.add(level);
            }
        }
        if (info.weathers != null) {
            k = new ArrayList<>();
            for (ModelInfo.WeatherInfo weather : info.weathers) {
                i item = new i();
                item.read(weather);
                item.f = weather.conditionId;
                item.g = String.valueOf(weather.temperature);
                item.h = weather.predictTime;
                item.i = weather.styleId;
                k.add(item);
            }
        }
        if (info.styles != null) {
            l = new ArrayList<>();
            for (ModelInfo.StyleInfo style : info.styles) {
                h item = new h();
                item.read(style);
                item.f = style.styleName;
                item.g = style.styleId;
                l.add(item);
            }
        }
        if (info.feedList != null) {
            m = new ArrayList<>();
            for (ModelInfo.FeedItem feed : info.feedList) {
                b item = new b();
                item.read(feed);
                item.h = feed.imageUrl;
                item.i = feed.modelId;
                item.j = feed.poiId;
                item.k = feed.lon;
                item.l = feed.lat;
                item.m = feed.poiName;
                m.add(item);
            }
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

        final void read(ModelInfo.BaseItem item) {
            a = item.iconUrl;
            c = item.colorFrom;
            d = item.colorTo;
        }
    }

    /**
     * A feed item: f and g the top and bottom of its card band, h its image url, i its model id,
     * j the poi id, k and l its longitude and latitude, m its name, n its like and share state.
     */
    public static class b extends a {
        public int f;
        public int g;
        public String h;
        public long i;
        public String j;
        public double k;
        public double l;
        public String m;
        public j n;
    }

    /**
     * A model switch: a its serial, b the model id (-1 when none is applied), c the current item
     * index and d the direction (-1 when none is set); e counts the switches.
     */
    public static class c {
        public static long e;
        public long a;
        public long b = -1L;
        public int c = -1;
        public int d = -1;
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
