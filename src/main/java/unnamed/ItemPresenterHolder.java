/*
 * Hands a CellData straight to its ComponentBase superclass.
 */
package unnamed;

public class ItemPresenterHolder extends ComponentBase<CellData> {

    public ItemPresenterHolder(CellData wrapper) {
        super(wrapper);
    }
}
