/*
 * Buffers written bytes in memory and, on flush, sends all of them as one WebSocket frame over the
 * connection's output stream.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

public class WebSocketOutputStream extends ByteArrayOutputStream {
    public final WebSocketConnection connection;

    public WebSocketOutputStream(WebSocketConnection connection) {
        super();
        this.connection = connection;
    }

    @Override
    public void flush() throws IOException {
        ByteBuffer bb;
        // The snapshot and the reset share one lock, so bytes written during a send wait for the
        // next flush.
        synchronized (this) {
            bb = ByteBuffer.wrap(this.toByteArray());
            this.reset();
        }
        // 0x02 is the binary-frame opcode in the WebSocket standard, and an empty buffer still
        // writes a frame with no payload.
        WebSocketFrame frame = new WebSocketFrame((byte) 0x02, true, bb.array());
        byte[] frameData = frame.encodeFrame();
        connection.outputStream.write(frameData);
        connection.outputStream.flush();
    }
}
