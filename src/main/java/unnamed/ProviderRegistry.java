package unnamed;

import com.google.common.annotations.VisibleForTesting;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public final class ProviderRegistry {

  public static final ProviderRegistry DEFAULT =
      new ProviderRegistry(new BuiltInProviders.StandardProvider(), BuiltInProviders.SingletonProvider.INSTANCE);

  public final ConcurrentMap<String, RegistryProvider> providers =
      new ConcurrentHashMap<>();

  @VisibleForTesting
  public ProviderRegistry(RegistryProvider... providers) {
    // Keyed by getName(); a later provider with the same name replaces an earlier one, so argument
    // order decides.
    for (RegistryProvider provider : providers) {
      this.providers.put(provider.getName(), provider);
    }
  }
}
