/*
 * Presenter contract for requesting paged child data and detaching from its view.
 */
package unnamed;

public interface ChildrenView extends BasePresenter2 {
    void getChildrenData(String sceneContentDisplayList, String dataTypeList, String sortType, String dataPageInfo, int pageSize);
    @Override
    void detach();
}
