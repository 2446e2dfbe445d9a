/*
 * Bitmap decoder base that owns its own newly created bitmap pool.
 */
package unnamed;

import android.graphics.Bitmap;

public final class BitmapResource extends DecoderBase<Bitmap> {
    public final BitmapPool bitmapPool = new BitmapPoolImpl();
}
