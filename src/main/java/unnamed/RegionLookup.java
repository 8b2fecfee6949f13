/*
 * Holds one static RegionProvider, initially null, that maps integers to address codes, cities and
 * provinces.
 */
package unnamed;

public abstract class RegionLookup {
    public static RegionProvider provider = null;

    public interface RegionProvider {
        int getAddressCode(int i, int i2);

        String getCity(int i);

        String getProvince(int i);
    }
}
