package unnamed;

import com.google.android.exoplayer2.upstream.cache.Cache;

/**
 * Adds file-start and initialization callbacks to the span callbacks of Cache.a.
 */
public interface CacheListener extends Cache.a {

  @Override
  void onSpanAdded(Cache cache, h90 span);

  @Override
  void onSpanRemoved(Cache cache, h90 span);

  @Override
  void onSpanTouched(Cache cache, h90 oldSpan, h90 newSpan);

  /** Returns whether this listener requires to be notified of touches. */
  boolean requiresCacheSpanTouches();

  void onStartFile(Cache cache, String key, long position, long length);

  void onCacheInitialized();
}
