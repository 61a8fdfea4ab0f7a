/*
 * Points the router's static context at the given Application so each test's navigation starts on
 * its own Application.
 */
package com.quavador.xtsmart;

import android.app.Application;

import java.lang.reflect.Field;

/**
 * ARouter keeps the Application it was first initialised with for the whole JVM, while Robolectric
 * makes a new Application for each test: without this, what the router starts in a later test is
 * started on an earlier test's Application.
 */
public final class RouterOnThisApp {
    private RouterOnThisApp() {
    }

    public static void use(Application app) {
        try {
            // The class and field are looked up by name, so if either is renamed the lookup fails
            // and setup stops with an IllegalStateException.
            Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            // The field is static, so set() ignores its first argument and the new Application
            // takes effect for every later navigation.
            context.set(null, app);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
