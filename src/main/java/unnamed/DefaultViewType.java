/*
 * Item type whose constructor always passes the fixed value 1 to BaseItemType.
 */
package unnamed;

public class DefaultViewType extends BaseItemType {

    public DefaultViewType() {
        super(1);
    }
}
