/*
 * Mutable key of up to three classes whose equality and hash cover all three, with the third
 * allowed to be null; set lets one instance be refilled and reused.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ClassTriple {

    public Class<?> first;
    public Class<?> second;
    public Class<?> third;

    public ClassTriple(){}

    public ClassTriple(@NonNull Class<?> first, @NonNull Class<?> second, @Nullable Class<?> third) {
        this.set(first, second, third);
    }

    @Override
    public String toString() {
        return "MultiClassKey{" + "first=" + this.first + ", second=" + this.second + '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || ClassTriple.class != o.getClass()) {
            return false;
        }

        ClassTriple that = (ClassTriple) o;

        // first and second must be set before comparing, and before hashing below, since both are
        // dereferenced without a null check.
        if (!first.equals(that.first)) {
            return false;
        }
        if (!second.equals(that.second)) {
            return false;
        }
        return ImageLoaderUtil.areEqual(third, that.third);

    }

    @Override
    public int hashCode() {
        int result = first.hashCode();
        result = (result * 31) + second.hashCode();
        // A null third contributes 0: for classes with hashes a and b and no third, the result is
        // (a * 31 + b) * 31.
        result = (result * 31) + (third != null ? third.hashCode() : 0);
        return result;
    }

    public void set(@NonNull Class<?> first, @NonNull Class<?> second, @Nullable Class<?> third){
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
