/*
 * getData takes no arguments and returns nothing; the presenter lifecycle comes from
 * BasePresenter2.
 */
package unnamed;

/**
 * Presenter contract of HomePresenter2: loads the home data when asked.
 */
public interface DataSource2 extends BasePresenter2 {
    void getData();
}
