/*
 * Chooses a default gRPC channel provider once, when the class loads. Candidates come from
 * ProviderClassList and service-loader entries through InternalServiceProviders. Unavailable ones
 * are filtered out, the rest are ordered by priority, and the first becomes DEFAULT. Subclasses
 * supply availability, priority and a channel builder for a target string.
 */
package unnamed;

import com.google.common.annotations.VisibleForTesting;
import io.grpc.InternalServiceProviders;
import io.grpc.ManagedChannelBuilder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class PlatformProvider {

  @VisibleForTesting
  public static final Iterable<Class<?>> PROVIDER_CLASSES = new ProviderClassList();

  public static final PlatformProvider DEFAULT;

  static {
    List<PlatformProvider> providerList = InternalServiceProviders.loadAll(
            PlatformProvider.class,
            PROVIDER_CLASSES,
            PlatformProvider.class.getClassLoader(),
            new InternalServiceProviders.PriorityAccessor() {
              @Override
              public boolean isAvailable(Object pc) {
                return ((PlatformProvider) pc).isAvailable();
              }

              @Override
              public int getPriority(Object pc) {
                return ((PlatformProvider) pc).priority();
              }
            });

    // If no provider is available, DEFAULT is null rather than an exception being thrown, so
    // readers must check it.
    DEFAULT = providerList.isEmpty() ? null : providerList.get(0);
  }

  public abstract boolean isAvailable();

  public abstract int priority();

  public abstract ManagedChannelBuilder<?> createResource(String target);

  public static final class ProviderException extends RuntimeException {

    private static final long serialVersionUID = 1;

    public ProviderException(String msg) {
      super(msg);
    }
  }

  public static final class ProviderClassList implements Iterable<Class<?>> {
    @Override
    public Iterator<Class<?>> iterator() {
      // A new list is built on each iterator call. A class that Class.forName cannot find is
      // skipped, so the list holds zero, one or two classes.
      List<Class<?>> providerClasses = new ArrayList<>();
      try {
        providerClasses.add(Class.forName("r42"));
      } catch (ClassNotFoundException ignored) {
      }
      try {
        providerClasses.add(Class.forName("io.grpc.netty.NettyChannelProvider"));
      } catch (ClassNotFoundException ignored) {}
      return providerClasses.iterator();
    }
  }
}
