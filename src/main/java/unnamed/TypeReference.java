/*
 * Captures a generic type at runtime. The protected constructor reads the type argument from the
 * subclass's generic superclass, while the package constructor and the static factories wrap a
 * given Type. The canonical type, its raw class and its hash are computed once at construction.
 * Equality compares canonical types through Gson's internal helpers.
 */
package unnamed;

import com.google.gson.internal.$Gson$Preconditions;
import com.google.gson.internal.$Gson$Types;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class TypeReference<T> {

    final Type type;
    final Class<? super T> rawType;
    final int hash;

    protected TypeReference() {
        // getClass() is the concrete subclass. For StringListTypeReference this yields
        // ArrayList<String>, with raw type ArrayList.
        this.type = superclassTypeArgument(getClass());
        this.rawType = (Class<? super T>) $Gson$Types.getRawType(type);
        this.hash = type.hashCode();
    }

    TypeReference(Type type) {
        // A null type throws in checkNotNull before canonicalisation.
        this.type = $Gson$Types.canonicalize($Gson$Preconditions.checkNotNull(type));
        this.rawType = (Class<? super T>) $Gson$Types.getRawType(this.type);
        this.hash = this.type.hashCode();
    }

    static Type superclassTypeArgument(Class<?> subclass) {
        Type superclass = subclass.getGenericSuperclass();
        // A subclass that extends the raw TypeReference has a plain Class as its superclass, so
        // there is no type argument to read.
        if (superclass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }
        ParameterizedType parameterized = (ParameterizedType) superclass;
        return $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]);
    }

    public final Class<? super T> getRawType() {
        return rawType;
    }

    public final Type getType() {
        return type;
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }

    @Override
    public final boolean equals(Object o) {
        // Only the type is compared, so instances of different subclasses that capture the same
        // type are equal, which matches the cached hash.
        return o instanceof TypeReference
                && $Gson$Types.equals(type, ((TypeReference<?>) o).type);
    }

    @Override
    public final String toString() {
        return $Gson$Types.typeToString(type);
    }
    public static TypeReference<?> fromType(Type type) {
        return new TypeReference<>(type);
    }

    public static <T> TypeReference<T> fromClass(Class<T> type) {
        return new TypeReference<>(type);
    }
}
