/*
 * Unchecked exception built from a message alone, with no cause.
 */
package unnamed;

public class CacheException extends RuntimeException{

    public CacheException(String message) {
        super(message);
    }

}
