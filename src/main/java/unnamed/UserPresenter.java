/*
 * Presenter over a ContentView, handed to BasePresenter3 at construction, implementing
 * UserContract's getData and getUserInfo.
 */
package unnamed;

public class UserPresenter extends BasePresenter3<ContentView> implements UserContract {


    public UserPresenter(ContentView tView) {
        super(tView);
    }

    @Override
    public void getData() {

    }

    @Override
    public void getUserInfo() {

    }
}
