/*
 * Declares a stream writer that can set a timeout, write headers, data or objects with write
 * options, flush, end the stream cleanly or not, and be marked reusable.
 */
package unnamed;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

@Deprecated
public interface HttpStreamWriter extends Channel, LegacyNavigator, Session, Lifecycle {

  void setTimeout(long timeout, TimeUnit unit);

  void writeHeaders(Route route, Payload headerMessage, WriteOptions flushImmediately)
      throws IOException;

  void flush();

  void writeObject(Object notReleased);

  void writeData(
      Payload dataMessage, WriteOptions options)
      throws IOException;

  void endStream(boolean clean, WriteOptions options) throws IOException;

  @Override
  Route getRouter();

  void markReusable();

}
