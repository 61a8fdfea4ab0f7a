/*
 * Logging callbacks keyed by a tag, for debug lines, errors and exceptions with their cause.
 */
package unnamed;

public interface TraceLogger {
  void traceDebug(String tag, String message);

  void traceError(String tag, String message);

  void traceException(String tag, String message, Exception ex);
}
