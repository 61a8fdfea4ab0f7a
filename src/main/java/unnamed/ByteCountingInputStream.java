package unnamed;

import java.io.InputStream;

public abstract class ByteCountingInputStream extends InputStream {
    public long bytesCount = 0;

    public long getBytesRead() {
        return bytesCount;
    }

    @Deprecated
    public int getCount() {
        // Narrowed to int, so totals above Integer.MAX_VALUE wrap.
        return (int) bytesCount;
    }

    public long getUncompressedCount() {
        return getBytesRead();
    }

    public void countBytes(long read) {
        // -1 marks end of stream and is not added to the total.
        if (read != -1) {
            bytesCount += read;
        }
    }

    /**
     * Increments the counter of already read bytes.
     * Doesn't increment if the EOF has been hit (read == -1)
     *
     * @param read the number of bytes read
     */
    public void count(int read) {
        countBytes(read);
    }
}
