/*
 * Declares loading the screen's data and fetching the user's info as separate calls.
 */
package unnamed;

/**
 * Presenter contract of the basic info screen.
 */
public interface UserContract extends BasePresenter2 {
    void getData();

    void getUserInfo();
}
