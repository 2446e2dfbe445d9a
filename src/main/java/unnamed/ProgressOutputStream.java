/*
 * Passes every write to out and adds the number of bytes written to a running count. The new total
 * is reported to listener when one is set. Close and flush pass straight through.
 */
package unnamed;

import com.dropbox.core.util.IOUtil;
import java.io.IOException;
import java.io.OutputStream;

public class ProgressOutputStream extends OutputStream {

  public OutputStream out;
  
  public long count;
  
  public IOUtil.ProgressListener listener;
  
  public ProgressOutputStream(OutputStream out) {
    this.out = out;
    count = 0;
  }
  
  public final void addBytes(int count) {
    // The total is cumulative: writing 10 bytes and then 5 reports 10 and then 15.
    this.count += count;
    if (listener != null)
      listener.onProgress(this.count);
  }

  @Override
  public void close() throws IOException {
    out.close();
  }

  @Override
  public void flush() throws IOException {
    out.flush();
  }

  @Override
  public void write(byte[] buffer, int offset, int length) throws IOException {
    // The count only grows after the underlying write returns, so a write that throws is not
    // counted.
    out.write(buffer, offset, length);
    addBytes(length);
  }

  @Override
  public void write(byte[] buffer) throws IOException {
    out.write(buffer);
    addBytes(buffer.length);
  }

  @Override
  public void write(int oneByte) throws IOException {
    out.write(oneByte);
    addBytes(1);
  }
}
