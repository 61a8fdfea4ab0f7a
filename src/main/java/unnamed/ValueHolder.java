/*
 * Mutable box with one untyped public field, letting code share or return a value by reference.
 */
package unnamed;

public class ValueHolder {
    public Object value;
}
