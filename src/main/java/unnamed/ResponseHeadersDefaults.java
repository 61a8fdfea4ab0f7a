package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/** Default implementation of getResponseHeaders, which reports no headers. */
public final class ResponseHeadersDefaults {

  /**
   * dataSource is ignored; the result is always an empty, immutable map.
   */
  public static Map<String, List<String>> getResponseHeaders(d80 dataSource) {
    return Collections.emptyMap();
  }

}
