/*
 * Declares user-behaviour tracking calls for control hits, custom events and page appear,
 * disappear and property updates, each returning an int.
 */
package com.amap.logs.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

/**
 * 类说明： 用户行为上传接口
 */
public interface IBehaviorService {

    int controlHit(@NonNull String eventId, @Nullable Map<String, String> args);

    int customHit(@NonNull String eventId, @Nullable Map<String, String> args);

    int pageAppear(@NonNull String eventId, @NonNull Object pageID);

    int pageDisAppear(@NonNull Object pagID);

    int updatePageProperties(Object pagID, Map<String, String> args);
}
