package com.airbnb.lottie.lite.value;

import com.amap.api.services.support.ik;

public interface SimpleLottieValueCallback<T> {
    T getValue(ik<T> info);
}
