/*
 * Subclasses Kotlin's FunctionReference to build function references, without a bound receiver in
 * the first two constructors and with one in the last; each constructor forwards its arguments to
 * the matching superclass constructor.
 */
package unnamed;

import kotlin.jvm.internal.CallableReference;
import kotlin.jvm.internal.ClassBasedDeclarationContainer;
import kotlin.jvm.internal.FunctionReference;
import kotlin.reflect.KClass;
import kotlin.reflect.KDeclarationContainer;

import kotlin.SinceKotlin;

public class ReflectedCallable extends FunctionReference {
    public ReflectedCallable(int arity, KDeclarationContainer container, String name, String descriptor) {
        // The container must be class-based or the cast throws ClassCastException; the flags
        // argument is 0 when the container is a KClass and 1 for any other container.
        super(arity, CallableReference.NO_RECEIVER, ((ClassBasedDeclarationContainer) container).getJClass(), name, descriptor, !(container instanceof KClass) ? 1 : 0);
    }

    @SinceKotlin(version = "1.4")
    public ReflectedCallable(int arity, Class owner, String name, String descriptor, int flags) {
        super(arity, CallableReference.NO_RECEIVER, owner, name, descriptor, flags);
    }

    @SinceKotlin(version = "1.4")
    public ReflectedCallable(int arity, Object receiver, Class owner, String name, String descriptor, int flags) {
        super(arity, receiver, owner, name, descriptor, flags);
    }
}
