/*
 * Checked exception wrapping a trust-check failure, with a public invalid flag defaulting to
 * false.
 */
package unnamed;

public class UntrustedPeerException extends Exception {
    public boolean invalid = false;

    public UntrustedPeerException(Throwable t) {
        super("Peer not trusted by any of the system trust managers.", t);
    }

    public boolean getInvalid() {
        return invalid;
    }
}
