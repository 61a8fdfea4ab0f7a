/*
 * Presenter contract that adds a family-list request and redeclares detach.
 */
package unnamed;

public interface FamilyListSource extends BasePresenter2 {

    void getFamilyList();

    @Override
    void detach();
}
