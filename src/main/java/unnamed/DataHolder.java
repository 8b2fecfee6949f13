/*
 * Plain holder pairing a label with start and end BundleInfo values.
 */
package unnamed;

public class DataHolder {
    public String label;
    public BundleInfo start;
    public BundleInfo end;
}
