/*
 * initFragment carries no arguments, so the tab must take the home's detail from HomeManager
 * itself.
 */
package unnamed;

/**
 * The home tab as its presenter sees it: the loading feedback, and initFragment to rebuild the room
 * tabs once the current home's detail is in HomeManager.
 */
public interface HomeView2 extends LoadingView3 {
    void initFragment();
}
