package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.charset.UnsupportedCharsetException;

/**
 * General text encoding handling stuff.
 */
public abstract class ZipEncodings {
  /**
   * A growable ByteBuffer.
   *
   * @param b   The current ByteBuffer.
   * @param n   The number of extra bytes to grow by.
   *
   * @return A new ByteBuffer with capacity increased by @c n, holding the bytes of
   *         @c b up to its former position and positioned right after them.
   */
  public static ByteBuffer growBuffer(ByteBuffer b, int n) {
    // Limit set to the old position and then rewound, so put copies only the written bytes.
    b.limit(b.position());
    b.rewind();

    final int c = b.capacity();
    // Example: capacity 8, position 5, n 4 gives capacity 12 holding those 5 bytes.
    ByteBuffer on = ByteBuffer.allocate(c + n);

    // put leaves the new buffer positioned right after the copied bytes, ready for more writes.
    on.put(b);
    return on;
  }

  public static boolean isUtf8Name(String name) {
    // A null name counts as the platform default charset.
    if (null == name) {
      name = Charset.defaultCharset().name();
    }
    if (StandardCharsets.UTF_8.name().equalsIgnoreCase(name)) {
      return true;
    }
    // Aliases match case-insensitively too.
    for (String alias: StandardCharsets.UTF_8.aliases()) {
      if (alias.equalsIgnoreCase(name)) {
        return true;
      }
    };
    return false;
  }
  /**
   * Factory method.
   *
   * @param      name
   *             A filename encoding name, may be null for the platform default
   *
   * @return     A ZipEncoding appropriate for the encoding name.
   */
  public static ZipEncoding getZipEncoding(final String name) {
    Charset cs = Charset.defaultCharset();
    if (null != name) {
      try {
        // An unknown name keeps the platform default charset.
        cs = Charset.forName(name);
      } catch (UnsupportedCharsetException uce) {
        // If the string does not designate a known charset.
      }
    }
    boolean isUtf8 = isUtf8Name(cs.name());
    return new NioZipEncoding(cs, isUtf8);
  }

  public static final ZipEncoding utf8Encoding = getZipEncoding("UTF8");

}
