/*
 * Creates objects by reflection, logging and returning null instead of throwing; create resolves a
 * name and hands the class to newInstance.
 */
package com.jaltalor.reflect;

import android.util.Log;

/**
 * Creates objects from class names or classes; any failure gives null.
 */
public class ClassFactory {

    public static Object create(String className) {
        if (className == null) {
            return null;
        }
        try {
            return newInstance(Class.forName(className));
        } catch (ClassNotFoundException e) {
            Log.w("ClassFactory", "create " + className, e);
            return null;
        }
    }

    public static Object newInstance(Class<?> type) {
        // Empty arrays select the public no-argument constructor.
        return newInstance(type, new Class[0], new Object[0]);
    }

    public static Object newInstance(Class<?> type, Class<?>[] parameterTypes, Object[] args) {
        if (type == null) {
            return null;
        }
        try {
            // getConstructor finds only public constructors with exactly these parameter types; an
            // exception thrown inside the constructor arrives wrapped and is caught as well.
            return type.getConstructor(parameterTypes).newInstance(args);
        } catch (ReflectiveOperationException | RuntimeException e) {
            Log.w("ClassFactory", "newInstance " + type, e);
            return null;
        }
    }
}
