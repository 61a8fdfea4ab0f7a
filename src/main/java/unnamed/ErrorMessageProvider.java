/*
 * Maps a throwable of type T to an integer paired with a message.
 */
package unnamed;

import android.util.Pair;

public interface ErrorMessageProvider<T extends Throwable> {
    public Pair<Integer, String> getErrorMessage(T throwable);
}
