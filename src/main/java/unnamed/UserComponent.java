/*
 * Presenter contract that fetches user information and can be detached.
 */
package unnamed;

public interface UserComponent extends BasePresenter2 {
    void getUserInfo();

    @Override
    void detach();
}
