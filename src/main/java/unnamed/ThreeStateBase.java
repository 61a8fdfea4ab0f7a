/*
 * ThreeStateTypeBase subclass whose only behaviour is calling the superclass constructor with 3.
 */
package unnamed;

public class ThreeStateBase extends ThreeStateTypeBase {
    public ThreeStateBase() {
        super(3);
    }
}
