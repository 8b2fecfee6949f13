package com.autonavi.minimap.bundle.share.entity;

import android.graphics.Bitmap;

/**
 * What a share channel sends.
 */
public final class ShareData {

    /**
     * One share: the page url (empty for an image share), its title and text, the image as a file
     * path or a bitmap, and whether the url is first turned into a short link (for a POI, through
     * the POI short-link service).
     */
    public static final class ShareParams {
        public String url;
        public boolean shortUrlEnabled;
        public Boolean isPoi;
        public String title;
        public String text;
        public String path;
        public Bitmap thumbnail;
    }
}
