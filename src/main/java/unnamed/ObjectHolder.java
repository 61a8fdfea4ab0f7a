/*
 * Mutable box holding a single Object value, null until assigned.
 */
package unnamed;

public class ObjectHolder {

    public Object value;

}
