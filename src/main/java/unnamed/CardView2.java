package unnamed;

import com.tmall.wireless.tangram3.structure.BaseCell;

import java.util.List;

/**
 * Page view for cards and cells: scroll, pin to top and refresh, plus the service registry from
 * AdapterContext.
 */
public interface CardView2 extends AdapterContext {

    /**
     * 放置Card
     *
     * @param card 待放置的Card
     */
    @Deprecated
    void replaceCard(CardItem old, CardItem card);

    /**
     * 放置Cell
     *
     * @param card    待放置的Card
     * @param cellIds 待放置的Cell
     */
    @Deprecated
    void replaceCells(CardItem card, List<BaseCell> cellIds);

    /**
     * 滚动到指定组件
     *
     * @param card 指定组件
     */
    void scrollToPosition(CardItem card);

    /**
     * 滚动到指定组件
     *
     * @param cell 指定组件
     */
    void scrollToPosition(BaseCell cell);

    /**
     * 组件置顶
     *
     * @param card 指定组件
     */
    void topPosition(CardItem card);

    /**
     * 组件置顶
     *
     * @param cell 指定组件
     */
    void topPosition(BaseCell cell);

    /**
     * 刷新页面数据
     */
    void refresh();

    /**
     * 刷新页面数据
     *
     * @param clearCache 是否清除缓存
     */
    void refresh(boolean clearCache);

    /**
     * These overrides repeat the AdapterContext signatures without changing them.
     */
    @Override
    boolean supportRx();

    /**
     * Register a service, which can be retrieved by calling {@link #getService(Class)}.
     */
    @Override
    <T> void register(Class<T> clz, T service);

    /**
     * Fetch a registered service.
     */
    @Override
    <T> T getService(Class<T> clz);
}
