/*
 * Reads decompressed data by passing each bulk read to a Decoder, and records the decoder's
 * compressed byte total after every call so getCompressedCount can report it. Once the decoder
 * returns -1 it is closed and dropped, so every later read returns -1 and available returns 0.
 * close releases the decoder first and then closes the source stream, if there is one.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * An {@link InputStream} wrapping a {@link Decoder} that decompresses the data
 * of a source stream.
 */
public class DecodingInputStream extends ByteCountingInputStream implements CompressionAware {

  /**
   * Reused buffer for the single-byte read, so that call allocates nothing.
   */
  public final byte[] singleByte = new byte[1];

  public InputStream source;

  public Decoder decoder;

  public long compressedCount;

  /**
   * @param source source data stream.
   */
  public DecodingInputStream(InputStream source) {
    this(new Decoder(source));
    // The source is stored after chaining so that close also closes it; the other constructor
    // leaves it null.
    this.source = source;
  }

  /**
   * @param decoder decoder of the compressed data.
   */
  public DecodingInputStream(Decoder decoder) {
    this.decoder = decoder;
  }

  @Override
  public int read(byte[] buffer, int offset, int length) throws IOException {
    if (decoder != null) {
      int result = decoder.decode(buffer, offset, length);
      compressedCount = decoder.getCompressedBytes();
      countByte(result);
      if (result == -1) {
        releaseDecoder();
      }
      return result;
    }
    return -1;
  }

  @Override
  public int read() throws IOException {
    int result;
    // Reads that return zero are retried until a byte or the end of data arrives.
    do {
      result = this.read(singleByte);
      if (result == -1) {
        // we reached the end of the stream
        return -1;
      }
    } while (result == 0);

    if (result != 1) {
      throw new IllegalStateException("Invalid return value from read: " + result);
    }

    return singleByte[0] & 0xFF;
  }

  @Override
  public int available() throws IOException {
    return decoder != null ? decoder.available() : 0;
  }

  public final void releaseDecoder() {
    IoUtils.closeQuietly(decoder);
    decoder = null;
  }

  @Override
  public void close() throws IOException {
    try {
      releaseDecoder();
    } finally {
      if (source != null) {
        source.close();
        source = null;
      }
    }
  }

  @Override
  public long getCompressedCount() {
    return compressedCount;
  }
}
