package unnamed;

/**
 * 轮播item被选中及滚动等事件的回调
 */
public interface BannerPageListener {
    /**
     * 轮播中的item被选中了
     *
     * @param index 被选中的item的下标
     */
    void onItemPositionInBanner(int index);

    /**
     * 轮播的滚动状态改变
     *
     * @param state 滚动状态
     */
    void onPageScrollStateChanged(int state);

    /**
     * Adds the adapter's item count to the usual page scroll values.
     */
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels, int pAdapterCount);

    void onPageSelected(int position);

}
