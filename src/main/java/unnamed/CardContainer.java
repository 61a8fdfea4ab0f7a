package unnamed;

import java.util.List;

/**
 * These methods extend ParseContext, and the service and Rx methods below redeclare its members.
 */
public interface CardContainer extends ParseContext {


  /**
   * The meaning of diffNew is left to implementations.
   */
  void refresh(boolean diffNew);

  void refresh();

  /**
   * 某个 Card滚到内容顶部
   * @param cardViewType
   */
  void topPosition(CardViewType cardViewType);

  /**
   * 某个子Item滚到内容顶部
   * @param dataSource
   */
  void topPosition(CellData dataSource);

  /**
   * 滚轴滚到某个位置
   * @param cardViewType
   */
  void scrollToPosition(CardViewType cardViewType);

  /**
   * 滚轴滚到某个位置
   * @param dataSource
   */
  void scrollToPosition(CellData dataSource);

  /**
   * Redeclared from ParseContext without changing its signature.
   */
  @Override
  boolean supportRx();

  @Override
  <T> T getService(Class<T> serviceClass);

  @Override
  <T> void register(Class<T> serviceClass, T service);

  /**
   * replace card, target card data replace newCardViewType's data
   * @param targetCard
   * @param newCardViewType
   */
  @Deprecated
  void replaceCard(CardViewType targetCard,CardViewType newCardViewType);

  /**
   * all cells replace target card's cell
   * @param targetCard
   * @param cells
   */
  @Deprecated
  void replaceCells(CardViewType targetCard,List<CellData> cells);



}
