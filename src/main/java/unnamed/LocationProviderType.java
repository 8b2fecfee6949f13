package unnamed;

public enum LocationProvider2 {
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

    /**
     * The provider string is accepted but never stored.
     */
    LocationProvider2(String provider) {
    }

    public static LocationProvider2[] getAllProviders() {
        return new LocationProvider2[]{GPS, NLP, ALL};
    }
}
