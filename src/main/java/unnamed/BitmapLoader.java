/*
 * Declares one callback that produces a Bitmap from a SharedContent value.
 */
package unnamed;

import android.graphics.Bitmap;

public interface BitmapLoader {
    Bitmap loadBitmap(SharedContent shareContent);
}
