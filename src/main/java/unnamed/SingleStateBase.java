/*
 * AbstractWidget subclass whose only behaviour is calling the superclass constructor with 1.
 */
package unnamed;

public class SingleStateBase extends AbstractWidget {
    public SingleStateBase() {
        super(1);
    }
}
