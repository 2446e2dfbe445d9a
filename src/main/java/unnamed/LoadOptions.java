package unnamed;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;

/**
 * Load options that can be created straight from a cache strategy.
 */
public class LoadOptions extends BaseRequestOptions<LoadOptions> {
  public static LoadOptions sharedOptions;

  /**
   * Returns new options configured with the given disk cache strategy.
   */
  public static LoadOptions of(DiskCacheStrategy strategy) {
    return new LoadOptions().diskCacheStrategy(strategy);
  }
}
