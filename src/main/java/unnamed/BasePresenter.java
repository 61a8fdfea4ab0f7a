/*
 * Subclasses add each started Call to calls and check view for null in their callbacks, because a
 * response can arrive after detach.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * Base of the presenters that hold their screen as view and their requests in calls; detach
 * cancels the requests and lets the screen go.
 */
public class BasePresenter<V> implements BasePresenter2 {
    public V view;
    public List<Call> calls = new ArrayList<>();

    public BasePresenter(V view) {
        this.view = view;
    }

    @Override
    public void detach() {
        for (Call call : calls) {
            call.cancel();
        }
        // Only calls in the list at detach time are cancelled; clearing the list keeps it from
        // growing.
        calls.clear();
        view = null;
    }
}
