/*
 * Factory that turns Java classes, lambdas and callable references into Kotlin reflection objects,
 * and renders a lambda's function type as a readable string. Class and package requests get new
 * reference wrappers, while the two reference methods return their argument unchanged under the
 * reflection interface type.
 */
package unnamed;

import kotlin.jvm.internal.ClassReference;
import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.PackageReference;
import kotlin.reflect.KClass;
import kotlin.reflect.KDeclarationContainer;
import kotlin.reflect.KFunction;
import kotlin.reflect.KMutableProperty0;
import kotlin.jvm.internal.Lambda;

import kotlin.SinceKotlin;

public class ReflectionFactory {
    @SinceKotlin(version = "1.1")
    public String renderType(Lambda f) {
        // Delegates to renderLambdaName, which renders the lambda's function type as a string.
        return this.renderLambdaName(f);
    }

    public KDeclarationContainer createPackage(Class jClass, String moduleName) {
        return new PackageReference(jClass, moduleName);
    }

    public KClass createClass(Class jClass) {
        return new ClassReference(jClass);
    }

    @SinceKotlin(version = "1.3")
    public String renderLambdaName(FunctionBase f) {
        // Uses the first generic interface of the lambda's class;
        // "kotlin.jvm.functions.Function1<java.lang.String, kotlin.Unit>" becomes
        // "Function1<java.lang.String, kotlin.Unit>", and other names are returned whole.
        String result = f.getClass().getGenericInterfaces()[0].toString();
        return result.startsWith("kotlin.jvm.functions.") ? result.substring("kotlin.jvm.functions.".length()) : result;
    }

    /**
     * A FunctionReference already implements KFunction, so it is returned as is.
     */
    public KFunction typeParameter(FunctionReference function) {
        return function;
    }

    /**
     * The property reference is returned unchanged, typed as KMutableProperty0.
     */
    public KMutableProperty0 functionType(MutablePropertyReference0 property) {
        return property;
    }
}
