package com.amap.api.services.support;

import android.os.Parcelable;

/**
 * The result base under its short name.
 */
public abstract class BaseResponseResult<T extends Parcelable> extends BaseResult2<T> {
}
