package unnamed;

/**
 * Load options that can be created straight from a cache strategy.
 */
public class LoadOptions extends BaseOptions<LoadOptions> {
  public static LoadOptions sharedOptions;

  /**
   * Returns new options configured with the given disk cache strategy.
   */
  public static LoadOptions of(CacheStrategy strategy) {
    return new LoadOptions().diskCacheStrategy(strategy);
  }
}
