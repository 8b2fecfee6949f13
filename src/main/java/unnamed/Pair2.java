/*
 * Immutable pair of two values that can serve as a map key. Equality and hashing combine both
 * fields, and a null field matches only another null.
 */
package unnamed;

public final class Pair2<A, B> {

    public final A first;
    public final B second;

    public Pair2(A first, B second) {
        this.first = first;
        this.second = second;
    }

    public static <A, B> Pair2<A, B> of(A first, B second) {
        return new Pair2<>(first, second);
    }

    /**
     * Two pairs are equal only when they have the same runtime class and both fields are equal,
     * each field compared with its own equals.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        Pair2<?, ?> other = (Pair2<?, ?>) obj;
        if (first == null) {
            if (other.first != null) {
                return false;
            }
        } else if (!first.equals(other.first)) {
            return false;
        }
        if (second == null) {
            return other.second == null;
        } else return second.equals(other.second);

    }

    @Override
    public int hashCode() {
        // The hash is 31 × (31 + h(first)) + h(second), where a null field counts as 0, so a pair
        // of two nulls hashes to 961.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((first == null) ? 0 : first.hashCode());
        return prime * result + ((second == null) ? 0 : second.hashCode());
    }

    public B getSecond() {
        return second;
    }

    public A getFirst() {
        return first;
    }

    @Override
    public String toString() {
        return "first = " + first + " , second = " + second;
    }
}
