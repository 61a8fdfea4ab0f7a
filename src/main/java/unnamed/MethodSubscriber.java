/*
 * Binds a named, tagged subscriber to a target object's method, looked up by name at construction,
 * and calls that method with an Operation on dispatch.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class MethodSubscriber {

    @NonNull
    public final String name;
    public final String tag;
    @NonNull
    public final Object target;
    public final Method method;

    public MethodSubscriber(@NonNull String name, String tag, @NonNull Object target, String method) {
        this.name = name;
        this.tag = tag;
        this.target = target;
        this.method = ReflectionUtils.findMethodByName(method, target);
    }

    public final void dispatch(@NonNull Operation operation) {
        // When no method was found, dispatch does nothing; reflection failures are printed and not
        // rethrown.
        if (method != null) {
            try {
                method.invoke(target, operation);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }

}
