/*
 * Subclass of Kotlin's MutablePropertyReference0Impl that passes its receiver, owner class, name,
 * signature and flags unchanged to the superclass constructor.
 */
package unnamed;

import kotlin.SinceKotlin;
import kotlin.jvm.internal.MutablePropertyReference0Impl;

public class CallableReferenceAdapter extends MutablePropertyReference0Impl {
    @SinceKotlin(version = "1.4")
    public CallableReferenceAdapter(Object receiver, Class klass, String name, String signature, int flags) {
        super(receiver, klass, name, signature, flags);
    }
}
