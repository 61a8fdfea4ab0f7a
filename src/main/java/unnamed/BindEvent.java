/*
 * Two shared instances stand for the bind and unbind events, and toString prints the name in the
 * form BDE{name='...'}.
 */
package unnamed;

/**
 * bind/unbind事件
 */
public class BindEvent {
    public static final BindEvent BIND = new BindEvent("bind");
    public static final BindEvent UNBIND = new BindEvent("unbind");

    public final String name;

    public BindEvent(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "BDE{" + "name='" + name + '\'' + '}';
    }
}
