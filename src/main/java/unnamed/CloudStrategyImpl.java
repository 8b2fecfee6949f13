/*
 * Implements IALCCloudStrategy by returning a strategy JSON string and a network status code. The
 * JSON defaults to a built-in document, and any non-empty string passed to the constructor
 * replaces it. The network status is read from the INetworkService implementation found through
 * ServiceLookup on every call.
 */
package unnamed;

import android.text.TextUtils;

import com.autonavi.jni.alc.inter.IALCCloudStrategy;
import com.valdevia.android.network.api.INetworkService;

public class CloudStrategyImpl implements IALCCloudStrategy {

    /**
     * The default strategy has four records keyed e, f, w and i. Each record has size, timing,
     * groups and network fields; e and f use size 102400000 and w and i use 51200000. The storge
     * key lists all four.
     */
    public String strategyJson = "{\n" +
            "  \"records\": {\n" +
            "    \"e\": {\n" +
            "      \"size\": 102400000,\n" +
            "      \"timing\": 7,\n" +
            "      \"groups\": \"paas.main\",\n" +
            "      \"network\": 1\n" +
            "    },\n" +
            "    \"f\": {\n" +
            "      \"size\": 102400000,\n" +
            "      \"timing\": 6,\n" +
            "      \"groups\": \"paas.main\",\n" +
            "      \"network\": 1\n" +
            "    },\n" +
            "    \"w\": {\n" +
            "      \"size\": 51200000,\n" +
            "      \"timing\": 6,\n" +
            "      \"groups\": \"paas.main\",\n" +
            "      \"network\": 1\n" +
            "    },\n" +
            "    \"i\": {\n" +
            "      \"size\": 51200000,\n" +
            "      \"timing\": 6,\n" +
            "      \"groups\": \"paas.main\",\n" +
            "      \"network\": 1\n" +
            "    }\n" +
            "  },\n" +
            "  \"storge\": \"i,w,e,f\"\n" +
            "}\n";

    public CloudStrategyImpl(String s) {
        // Null or empty input keeps the default; any other string is used as given without being
        // parsed or validated.
        if (!TextUtils.isEmpty(s)) {
            strategyJson = s;
        }
    }

    @Override
    public String cloudStrategy() {
        return strategyJson;
    }

    @Override
    public int currentNetworkStatus() {
        INetworkService networkService = (INetworkService) ServiceLookup.getDefaultImpl(INetworkService.class);
        // Maps the service result to two codes: a network type of 0 gives 1, and any non-zero type
        // gives 2.
        if (networkService.getNetworkType() != 0) {
            return 2;
        }
        return 1;
    }
}
