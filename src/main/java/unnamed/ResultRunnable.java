/*
 * Runnable that, while holding the lock from CallbackHost.getLock(owner), passes the task's result
 * to the owner's listener, skipping delivery when no listener is set.
 */
package unnamed;

public final class ResultRunnable implements Runnable {

    public final CallbackHost owner;
    public final Task         task;

    public ResultRunnable(CallbackHost owner, Task task){
        this.owner = owner;
        this.task  = task;
    }

    @Override
    public final void run() {
        synchronized (CallbackHost.getLock(owner)) {
            if (null != CallbackHost.getListener(owner)) {
                CallbackHost.getListener(owner).onSuccess(task.getResult());
            }
        }
    }
}
