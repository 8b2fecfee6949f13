package com.amap.location.support.nl;

import com.amap.location.support.bean.AmapFps;
import com.amap.location.support.bean.location.AmapLocationNetwork;

public interface NetworkLocationListener {
    void onLocationChanged(AmapLocationNetwork location, AmapFps fps);
}
