/*
 * Callback that receives a non-null Location when a location update is delivered.
 */
package com.valdevia.android.map.api;

import android.location.Location;

import androidx.annotation.NonNull;

/**
 * @description 地址位置变化回调
 */
public interface ILocationListener {
    void onLocationChange(@NonNull Location location);
}
