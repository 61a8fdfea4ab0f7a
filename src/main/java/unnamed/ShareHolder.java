/*
 * Holds one shareNew flag, set at construction and read through isShareNew.
 */
package unnamed;

public class ShareHolder {
    public boolean shareNew;

    public ShareHolder(boolean shareNew) {
        this.shareNew = shareNew;
    }

    public boolean isShareNew() {
        return this.shareNew;
    }
}
