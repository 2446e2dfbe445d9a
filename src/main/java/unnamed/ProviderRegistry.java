/*
 * Maps message-encoding names to compressors; DEFAULT holds gzip and identity.
 */
package unnamed;

import com.google.common.annotations.VisibleForTesting;
import io.grpc.Codec;
import io.grpc.Compressor;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public final class ProviderRegistry {

  public static final ProviderRegistry DEFAULT =
      new ProviderRegistry(new Codec.Gzip(), Codec.Identity.NONE);

  public final ConcurrentMap<String, Compressor> providers =
      new ConcurrentHashMap<>();

  @VisibleForTesting
  public ProviderRegistry(Compressor... providers) {
    for (Compressor provider : providers) {
      // Keyed by getMessageEncoding, so a later compressor with the same encoding replaces the
      // earlier one.
      this.providers.put(provider.getMessageEncoding(), provider);
    }
  }
}
