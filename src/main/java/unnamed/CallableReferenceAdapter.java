package unnamed;

import kotlin.SinceKotlin;

/**
 * Only forwards its arguments to the superclass constructor.
 */
public class CallableReferenceAdapter extends ReflectivePropertyReference {
    @SinceKotlin(version = "1.4")
    public CallableReferenceAdapter(Object receiver, Class klass, String name, String signature, int flags) {
        super(receiver, klass, name, signature, flags);
    }
}
