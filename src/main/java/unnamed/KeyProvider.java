/*
 * Declares one accessor that supplies a string key.
 */
package unnamed;

public interface KeyProvider {
   String getKey();
}
