/*
 * Presenter bound to a HomeView3; only the view reaches BasePresenter3, and getData has an empty
 * body.
 */
package unnamed;

import android.app.Activity;

public class HomePresenter2 extends BasePresenter3<HomeView3> implements DataSource2 {
    public HomePresenter2(HomeView3 view, Activity activity) {
        super(view);
    }

    @Override
    public void getData() {
    }

}
