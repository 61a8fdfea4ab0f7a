/*
 * Presenter contract for loading data, with a refresh flag, plus detach.
 */
package unnamed;

public interface DataPresenter extends BasePresenter2 {
    void getData(boolean refresh);
    @Override
    void detach();
}
