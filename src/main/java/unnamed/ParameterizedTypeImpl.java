/*
 * Wraps an existing parameterized type and replaces only its type arguments.
 * getActualTypeArguments returns the array given to the constructor, while the owner and raw types
 * come from the wrapped type.
 */
package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public final class ParameterizedTypeImpl implements ParameterizedType {
    public final ParameterizedType type;
    public final Type[] typeArguments;

    public ParameterizedTypeImpl(ParameterizedType type, Type[] typeArguments) {
        this.type = type;
        this.typeArguments = typeArguments;
    }

    @Override // java.lang.reflect.ParameterizedType
    public final Type[] getActualTypeArguments() {
        // The stored array itself is returned, so a caller that changes it changes this object.
        return this.typeArguments;
    }

    @Override // java.lang.reflect.ParameterizedType
    public final Type getOwnerType() {
        return this.type.getOwnerType();
    }

    @Override // java.lang.reflect.ParameterizedType
    public final Type getRawType() {
        return this.type.getRawType();
    }
}
