package unnamed;

import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.PackageReference;
import kotlin.reflect.KDeclarationContainer;
import kotlin.reflect.KFunction;
import kotlin.reflect.KMutableProperty0;
import kotlin.jvm.internal.Lambda;

import kotlin.SinceKotlin;

public class ReflectionFactory {
    @SinceKotlin(version = "1.1")
    public String o00o00oo(Lambda f) {
        // Delegates to o0oo00oo, which renders the lambda's function type as a string.
        return this.o0oo00oo(f);
    }

    public KDeclarationContainer o00oo(Class jClass, String moduleName) {
        // Each call creates a new reference object; nothing is cached.
        return new PackageReference(jClass, moduleName);
    }

    public KClassType o0o0o(Class jClass) {
        return new ClassReference(jClass);
    }

    @SinceKotlin(version = "1.3")
    public String o0oo00oo(wv1 f) {
        // Reads the first generic interface of the lambda class, e.g.
        // "kotlin.jvm.functions.Function1<...>" becomes "Function1<...>".
        String result = f.getClass().getGenericInterfaces()[0].toString();
        return result.startsWith("kotlin.jvm.functions.") ? result.substring("kotlin.jvm.functions.".length()) : result;
    }

    public KFunction o0o0o00o0o00oo(FunctionReference function) {
        return function;
    }

    public KMutableProperty0 o0oo00o0ooo(ReflectivePropertyReference property) {
        return property;
    }
}
