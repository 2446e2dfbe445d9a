/*
 * Wraps a context and two strings so that a Lottie composition can be loaded from an app asset
 * synchronously, on whatever thread runs call().
 */
package unnamed;

import com.airbnb.lottie.LottieCompositionFactory;
import android.content.Context;

import java.util.concurrent.Callable;

/**
 * A callable that calls {@link AssetLoader#load(Context, String, String)}
 */
public class ContextCallable implements Callable {
    public final Context context;
    public final String firstArg;
    public final String secondArg;

    public ContextCallable(Context context, String firstArg, String secondArg) {
        this.context = context;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public Object call() {
        // firstArg is passed as the asset file name and secondArg as the cache key; the library
        // returns a result holding either the composition or the error.
        return LottieCompositionFactory.fromAssetSync(this.context,this.firstArg,this.secondArg);
    }
}
