/*
 * Supplies a primary id, a secret key and a region code.
 */
package unnamed;

public interface IdentityInfo {
    public String getPrimaryId();

    public String getSecretKey();

    public String getRegionCode();
}
