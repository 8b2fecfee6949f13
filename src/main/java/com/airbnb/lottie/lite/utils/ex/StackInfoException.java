package com.airbnb.lottie.lite.utils.ex;

import android.text.TextUtils;

import com.amap.api.services.support.TripleConcat;

public class StackInfoException extends Throwable {
    private String tag;

    public StackInfoException(String message, String srcInfo) {
        super(TripleConcat.concat(message, " from ", srcInfo));
    }

    public boolean equalsTag(String tag) {
        return TextUtils.equals(this.tag, tag);
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
