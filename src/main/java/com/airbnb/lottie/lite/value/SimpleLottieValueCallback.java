package com.airbnb.lottie.lite.value;

import com.amap.api.services.support.SameTypePair;

public interface SimpleLottieValueCallback<T> {
    T getValue(SameTypePair<T> info);
}
