/*
 * Base for Kotlin references to a mutable property that takes no arguments. invoke returns the
 * current value through get, and computeReflected hands back this same object, so the reference
 * serves as its own reflected property.
 */
package unnamed;

import kotlin.SinceKotlin;
import kotlin.jvm.internal.MutablePropertyReference;
import kotlin.reflect.KCallable;
import kotlin.reflect.KMutableProperty0;

public abstract class MutablePropertyReference0 extends MutablePropertyReference implements KMutableProperty0 {
   @SinceKotlin(
      version = "1.4"
   )
   public MutablePropertyReference0(Object receiver, Class owner, String name, String signature, int flags) {
      super(receiver, owner, name, signature, flags);
   }

   @Override
   public KCallable computeReflected() {
      // Registers this reference with ReflectionHelper and returns itself as the reflected callable.
      ReflectionHelper.mutableProperty0(this);
      return this;
   }

   @Override
   public Object invoke() {
      return this.get();
   }
}
