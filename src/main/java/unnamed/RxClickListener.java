/*
 * Click listener and main-thread disposable that forwards the stored ViewValueAnimator to an
 * RxJava observer on each click until disposed.
 */
package unnamed;

import android.view.View;

import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

public class RxClickListener extends MainThreadDisposable implements View.OnClickListener {

    public ViewValueAnimator exposureEvent;
    public Observer<? super ViewValueAnimator> observer;

    public RxClickListener(ViewValueAnimator view, Observer<? super ViewValueAnimator> observer) {
        this.exposureEvent = view;
        this.observer = observer;
    }

    public void setRxClickExposureEvent(ViewValueAnimator exposureEvent) {
        this.exposureEvent = exposureEvent;
    }

    @Override
    public void onClick(View v) {
        // Clicks after disposal are dropped, so the observer gets no further onNext.
        if (!isDisposed()) {
            observer.onNext(exposureEvent);
        }
    }

    @Override
    public void onDispose() {
        // Clears the click listener on the view from getArg1, so exposureEvent must be set by
        // then.
        exposureEvent.getArg1().setOnClickListener(null);
    }

    public void setObserver(Observer<? super ViewValueAnimator> observer) {
        this.observer = observer;
    }

}
