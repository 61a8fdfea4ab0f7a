/*
 * updateNickName receives the text to store; detach comes from BasePresenter2.
 */
package unnamed;

/**
 * Presenter contract of the nickname screen.
 */
public interface ChangeNamePresenterContract extends BasePresenter2 {
    void updateNickName(String nickName);
}
