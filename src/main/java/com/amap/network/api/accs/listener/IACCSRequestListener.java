/*
 * Callback interface that receives one ACCS response for a request passed to
 * IACCSService.sendRequest; ProGuard keeps its names and members.
 */
package com.amap.network.api.accs.listener;

import androidx.annotation.NonNull;

import com.amap.network.api.accs.model.ACCSResponse;

import proguard.annotation.Keep;
import proguard.annotation.KeepClassMembers;

@Keep
@KeepClassMembers
public interface IACCSRequestListener {
    /**
     * ACCS Request callback
     *
     * @param response Request response
     */
    void onResponse(@NonNull ACCSResponse response);
}
