/*
 * Wraps a Java class so that two instances are equal, and hash alike, exactly when they wrap the
 * same class; toString notes that reflection is unavailable.
 */
package unnamed

@SinceKotlin("1.1")
public class ClassReference(override val jClass: Class<*>, moduleName: String) : ClassBasedDeclarationContainer {
    override fun equals(other: Any?) =
        other is ClassReference && jClass == other.jClass

    override fun hashCode() = jClass.hashCode()

    override fun toString() =
        jClass.toString() + " (Kotlin reflection is not available)"
}
