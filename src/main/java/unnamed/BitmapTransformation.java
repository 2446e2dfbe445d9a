/*
 * Base for Glide bitmap transformations. transform checks the requested size and replaces the
 * original-size marker with the source bitmap's own dimensions. It then hands the pixel work,
 * together with Glide's shared bitmap pool, to the subclass's transformBitmap and wraps the output
 * as a pooled resource. transform is final, so subclasses supply only transformBitmap, and this
 * size handling and wrapping run for every one of them.
 */
package unnamed;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.util.Util;
import android.content.Context;
import android.graphics.Bitmap;

public abstract class BitmapTransformation implements Transformation<Bitmap> {

    @Override
    public final Resource<Bitmap> transform(Context context, Resource<Bitmap> resource,
                                      int outWidth, int outHeight) {
        // Rejects zero or negative sizes before any bitmap work starts; the marker value is the
        // only non-positive size accepted.
        if (!Util.isValidDimensions(outWidth, outHeight)) {
            throw new IllegalArgumentException("Cannot apply transformation on width: " + outWidth
                    + " or height: " + outHeight
                    + " less than or equal to zero and not Target.SIZE_ORIGINAL");
        }

        BitmapPool bitmapPool = Glide.get(context).getBitmapPool();
        Bitmap toTransform = resource.get();

        // Integer.MIN_VALUE is the marker named in the message above and is swapped for the
        // source's own size. Example: a 400x300 source with outWidth MIN_VALUE and outHeight 100
        // is transformed to width 400 and height 100.
        int width = outWidth == Integer.MIN_VALUE ? toTransform.getWidth() : outWidth;
        int height = outHeight == Integer.MIN_VALUE ? toTransform.getHeight() : outHeight;

        Bitmap transformed = transformBitmap(bitmapPool, toTransform, width, height);

        final Resource<Bitmap> result;
        // If the subclass returns the very same bitmap, the incoming resource is passed back
        // unchanged instead of being wrapped a second time. Otherwise the new bitmap is wrapped in
        // a BitmapResource tied to the pool.
        if (toTransform.equals(transformed)) {
            result = resource;
        } else {
            result = BitmapResource.obtain(transformed, bitmapPool);
        }

        return result;
    }

    public abstract Bitmap transformBitmap(BitmapPool pool, Bitmap toTransform,
                                           int outWidth, int outHeight);
}
