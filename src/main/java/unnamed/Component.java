/*
 * Tracks whether a component is attached and runs the onAdded or onRemoved hook each time added()
 * or removed() changes that flag.
 */
package unnamed;

public abstract class Component {
    public boolean attached = false;

    public void onAdded() {}

    public void onRemoved() {}

    /**
     * A second add throws only when LogUtil2.isPrintLog() is true; otherwise the flag stays true
     * and onAdded runs again.
     */
    public void added() {
        if (this.attached && LogUtil2.isPrintLog()) {
            throw new IllegalStateException("Component can not be added more than once");
        } else {
            this.attached = true;
            this.onAdded();
        }
    }

    /**
     * A double removal likewise throws only while logging is on; the flag is cleared before
     * onRemoved runs.
     */
    public void removed() {
        if (!this.attached && LogUtil2.isPrintLog()) {
            throw new IllegalStateException("Component can not be removed more than once");
        } else {
            this.attached = false;
            this.onRemoved();
        }
    }
}
