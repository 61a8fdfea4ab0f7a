/*
 * Write target opened with a DataSpec, fed byte ranges from a buffer, then closed; DataSinkFactory
 * supplies instances.
 */
package unnamed;

import java.io.IOException;

public interface DataSink {

  interface DataSinkFactory {
    DataSink createDataSink();
  }

  
  void open(DataSpec dataSpec) throws IOException;

  
  void write(byte[] buffer, int offset, int length) throws IOException;

  
  void close() throws IOException;
}
