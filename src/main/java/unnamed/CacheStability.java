/*
 * Single-method contract reporting whether a cache is stable.
 */
package unnamed;

public interface CacheStability {

  boolean isStableCache();
}
