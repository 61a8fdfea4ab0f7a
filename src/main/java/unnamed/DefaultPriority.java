/*
 * A BaseItemType whose constructor fixes its value at 1.
 */
package unnamed;

public class DefaultPriority extends BaseItemType {
    public DefaultPriority() {
        super(1);
    }
}
