/*
 * Holds one ReflectionFactory chosen at class load and routes Kotlin reflection requests to it.
 * The static block tries to instantiate kotlin.reflect.jvm.internal.ReflectionFactoryImpl by name.
 * It falls back to a plain ReflectionFactory when that class is missing or cannot be created or
 * cast. Each static method then passes its argument to the shared factory.
 */
package unnamed;

import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.FunctionReference;
import kotlin.reflect.KClass;
import kotlin.reflect.KDeclarationContainer;
import kotlin.reflect.KFunction;
import kotlin.reflect.KMutableProperty0;
import kotlin.jvm.internal.Lambda;

public class ReflectionHelper {
    public static final ReflectionFactory factory;
    public static final KClass[] emptyKClasses;

    static {
        ReflectionFactory factory1 = null;
        try {
            factory1 = (ReflectionFactory) Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance();
        } catch (ClassCastException | ClassNotFoundException | InstantiationException | IllegalAccessException ignored) {
        }
        if (factory1 == null) {
            factory1 = new ReflectionFactory();
        }
        factory = factory1;
        emptyKClasses = new KClass[0];
    }

    public static KClass getOrCreateKotlinClass(Class clss) {
        return factory.createClass(clss);
    }

    /**
     * Passes r to the factory's typeParameter and returns r itself as the KFunction.
     * mutableProperty0 below likewise returns its argument after calling functionType.
     */
    public static KFunction function(FunctionReference r) {
        factory.typeParameter(r);
        return r;
    }

    public static KMutableProperty0 mutableProperty0(MutablePropertyReference0 r) {
        factory.functionType(r);
        return r;
    }

    @kotlin.SinceKotlin(version = "1.1")
    public static String renderLambdaToString(Lambda lambda) {
        return factory.renderType(lambda);
    }

    @kotlin.SinceKotlin(version = "1.3")
    public static String renderType(FunctionBase tr) {
        return factory.renderLambdaName(tr);
    }

    @kotlin.SinceKotlin(version = "1.4")
    public static KDeclarationContainer getOrCreateKotlinPackage(Class clss) {
        return factory.createPackage(clss, "");
    }
}
