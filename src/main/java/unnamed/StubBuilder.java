package unnamed;

/**
 * Placeholder whose methods always throw a NullPointerException.
 */
public class StubBuilder {

    public StubBuilder reset() {
        throw null;
    }

    public StubBuilder build() {
        throw null;
    }
}
