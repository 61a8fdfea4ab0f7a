/*
 * Abstract item type that only passes its span size to BaseItemType.
 */
package unnamed;

public abstract class AbstractWidget extends BaseItemType {

    public AbstractWidget(int spanSize) {
        super(spanSize);
    }
}
