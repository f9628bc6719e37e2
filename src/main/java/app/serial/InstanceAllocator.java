/*
 * Creates instances without running the constructors of the given class, trying two reflective
 * routes in turn. allocate first uses sun.misc.Unsafe, reached through its private theUnsafe
 * field, and falls back to the hidden newInstance of ObjectStreamClass when that route yields
 * null. Each route turns any exception into null, so allocate throws only when both routes fail.
 */
package app.serial;

import com.taboola.android.utils.l_2;

import java.io.ObjectStreamClass;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Allocates objects while bypassing their constructors.
 */
public class InstanceAllocator {
    private static final String logTag = "h";

    private Object allocateWithUnsafe(Class clazz)  {
        try {
            Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
            Field f = unsafeClass.getDeclaredField("theUnsafe");
            f.setAccessible(true);
            Object unsafe = f.get(null);
            Method allocateInstance = unsafeClass.getMethod("allocateInstance", Class.class);
            // Runs after the reflective lookups, so its exception is caught below and an interface
            // or abstract class gives null instead of propagating.
            checkInstantiable(clazz);
            return allocateInstance.invoke(unsafe, clazz);
        } catch (Exception e) {
            l_2.a(logTag, "Failed to allocate by using allocateInstance");
            return null;
        }
    }

    private Object allocateWithObjectStreamClass(Class clazz)  {
        try {
            Method getConstructorId = ObjectStreamClass.class.getDeclaredMethod("getConstructorId", Class.class);
            getConstructorId.setAccessible(true);
            // The id of Object's no-arg constructor is used, so only Object's constructor runs and
            // none declared by clazz or its superclasses.
            int constructorId = (Integer) getConstructorId.invoke(null, Object.class);
            Method newInstance = ObjectStreamClass.class.getDeclaredMethod("newInstance", Class.class, int.class);
            newInstance.setAccessible(true);
            checkInstantiable(clazz);
            return newInstance.invoke(null, clazz, constructorId);
        } catch (Exception e) {
            l_2.a(logTag, "Failed to allocate by using newInstance of ObjectStreamClass");
            return null;
        }
    }

    private void checkInstantiable(Class clazz) {
        int modifiers = clazz.getModifiers();
        if (Modifier.isInterface(modifiers)) {
            throw new UnsupportedOperationException("Interface can't be instantiated! Interface name: "
                    + clazz.getName());
        } else if (Modifier.isAbstract(modifiers)) {
            throw new UnsupportedOperationException("Abstract class can't be instantiated! Class name: "
                    + clazz.getName());
        }
    }

    /**
     * Returns only fields declared directly on the runtime class of obj, not inherited ones; a
     * null obj or any other failure sends the message to l_2.b and returns null.
     */
    public Field[] getDeclaredFields2(Object obj) {
        try {
            return obj.getClass().getDeclaredFields();
        } catch (Exception ex) {
            l_2.b(logTag, ex.getLocalizedMessage());
        }
        return null;
    }

    public Object allocate(Class clazz) throws Exception {
        Object instance = allocateWithUnsafe(clazz);
        if (instance == null) {
            instance = allocateWithObjectStreamClass(clazz);
        }
        if (instance == null) {
            throw new Exception("Cannot allocate " + clazz);
        }
        return instance;
    }
}
