/*
 * Creates DefaultHttpDataSource instances for ExoPlayer's HttpDataSource.BaseFactory. Each
 * instance gets the stored URI string, timeouts, cross-protocol redirect setting and the factory's
 * default request properties. The shorter constructors fill in AppConstants.DEFAULT_URI, no
 * listener, 8000 ms connect and read timeouts, and no cross-protocol redirects. An optional
 * TransferListener is attached to every created source.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.upstream.HttpDataSource;

/**
 * Factory that produces {@link DefaultHttpDataSource} instances.
 */
public final class DefaultHttpDataSourceFactory extends HttpDataSource.BaseFactory {

    public final String uri;
    public final int connectTimeoutMillis;
    public final int readTimeoutMillis;
    public final boolean allowCrossProtocolRedirects;
    @Nullable
    public final TransferListener transferListener;

    public DefaultHttpDataSourceFactory() {
        this(AppConstants.DEFAULT_URI);
    }

    public DefaultHttpDataSourceFactory(String uri) {
        this(uri, null);
    }

    /**
     * @param listener An optional listener.
     */
    public DefaultHttpDataSourceFactory(String uri, @Nullable TransferListener listener) {
        // Defaults: 8000 ms for both the connect and read timeouts, and no redirects between
        // protocols.
        this(uri, listener, 8000, 8000, false);
    }

    public DefaultHttpDataSourceFactory(
            String uri, int connectTimeoutMillis, int readTimeoutMillis, boolean allowCrossProtocolRedirects) {
        this(uri, null, connectTimeoutMillis, readTimeoutMillis, allowCrossProtocolRedirects);
    }

    /**
     * @param listener An optional listener.
     */
    public DefaultHttpDataSourceFactory(
            String uri,
            @Nullable TransferListener listener,
            int connectTimeoutMillis,
            int readTimeoutMillis,
            boolean allowCrossProtocolRedirects) {
        // The URI goes through Checks.checkNotEmpty before being stored.
        this.uri = Checks.checkNotEmpty(uri);
        this.transferListener = listener;
        this.connectTimeoutMillis = connectTimeoutMillis;
        this.readTimeoutMillis = readTimeoutMillis;
        this.allowCrossProtocolRedirects = allowCrossProtocolRedirects;
    }

    @Override
    public DefaultHttpDataSource createDataSourceInternal(HttpDataSource.RequestProperties defaultRequestProperties) {
        DefaultHttpDataSource dataSource = new DefaultHttpDataSource(
                uri,
                connectTimeoutMillis,
                readTimeoutMillis,
                allowCrossProtocolRedirects,
                defaultRequestProperties);
        if (transferListener != null) {
            // The same listener instance is added to every source this factory creates.
            dataSource.addTransferListener(transferListener);
        }
        return dataSource;
    }
}
