/*
 * Lists the location provider choices: GPS, base-station network, or all.
 */
package unnamed;

public enum LocationProviderType {
    /**
     * GPS
     */
    GPS("gps"),
    /**
     * 基站
     */
    NLP("nlp"),
    /**
     * 所有
     */
    ALL("all");

    LocationProviderType(String provider) {
    }

    /**
     * Returns a new array on each call, in declaration order.
     */
    public static LocationProviderType[] getAllProviders() {
        return new LocationProviderType[]{GPS, NLP, ALL};
    }
}
