/*
 * Hands a newly created fragment lifecycle delegate to its owning controller, then replays the
 * controller's stored state to every queued state callback and clears both the queue and the
 * stored state.
 */
package unnamed;

import java.util.Iterator;

public final class DelegateCreatedListener implements OnDelegateCreatedListener {

    //指向外部类
    public final LifecycleController owner;

    public DelegateCreatedListener(LifecycleController lifecycleController) {
        owner = lifecycleController;
    }

    @Override
    public final void onDelegateCreated(FragmentLifecycleCallbacks fragmentLifecycleCallbacks) {
        //设置被观察者
        LifecycleController.setDelegate(owner, fragmentLifecycleCallbacks);
        //执行 onStateChanged 方法
        Iterator iterator = LifecycleController.getCallbacks(owner).iterator();
        while (iterator.hasNext()) {
            LifecycleController.StateCallback stateCallback = (LifecycleController.StateCallback) iterator.next();
            stateCallback.onStateChanged(LifecycleController.getState(owner));
        }
        //删除回调
        LifecycleController.getCallbacks(owner).clear();
        //删除状态
        LifecycleController.setState(owner, null);
    }
}
