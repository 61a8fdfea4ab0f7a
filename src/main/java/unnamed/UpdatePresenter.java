/*
 * A presenter contract for update checks, downloads, dialogs and about-us information.
 */
package unnamed;

public interface UpdatePresenter extends BasePresenter2 {
    void isUpdate();

    void showDialog();

    void downloadVersionUpdate();

    void getAboutUs();

    @Override
    void detach();

}
