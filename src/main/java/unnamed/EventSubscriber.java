/*
 * Delivers an event to one of two targets fixed at construction: a method looked up by name on a
 * target object, or an EventHandler. dispatch invokes the reflected method when the lookup found
 * one and otherwise calls the handler. A reflection failure is printed and the event goes no
 * further, and with neither target set the event is dropped.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class EventSubscriber {
    public final EventHandler listener;
    public final Method method;
    @NonNull
    public final String eventName;
    @NonNull
    public final Object target;
    public final String tag;

    public EventSubscriber(@NonNull String eventName, String tag, @NonNull Object target, String methodName) {
        this.eventName = eventName;
        this.tag = tag;
        this.target = target;
        this.method = ReflectionUtil2.findMethodByName(methodName, target);
        this.listener = null;
    }

    public EventSubscriber(String eventName, EventHandler eventHandler) {
        this.eventName = eventName;
        this.tag = null;
        this.target = null;
        this.method = null;
        this.listener = eventHandler;
    }

    public final void dispatch(@NonNull Event2 event2) {
        Method method = this.method;
        if (method != null) {
            try {
                method.invoke(this.target, event2);
                return;
            } catch (IllegalAccessException | InvocationTargetException e) {
                e.printStackTrace();
                return;
            }
        }
        EventHandler eventHandler = this.listener;
        if (eventHandler != null) {
            eventHandler.handleEvent(event2);
        }
    }
}
