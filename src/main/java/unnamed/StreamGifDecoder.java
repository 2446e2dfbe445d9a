/*
 * Glide decoder that turns an InputStream into an animated GIF drawable. It accepts a stream only
 * when animation is allowed and the header parsers identify GIF data. Decoding reads the whole
 * stream into memory and hands the bytes to the ByteBuffer decoder, which does the real work.
 */
package unnamed;

import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.gif.GifOptions;
import android.util.Log;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public class StreamGifDecoder implements ResourceDecoder<InputStream, GifDrawable> {
    public final ResourceDecoder<ByteBuffer, GifDrawable> byteBufferDecoder;
    public final ArrayPool bytePool;
    public final List<ImageHeaderParser> parsers;

    public StreamGifDecoder(List<ImageHeaderParser> parsers, ResourceDecoder<ByteBuffer, GifDrawable> byteBufferDecoder, ArrayPool bytePool) {
        this.parsers = parsers;
        this.byteBufferDecoder = byteBufferDecoder;
        this.bytePool = bytePool;
    }

    @Override
    public boolean handles(InputStream inputStream, Options options) throws IOException {
        // The animation option is checked first, so a request with animation disabled never reads
        // the stream header.
        return !((Boolean) options.get(GifOptions.DISABLE_ANIMATION)).booleanValue() && ImageHeaderParserUtils.getType(this.parsers, inputStream, this.bytePool) == ImageHeaderParser.ImageType.GIF;
    }

    @Override
    public Resource<GifDrawable> decode(InputStream inputStream, int i, int i2, Options options) throws IOException {
        // The whole stream is buffered in memory because the delegate decoder needs random access
        // through a ByteBuffer.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(16384);
        Resource<GifDrawable> decode = null;
        byte[] bArr;
        try {
            byte[] buffer = new byte[16384];
            while (true) {
                // Reads 16 KB at a time until end of stream; each pass copies only the count read,
                // so a short final chunk adds no stale bytes.
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                byteArrayOutputStream.write(buffer, 0, read);
            }
            byteArrayOutputStream.flush();
            bArr = byteArrayOutputStream.toByteArray();
        } catch (IOException e) {
            // A read failure is logged only when warnings are enabled for this tag, and it ends in
            // a null result rather than an exception.
            if (Log.isLoggable("StreamGifDecoder", 5)) {
                Log.w("StreamGifDecoder", "Error reading data from stream", e);
            }
            bArr = null;
        }
        if (bArr != null) {
            // Width, height and options pass unchanged to the delegate, which can still return
            // null for bytes it cannot decode.
            decode = this.byteBufferDecoder.decode(ByteBuffer.wrap(bArr), i, i2, options);
        }
        return decode;
    }
}
