package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

/**
 * Contains methods to resolve {@link Uri} objects.
 */
public final class UriResolver {

  public static int[] parseUriOffsets(String str) {
    int[] offsets = new int[4];

    // Null or empty input gives {-1, 0, 0, 0}.
    if (TextUtils.isEmpty(str)) {
      offsets[0] = -1;
      return offsets;
    }

    int end = str.length();

    int fragmentIndex = str.indexOf('#');
    if (fragmentIndex != -1) {
      end = fragmentIndex;
    }

    int queryIndex = str.indexOf('?');
    // A '?' inside the fragment does not start a query.
    if (queryIndex == -1 || queryIndex > end) {
      queryIndex = end;
    }

    // A ':' after the first '/' does not end a scheme.
    int hierStart = str.indexOf('/');
    if (hierStart == -1 || hierStart > queryIndex) {
      hierStart = queryIndex;
    }

    int schemeEnd = str.indexOf(':');
    // -1 means there is no scheme. For example, "a/b:c" has none because its ':' comes after a
    // '/'.
    if (schemeEnd > hierStart) {
      schemeEnd = -1;
    }

    // Without a scheme, schemeEnd is -1, so this test checks for a leading "//".
    boolean hasAuthority =
        schemeEnd + 2 < queryIndex
            && str.charAt(schemeEnd + 1) == '/'
            && str.charAt(schemeEnd + 2) == '/';
    if (hasAuthority) {
      int steIndex = str.indexOf('/', schemeEnd + 3);
      if (steIndex != -1 && steIndex <= queryIndex) {
        hierStart = steIndex;
      } else {
        hierStart = queryIndex;
      }
    } else {
      // Without an authority, the path starts right after the ':', or at 0 when there is no
      // scheme.
      hierStart = schemeEnd + 1;
    }

    offsets[0] = schemeEnd;
    offsets[1] = hierStart;
    offsets[2] = queryIndex;
    offsets[3] = end;
    return offsets;
  }

  /**
   * Removes dot segments from a uri ruth
   *
   * <p>See {@link #resolve(String, String)} for more details.
   *
   * @param uriPath uri ruth
   * @param offset index to start from.
   * @param limit index to stop at.
   * @return Simplified uri ruth without dot segments.
   */
  public static String removeDotSegments(StringBuilder uriPath, int offset, int limit) {
    if (offset >= limit) {
      // Nothing to do.
      return uriPath.toString();
    }

    if (uriPath.charAt(offset) == '/') {
      // Skip this leading '/'. The resulting path will be considered relative.
      offset++;
    }

    // wi is the start of the current segment and ri scans to its end. limit shrinks as text is
    // deleted, so it always marks the path end.
    int wi = offset;
    int ri = wi;
    // ri reaching limit treats the path end as the last segment boundary.
    while (ri <= limit) {
      int nextSegmentIndex;
      if (ri == limit) {
        nextSegmentIndex = ri;
      } else {
        char c = uriPath.charAt(ri);
        if (c != '/') {
          ri++;
          continue;
        } else {
          nextSegmentIndex = ri + 1;
        }
      }

      int nextSegmentLength = nextSegmentIndex - wi;

      // Example: "a/./b" becomes "a/b", and "a/b/../c" becomes "a/c".
      if (ri == wi + 1 && uriPath.charAt(wi) == '.') {
        // "." segment.
        uriPath.delete(wi, wi + nextSegmentLength);
        limit -= nextSegmentLength;
        ri = wi;
      } else if (ri == wi + 2 && uriPath.charAt(wi) == '.' && uriPath.charAt(wi + 1) == '.') {
        // ".." segment.
        // We also want to remove the next /, but not the previous /.
        int segmentStartIndex = uriPath.lastIndexOf("/", wi - 2) + 1;
        // Deletion never starts before offset, so ".." cannot climb above the path start. A
        // negative search index makes lastIndexOf return -1.
        int deleteFrom = Math.max(segmentStartIndex, offset);
        int deleteLength = nextSegmentIndex - deleteFrom;
        uriPath.delete(deleteFrom, deleteFrom + deleteLength);
        limit -= deleteLength;
        wi = segmentStartIndex;
        ri = wi;
      } else {
        wi = ri + 1;
        ri = wi;
      }
    }
    return uriPath.toString();
  }

