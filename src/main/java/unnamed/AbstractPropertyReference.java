/*
 * Gives Kotlin property references equality, hashing and text. Two references are equal when their
 * owner, name, signature and bound receiver match. Any other KProperty is compared against the
 * reflected object from compute(). The hash uses owner, name and signature only, so two equal
 * references of this type hash alike whatever their receiver. toString defers to the reflected
 * property whenever compute() returns something other than this reference.
 */
package unnamed;

import kotlin.jvm.internal.CallableReference;
import kotlin.reflect.KCallable;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Intrinsics;

import kotlin.SinceKotlin;

public abstract class AbstractPropertyReference extends CallableReference implements KProperty {

    public AbstractPropertyReference() {
    }

    @SinceKotlin(version = "1.4")
    public AbstractPropertyReference(Object receiver, Class owner, String name, String signature, int flags) {
        // Only the lowest bit of flags is used, and it becomes the superclass's boolean, so flags
        // 3 passes true and flags 2 passes false.
        super(receiver, owner, name, signature, (flags & 1) == 1);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;

        if (other instanceof AbstractPropertyReference) {
            AbstractPropertyReference that = (AbstractPropertyReference) other;

            return getOwner().equals(that.getOwner()) &&
                    getName().equals(that.getName()) &&
                    getSignature().equals(that.getSignature()) &&
                    Intrinsics.areEqual(getBoundReceiver(), that.getBoundReceiver());
        } else if (other instanceof KProperty) {
            return other.equals(compute());
        }

        return false;
    }

    @Override
    public int hashCode() {
        return (getOwner().hashCode() * 31 + getName().hashCode()) * 31 + getSignature().hashCode();
    }

    @SinceKotlin(version = "1.1")
    @Override
    public KProperty getReflected() {
        return (KProperty) super.getReflected();
    }

    @Override
    public String toString() {
        KCallable reflected = compute();
        if (reflected != this) {
            return reflected.toString();
        }

        return "property " + getName() + " (Kotlin reflection is not available)";
    }
}
