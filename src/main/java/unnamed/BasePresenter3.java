/*
 * Subclasses must add each Call to calls or requests and each subscription to disposables. They
 * must also test the view for null in callbacks, because answers may come after detach.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import retrofit2.Call;

/**
 * Base of the app's presenters: holds the screen (under the three names the presenters use) and
 * the requests and subscriptions started for it; detach cancels them and lets the screen go.
 */
public class BasePresenter3<V extends LoadingView3> implements BasePresenter2 {
    /**
     * Uses the simple name of the runtime subclass, for example ClassifyPresenterImpl, so each
     * presenter logs under its own name.
     */
    public final String TAG = getClass().getSimpleName();
    public V view;
    public V mView;
    public V loadingView;
    public List<Call> calls = new ArrayList<>();
    public List<Call> requests = new ArrayList<>();
    public CompositeDisposable disposables = new CompositeDisposable();

    public BasePresenter3(V view) {
        this.view = view;
        this.mView = view;
        this.loadingView = view;
    }

    @Override
    public void detach() {
        for (Call call : calls) {
            call.cancel();
        }
        for (Call call : requests) {
            call.cancel();
        }
        calls.clear();
        requests.clear();
        // clear disposes every subscription but leaves the container usable for new ones, unlike
        // dispose.
        disposables.clear();
        view = null;
        mView = null;
        loadingView = null;
    }
}
