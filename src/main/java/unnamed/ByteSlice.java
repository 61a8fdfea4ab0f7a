package unnamed;

/**
 * Used to represent a slice or sub-sequence of a {@code byte[]} and its valid length.
 */
public final class ByteSlice {

  // The actual byte[] that is a buffer that holds the actual data.
  public final byte[] bytes;
  // The length of the actual good data present in the slice.
  public final int length;

  /**
   * Only the first length bytes are data. Nothing ties length to bytes.length, so callers must
   * keep it in range.
   */
  public ByteSlice(byte[] bytes, int length) {
    this.bytes = bytes;
    this.length = length;
  }

}
