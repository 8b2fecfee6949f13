package unnamed;

import kotlin.reflect.KClass;

/**
 * Kotlin class reference as handed out by {@link ReflectionFactory} and {@link ReflectionHelper}.
 */
public interface KClassType extends KClass<Object> {
}
