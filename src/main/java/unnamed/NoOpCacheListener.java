/*
 * Implements CacheListener with every callback left empty, and declares that it needs no
 * span-touch notifications.
 */
package unnamed;

import com.google.android.exoplayer2.upstream.cache.Cache;

public final class NoOpCacheListener implements CacheListener {

  @Override
  public void onSpanAdded(Cache cache, CacheSpan span) {
    // Do nothing.
  }

  @Override
  public void onSpanRemoved(Cache cache, CacheSpan span) {
    // Do nothing.
  }

  @Override
  public void onSpanTouched(Cache cache, CacheSpan oldSpan, CacheSpan newSpan) {
    // Do nothing; requiresCacheSpanTouches returns false.
  }

  @Override
  public void onCacheInitialized() {
    // Do nothing.
  }

  @Override
  public void onStartFile(Cache cache, String key, long position, long length) {
    // Do nothing.
  }

  @Override
  public boolean requiresCacheSpanTouches() {
    // False matches the empty onSpanTouched body above, since touches would trigger no work here.
    return false;
  }

}
