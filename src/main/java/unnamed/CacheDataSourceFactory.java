package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSink;

/**
 * A {@link DataSource.DataSourceFactory} that produces {@link CacheDataSource}.
 */
@Deprecated
public final class CacheDataSourceFactory implements DataSource.DataSourceFactory {

  public final Cache cache;
  public final DataSource.DataSourceFactory upstreamFactory;
  public final DataSource.DataSourceFactory cacheReadFactory;
  /**
   * When null, each CacheDataSource is created with a null sink.
   */
  @Nullable public final DataSink.DataSinkFactory sinkFactory;
  public final int flags;
  @Nullable public final CacheDataSource.CacheEventListener eventListener;
  @Nullable public final CacheKeyFactory keyFactory;

  /**
   * Constructs a CacheDataSourceFactory. Equivalent to {@code CacheDataSourceFactory(cache, upstream, 0)}.
   *
   * @param cache The cache.
   * @param upstreamFactory A {@link DataSource.DataSourceFactory} to be used to create upstream data sources.
   */
  public CacheDataSourceFactory(Cache cache, DataSource.DataSourceFactory upstreamFactory) {
    // Flags 0 means no CacheDataSource flags are set.
    this(cache, upstreamFactory, /* flags= */ 0);
  }

  /**
   * Constructs a CacheDataSourceFactory.
   *
   * @param cache The cache.
   * @param upstreamFactory A {@link DataSource.DataSourceFactory} to be used to create upstream data sources.
   * @param flags A combination of {@link CacheDataSource} flags.
   */
  public CacheDataSourceFactory(Cache cache, DataSource.DataSourceFactory upstreamFactory, int flags) {
    // Reads the cache through files and writes back into the same cache, with no event listener.
    this(
        cache,
        upstreamFactory,
        new FileDataSource.Factory(),
        new CacheDataSink.Factory().setCache(cache),
        flags,
        /* eventListener= */ null);
  }

  
  /**
   * Passes a null key factory on to every CacheDataSource it creates.
   */
  public CacheDataSourceFactory(
      Cache cache,
      DataSource.DataSourceFactory upstreamFactory,
      DataSource.DataSourceFactory cacheReadFactory,
      @Nullable DataSink.DataSinkFactory cacheWriteFactory,
      int flags,
      @Nullable CacheDataSource.CacheEventListener eventListener) {
    this(
        cache,
        upstreamFactory,
        cacheReadFactory,
        cacheWriteFactory,
        flags,
        eventListener,
        /* cacheKeyFactory= */ null);
  }

  
  public CacheDataSourceFactory(
      Cache cache,
      DataSource.DataSourceFactory upstreamFactory,
      DataSource.DataSourceFactory cacheReadFactory,
      @Nullable DataSink.DataSinkFactory cacheWriteFactory,
      int flags,
      @Nullable CacheDataSource.CacheEventListener eventListener,
      @Nullable CacheKeyFactory cacheKeyFactory) {
    this.cache = cache;
    this.upstreamFactory = upstreamFactory;
    this.cacheReadFactory = cacheReadFactory;
    this.sinkFactory = cacheWriteFactory;
    this.flags = flags;
    this.eventListener = eventListener;
    this.keyFactory = cacheKeyFactory;
  }

  /**
   * Each call creates new upstream, cache-read and sink instances. The cache, flags, listener and
   * key factory are shared by all of them.
   */
  @Override
  public CacheDataSource createDataSource() {
    return new CacheDataSource(
        cache,
        upstreamFactory.createDataSource(),
        cacheReadFactory.createDataSource(),
        sinkFactory == null ? null : sinkFactory.createDataSink(),
        flags,
        eventListener,
        keyFactory);
  }
}
