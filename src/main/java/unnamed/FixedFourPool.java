/*
 * An AbstractWidget whose constructor always passes 4 to its parent.
 */
package unnamed;

public class FixedFourPool extends AbstractWidget {
    public FixedFourPool() {
        super(4);
    }
}
