package unnamed;

/**
 * 翻页管理器
 */
public interface Pager {
    /**
     * 获取总页数
     */
    int getTotalPage();

    /**
     * 切换到对应的页
     */
    void switchTo(int page);

    /**
     * 获取当前显示的页码
     */
    int getCurrentIndex();
}
