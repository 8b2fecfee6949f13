/*
 * Callback that receives a resolved, non-null LocationAddress.
 */
package com.valdevia.android.map.api;

import androidx.annotation.NonNull;

/**
 * @description 地址位置变化回调
 */
public interface ILocationAddressListener {
    void onLocationAddress(@NonNull LocationAddress locationAddress);
}
