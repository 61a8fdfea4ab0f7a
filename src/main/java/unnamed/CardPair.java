/*
 * Holds a CellData item paired with a supporting CellData through the base class.
 */
package unnamed;

/**
 * Cell Pair 静态数据对的集合
 */
public class CardPair extends AbstractCellSupport<CellData,CellData> {


  public CardPair(CellData item, CellData supportView) {
    super(item, supportView);
  }
}
