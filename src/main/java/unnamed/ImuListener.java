package unnamed;

import com.dalberen.securitydefence.bean.IMUInfo;

import java.util.LinkedList;

/**
 * Gets the IMU samples in batches, throttled to the batch interval.
 */
public interface ImuListener {
    void onBatch(LinkedList<IMUInfo> batch);
}
