/*
 * Cell support typed for Integer over CellData, adding nothing to its parent.
 */
package unnamed;

public class IntegerCellSupport extends AbstractCellSupport<Integer, CellData> {
    public IntegerCellSupport(int type, CellData model) {
        super(type, model);
    }
}
