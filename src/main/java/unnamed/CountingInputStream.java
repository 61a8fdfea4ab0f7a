/*
 * Wraps an InputStream and tallies each byte returned by read(), with resetCounter starting a new
 * tally.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public class CountingInputStream extends InputStream {
   public InputStream in;
   public int counter;

   public CountingInputStream(InputStream in) {
      this.in = in;
      this.counter = 0;
   }

   public int getCounter() {
      return this.counter;
   }

   @Override
   public int read() throws IOException {
      int value = this.in.read();
      // End of stream (-1) is not a byte, so it is not counted.
      if(value != -1) {
         this.counter = 1 + this.counter;
      }

      return value;
   }

   public void resetCounter() {
      this.counter = 0;
   }
}
