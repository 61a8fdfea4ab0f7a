/*
 * Holds one shared integer constant, VALUE, fixed at 2.
 */
package unnamed;

public final class Constants {

    public static final int VALUE = 2;
}
