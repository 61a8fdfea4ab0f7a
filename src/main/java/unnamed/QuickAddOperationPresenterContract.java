/*
 * Declares loading the custom operation screen's data and saving the typed operation.
 */
package unnamed;

/**
 * Presenter of the custom operation screen.
 */
public interface QuickAddOperationPresenterContract extends BasePresenter2 {
    void getData();

    void quickAddOperateSave();
}
