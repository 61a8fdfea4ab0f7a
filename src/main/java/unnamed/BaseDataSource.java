package unnamed;

import android.net.Uri;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Base implementation for {@link DataSource}s.
 */
public abstract class BaseDataSource implements DataSource {

    public final boolean isNetwork;
    public final ArrayList<TransferListener> listeners;

    /**
     * Notify loops run up to this count instead of listeners.size(), so listeners must be added
     * only through addTransferListener.
     */
    public int listenerCount;
    @Nullable
    public DataSpec dataSpec;

    /**
     * @param isNetwork Whether the data source loads data through a network.
     */
    public BaseDataSource(boolean isNetwork) {
        this.isNetwork = isNetwork;
        listeners = new ArrayList<>(/* initialCapacity= */ 1);
    }

    @Override
    public final void addTransferListener(TransferListener listener) {
        Assertions.checkNotNull(listener);
        // A listener that is already registered is ignored, so it receives each event only once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
            listenerCount++;
        }
    }

    /**
     * Notifies listeners that data transfer for a {@code dataSpec} is about to start.
     *
     * @param dataSpec Describes the data being transferred.
     */
    public final void notifyTransferInitializing(DataSpec dataSpec) {
        // This does not store dataSpec. Byte and end notifications still need notifyTransferStart
        // first.
        for (int i = 0; i < listenerCount; i++) {
            listeners.get(i).onTransferInitializing(/* source= */ this, dataSpec, isNetwork);
        }
    }

    /**
     * Notifies listeners that data transfer for a {@code dataSpec} has started.
     *
     * @param dataSpec Describes the data being transferred.
     */
    public final void notifyTransferStart(DataSpec dataSpec) {
        // Stored here so notifyBytesTransferred and notifyTransferEnd can report the same spec.
        // They must not be called before this.
        this.dataSpec = dataSpec;
        for (int i = 0; i < listenerCount; i++) {
            listeners.get(i).onTransferStart(/* source= */ this, dataSpec, isNetwork);
        }
    }

    /**
     * Notifies listeners that bytes have been transferred.
     *
     * @param bytesTransferred The number of bytes transferred.
     */
    public final void notifyBytesTransferred(int bytesTransferred) {
        // Assumes an open transfer. dataSpec is cast to non-null without a check.
        DataSpec dataSpec = Util.castNonNull(this.dataSpec);
        for (int i = 0; i < listenerCount; i++) {
            listeners.get(i).onBytesTransferred(
                    /* source= */ this, dataSpec, isNetwork, bytesTransferred);
        }
    }

    /**
     * Notifies listeners that the transfer is ending.
     */
    public final void notifyTransferEnd() {
        DataSpec dataSpec = Util.castNonNull(this.dataSpec);
        for (int i = 0; i < listenerCount; i++) {
            listeners.get(i).onTransferEnd(/* source= */ this, dataSpec, isNetwork);
        }
        // Cleared only after every listener has run. The next transfer needs another
        // notifyTransferStart.
        this.dataSpec = null;
    }

    @Override
    public abstract void close() throws IOException;

    @Override
    public Map<String, List<String>> getResponseHeaders() {
        return DataSourceDefaults.$default$getResponseHeaders(this);
    }

    @Override
    @Nullable
    public abstract Uri getUri();

    @Override
    public abstract long open(DataSpec dataSpec) throws IOException;

    @Override
    public abstract int read(byte[] buffer, int offset, int readLength) throws IOException;

}
