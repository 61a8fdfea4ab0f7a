/*
 * A presenter contract that loads classifications and can be detached.
 */
package unnamed;

public interface ClassifyPresenter2 extends BasePresenter2 {
    void getClassify();

    @Override
    void detach();
}
