/*
 * Wraps an InputStream so that at most remainingBytes bytes can be read from it. Each byte read is
 * fed into the supplied Checksum. When the count reaches zero, the checksum is compared with
 * expectedChecksum, and an IOException is thrown if they differ. Single-byte and bulk reads share
 * the same counter and checksum state.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.Checksum;

/**
 * 校验输入流
 */
public class ChecksumVerifyingInputStream extends InputStream {
    public final long expectedChecksum;
    public final Checksum checksum;
    public final InputStream inputStream;
    /**
     * Bytes still allowed through. Once it is zero or below, every read returns -1.
     */
    public long remainingBytes;

    public ChecksumVerifyingInputStream(Checksum checksum, InputStream inputStream, long remainingBytes, long expectedChecksum) {
        this.checksum = checksum;
        this.inputStream = inputStream;
        this.expectedChecksum = expectedChecksum;
        this.remainingBytes = remainingBytes;

    }

    @Override
    public void close() throws IOException {
        this.inputStream.close();
    }

    @Override
    public int read() throws IOException {
        if (this.remainingBytes <= 0L) {
            return -1;
        }
        int i = this.inputStream.read();
        if (i >= 0) {
            this.checksum.update(i);
            this.remainingBytes -= 1L;
        }
        // The check runs only when the count reaches exactly zero. If the wrapped stream ends
        // early, -1 is returned without any verification.
        if ((this.remainingBytes == 0L) && (this.expectedChecksum != this.checksum.getValue())) {
            throw new IOException("Checksum verification failed");
        }
        return i;
    }

    /**
     * Skips at most one byte per call by reading it, so skipped bytes still enter the checksum.
     * Callers wanting to skip more must loop.
     */
    @Override
    public long skip(long n) throws IOException {
        if (read() >= 0) {
            return 1L;
        }
        return 0L;
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        return read(buffer, 0, buffer.length);
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        if (this.remainingBytes <= 0L) {
            return -1;
        }
        // Caps the request at the remaining count. The int cast cannot overflow because the
        // minimum is never larger than length.
        int i = this.inputStream.read(buffer, offset, (int) Math.min(length, this.remainingBytes));
        if (i >= 0) {
            this.checksum.update(buffer, offset, i);
            this.remainingBytes -= i;
        }
        // The check runs once the last counted byte has been read; a bulk read never goes past it.
        if ((this.remainingBytes <= 0L) && (this.expectedChecksum != this.checksum.getValue())) {
            throw new IOException("Checksum verification failed");
        }
        return i;
    }
}
