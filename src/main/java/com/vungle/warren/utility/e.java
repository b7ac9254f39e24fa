package com.vungle.warren.utility;

import java.io.File;
import java.lang.reflect.Method;

/**
 * Reflection helpers of the split-install dex loading.
 */
public class e {
    /**
     * Calls the target's method name(type1, File, type3) through reflection, looking in its class
     * and the classes above it; returns what the method returns.
     */
    public static Object H0(Object target, String name, Class<?> type1, Object arg1, File arg2, Class<?> type3, Object arg3) {
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Method method = c.getDeclaredMethod(name, type1, File.class, type3);
                method.setAccessible(true);
                return method.invoke(target, arg1, arg2, arg3);
            } catch (NoSuchMethodException e) {
                // look in the superclass
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Failed to invoke " + name, e);
            }
        }
        throw new IllegalStateException("Method " + name + " not found in " + target.getClass());
    }

    /**
     * Calls the class's static isDexOptNeeded(path) through reflection.
     */
    public static Object I0(Class<?> dexFileClass, String path) {
        try {
            return dexFileClass.getDeclaredMethod("isDexOptNeeded", String.class).invoke(null, path);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Failed to invoke isDexOptNeeded", e);
        }
    }
}
