package unnamed;

import com.dalberen.securitydefence.bean.GpsInfo;

import java.util.LinkedList;

/**
 * 获取Gps数据
 */
public interface GpsListener {
    /**
     * GPS信息更新
     */
    void onGpsInfoReceived(LinkedList<GpsInfo> linkedList);
}