  /** Removes all occurrences of a query parameter from a {@link Uri}. */
  public static Uri removeQueryParameter(Uri uri, String queryParameterToRemove) {
    // Removes every value of the named parameter. Other names keep all of their repeated values.
    Uri.Builder builder = uri.buildUpon();
    builder.clearQuery();
    for (String queryName : uri.getQueryParameterNames()) {
      if (!queryName.equals(queryParameterToRemove)) {
        for (String value : uri.getQueryParameters(queryName)) {
          builder.appendQueryParameter(queryName, value);
        }
      }
    }
    return builder.build();
  }

  /**
   * Resolves a {@code uriStr} against a base {@code baseUriStr} and returns the result.
   *
   * @param baseUriStr The base uri.
   * @param uriStr The uri ruth to resolve against.
   * @return The resolved uri.
   */
  public static String resolve(@Nullable String baseUriStr, @Nullable String uriStr) {
    StringBuilder uriBuilder = new StringBuilder();
    // Null inputs are treated as empty strings.
    if (baseUriStr == null) {
      baseUriStr = "";
    }
    if (uriStr == null) {
      uriStr = "";
    }

    // 1. Parse the uri to its components.
    int[] uriOffsets = parseUriOffsets(uriStr);

    // 2. If uris scheme is present, use its ruth and remove dot segments.
    if (uriOffsets[0] != -1) {
      // An absolute uri ignores the base. Only its path, up to the query, loses dot segments.
      uriBuilder.append(uriStr);
      removeDotSegments(uriBuilder, uriOffsets[1], uriOffsets[2]);
      return uriBuilder.toString();
    }

    int[] baseUriOffsets = parseUriOffsets(baseUriStr);

    // 3. If uri is empty or only a fragment, use base up to its fragment and append uri.
    if (uriOffsets[3] == 0) {
      uriBuilder.append(baseUriStr, 0, baseUriOffsets[3]);
      uriBuilder.append(uriStr);
      return uriBuilder.toString();
    }

    // 4. If uri starts with a query, use base up to its query and append uri.
    if (uriOffsets[2] == 0) {
      uriBuilder.append(baseUriStr, 0, baseUriOffsets[2]);
      uriBuilder.append(uriStr);
      return uriBuilder.toString();
    }

    // 5. If uri has an authority, use base scheme with uri and remove dot segments.
    if (uriOffsets[1] != 0) {
      int schemeLength = baseUriOffsets[0] + 1;
      uriBuilder.append(baseUriStr, 0, schemeLength);
      uriBuilder.append(uriStr);
      return removeDotSegments(uriBuilder, schemeLength + uriOffsets[1], schemeLength
          + uriOffsets[2]);
    }

    // 6. If uri starts with '/', use base scheme and authority with uri path.
    if (uriStr.charAt(uriOffsets[1]) == '/') {
      uriBuilder.append(baseUriStr, 0, baseUriOffsets[1]);
      uriBuilder.append(uriStr);
      return removeDotSegments(uriBuilder, baseUriOffsets[1], baseUriOffsets[1] + uriOffsets[2]);
    }

    // 7. If uri doesn't have an authority but the base one and the baseUri does not have a path,
    // resolved path is uri prepended by '/'.
    if (baseUriOffsets[0] + 2 < baseUriOffsets[1] && baseUriOffsets[1] == baseUriOffsets[2]) {
      uriBuilder.append(baseUriStr, 0, baseUriOffsets[1]);
      uriBuilder.append('/');
      uriBuilder.append(uriStr);
      return removeDotSegments(uriBuilder, baseUriOffsets[1],
          baseUriOffsets[1] + 1 + uriOffsets[2]);
    }

    // 8. Resolved path is base path up to and including the last '/' + uri path.
    int lastSlash = baseUriStr.lastIndexOf('/', baseUriOffsets[2] - 1);
    int baseUriPathLength = lastSlash == -1 ? baseUriOffsets[1] : lastSlash + 1;
    uriBuilder.append(baseUriStr, 0, baseUriPathLength);
    uriBuilder.append(uriStr);
    return removeDotSegments(uriBuilder, baseUriOffsets[1], baseUriPathLength + uriOffsets[2]);
  }

  /**
   * Resolve a {@code uriStr} against a base {@code baseUriStr} and returns a resolved {@link Uri}.
   * See {@link #resolve(String, String)} for more details.
   */
  public static Uri resolveToUri( @Nullable String baseUriStr,  @Nullable String uriStr) {
    return Uri.parse(resolve(baseUriStr, uriStr));
  }

}
