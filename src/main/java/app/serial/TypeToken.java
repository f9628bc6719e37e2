/*
 * Records the type argument written in an anonymous subclass such as new
 * TypeToken<List<String>>(){}, so a generic type is still known at runtime. The constructor
 * canonicalizes it with Gson's internal helpers, derives its raw class (List here) and caches its
 * hash. Equality and the text form both work on that type.
 */
package app.serial;

import com.taboola.android.utils.l_2;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Captures the generic type argument of an anonymous subclass.
 */
public abstract class TypeToken {
    private static final String logTag = "k";
    Type type;
    Class rawClass;
    final int hash;

    protected TypeToken() {
        try {
            // With no type argument, resolveSuperclassType throws, type stays null and the cached
            // hash becomes 0.
            type = resolveSuperclassType(getClass());
        } catch (Exception ex) {
            l_2.b(logTag, String.format("Failed to get type, exception = %s", ex.getLocalizedMessage()));
        }

        try {
            rawClass = com.google.gson.internal.$Gson$Types.getRawType(type);
        } catch (Exception ex) {
            l_2.b(logTag, String.format("Failed to get rawType, exception = %s", ex.getLocalizedMessage()));
        }
        hash = java.util.Objects.hashCode(type);
    }

    static Type resolveSuperclassType(Class<?> clazz) throws Exception {
        Type superclass = clazz.getGenericSuperclass();
        // A plain Class means the direct superclass has no type arguments, as with a raw subclass
        // or a subclass of a subclass.
        if (superclass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }
        ParameterizedType parameterizedType = (ParameterizedType) superclass;
        return com.google.gson.internal.$Gson$Types.canonicalize(parameterizedType.getActualTypeArguments()[0]);
    }

    public final Type getType() {
        return type;
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof TypeToken
                && com.google.gson.internal.$Gson$Types.equals(type, ((TypeToken) o).type);
    }

    @Override
    public final int hashCode() {
        return hash;
    }

    @Override
    public final String toString() {
        return com.google.gson.internal.$Gson$Types.typeToString(type);
    }


}
