/*
 * Widget subclass that only fixes its type code at 2.
 */
package unnamed;

public class Type2Item extends AbstractWidget
{
    public Type2Item()
    {
        super(2);
    }
}
