package unnamed;

import android.content.Context;

import androidx.annotation.Nullable;

/**
 * Wraps an upstream factory. Each created DefaultDataSource gets a fresh upstream source and the
 * optional transfer listener.
 */
public final class DefaultDataSourceFactory implements DataSource.Factory {

  public final Context context;
  public final @Nullable TransferListener transferListener;
  public final DataSource.Factory upstreamFactory;

  /**
   * Creates an instance.
   *
   * @param context A context.
   */
  public DefaultDataSourceFactory(Context context) {
    this(context, AppConstants.USER_AGENT, null);
  }

  /**
   * Creates an instance.
   *
   * @param context A context.
   * @param userAgent The user agent passed to the upstream HTTP data source factory.
   */
  public DefaultDataSourceFactory(Context context, String userAgent) {
    this(context, userAgent, null);
  }

  /**
   * Creates an instance.
   *
   * @param context A context.
   * @param userAgent The user agent passed to the upstream HTTP data source factory.
   * @param listener An optional listener.
   * @see DefaultHttpDataSourceFactory#DefaultHttpDataSourceFactory(String, TransferListener)
   */
  public DefaultDataSourceFactory(
      Context context, String userAgent, @Nullable TransferListener listener) {
    // The same listener goes to the HTTP factory and is also attached to each DefaultDataSource,
    // so it is registered in two places.
    this(context, listener, new DefaultHttpDataSourceFactory(userAgent, listener));
  }

  /**
   * Creates an instance.
   *
   * @param context A {@link Context}.
   * @param baseDataSourceFactory A factory for the upstream data sources.
   */
  public DefaultDataSourceFactory(Context context, DataSource.Factory baseDataSourceFactory) {
    this(context, null, baseDataSourceFactory);
  }

  /**
   * Creates an instance.
   *
   * @param context A context.
   * @param listener An optional listener.
   * @param baseDataSourceFactory A factory for the upstream data sources.
   */
  public DefaultDataSourceFactory(
      Context context,
      @Nullable TransferListener listener,
      DataSource.Factory baseDataSourceFactory) {
    // Stores the application context so the factory never holds on to the caller's context, such
    // as an Activity.
    this.context = context.getApplicationContext();
    this.transferListener = listener;
    this.upstreamFactory = baseDataSourceFactory;
  }

  @Override
  public DefaultDataSource createDataSource() {
    // Creates a new upstream source on every call; sources are never shared.
    DefaultDataSource dataSource =
        new DefaultDataSource(context, upstreamFactory.createDataSource());
    if (transferListener != null) {
      dataSource.addTransferListener(transferListener);
    }
    return dataSource;
  }
}
