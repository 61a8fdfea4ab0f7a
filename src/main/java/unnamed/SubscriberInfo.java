/*
 * Describes a subscriber class, its subscriber methods, and superclass subscriber info.
 */
package unnamed;

public interface SubscriberInfo {

    SubscriberInfo getSuperSubscriberInfo();

    boolean shouldCheckSuperclass();

    Class<?> getSubscriberClass();

    SubscriberMethod[] getSubscriberMethods();
}
