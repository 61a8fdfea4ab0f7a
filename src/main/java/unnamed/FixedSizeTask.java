/*
 * ThreeStateTypeBase subclass that only passes 1 to the base constructor.
 */
package unnamed;

public class FixedSizeTask extends ThreeStateTypeBase {

    public FixedSizeTask() {
        super(1);
    }
}
