/*
 * Pairs a throwable with a flag that tells whether error UI should be suppressed; the one-argument
 * constructor sets it false. It also holds a mutable execution-scope object that starts null until
 * setExecutionScope is called.
 */
package unnamed;

public class ThrowableWrapper {

    public final boolean suppressErrorUi;
    public final Throwable throwable;
    public Object executionScope;


    public ThrowableWrapper(Throwable t) {
        throwable = t;
        suppressErrorUi = false;
    }

    public ThrowableWrapper(Throwable t, boolean suppress) {
        throwable = t;
        suppressErrorUi = suppress;
    }

    public Object getExecutionScope() {
        return executionScope;
    }


    public Throwable getThrowable() {
        return throwable;
    }

    public boolean isSuppressErrorUi() {
        return suppressErrorUi;
    }

    public void setExecutionScope(Object obj) {
        this.executionScope = obj;
    }


}
