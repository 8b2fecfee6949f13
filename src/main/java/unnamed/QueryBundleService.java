/*
 * Extends the bundle service with two record queries for a user over a begin and end time range,
 * capped by a limit and filtered by either a params string or a type.
 */
package unnamed;

import com.autonavi.wing.IBundleService;

import java.util.List;
import java.util.Map;

public interface QueryBundleService extends IBundleService {
    List<Map<String, Object>> queryRecords(String userId, long beginTime, long endTime, int limit, String params);

    List<Map<String, Object>> queryRecordsByType(String userId, long beginTime, long endTime, String type, int limit);
}
