/*
 * Loads a Lottie composition from an app asset synchronously when run as a Callable, using the
 * view's context and returning the load result. The view's v field decides whether a key built
 * from the asset name is passed along.
 */
package unnamed;

import android.content.Context;

import com.airbnb.lottie.LottieAnimationView;

import java.util.Map;
import java.util.concurrent.Callable;

public class LottieCompositionLoader implements Callable {
  public final LottieAnimationView view;
  
  public final String assetName;
  
  public LottieCompositionLoader(LottieAnimationView view, String assetName) {
    this.view = view;
    this.assetName = assetName;
  }
  
  @Override
  public Object call() {
    LottieAnimationView view = this.view;
    CompositionResult result;
    // with caching enabled the asset is stored under an "asset_" key
    if (view.v) {
      Context context = view.getContext();
      String assetName = this.assetName;
      Map<String, CompositionTask<AnimationComposition>> cache = CompositionFactory.taskCache;
      // For an asset named "a.json" the key passed is "asset_a.json".
      result = CompositionFactory.loadAssetSync(context, assetName, "asset_" + assetName);
    } else {
      result = CompositionFactory.loadAssetSync(view.getContext(), this.assetName, null);
    }
    return result;
  }
}
