package com.valdevia.android.share.api.entity;

import android.graphics.Bitmap;

/**
 * What a page shares, before it is turned into one platform's share parameters. shareType "0"
 * is a web page, "1" an image, "2" text, "3" a mini program.
 */
public class ShareInfo {
    public String shareType;
    public String title;
    public String content;
    public String url;
    public String imgUrl;
    public Bitmap imgBitmap;
    public boolean needToShortUrl = true;
    public int isWord;
    /** Mini program only: its type, user name and page path. */
    public int wxMiniType;
    public String wxMiniUserName;
    public String wxMiniPath;
}
