/*
 * Key lookup store returning strings, longs or bytes with a caller-supplied default, plus presence
 * checks.
 */
package unnamed;

import androidx.annotation.Nullable;

public interface ValueStore {
	@Nullable String get(String key, @Nullable String defVal);
	long get(String key, long defVal);
	@Nullable byte[] get(String key, @Nullable byte[] defVal);
	boolean contains(String key);
}
