package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * This wrapper for {@link InputStream} prevents closing stream by ensuring that any call of {@link #close()}
 * method will not be delegated.
 */
public class NonClosingInputStream extends FilterInputStream {

    public NonClosingInputStream(final InputStream source) {
        super(source);
    }

    /**
     * Closing never reaches the wrapped stream, so whoever owns that stream has to close it
     * separately.
     */
    @Override
    public void close() throws IOException {
        // Do nothing
    }

}
