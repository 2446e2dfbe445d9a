package unnamed;

import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * An invocation handler that closes the target entity of the resource it delegates to when
 * close() is invoked (but not until then).
 */
@Deprecated
public class ClosingProxyHandler implements InvocationHandler {

	/**
	 * The wrapped handle stays open until close() is called on the proxy.
	 */
	public ClosingProxyHandler(final HttpResponse target) {
		this.target = target;
	}

	@Override
	public Object invoke(final Object proxy, final Method method, final Object[] args) {
		try {

			// Only the method name is checked, so any close overload closes the entity and returns
			// null without calling the target.
			if (method.getName().equals("close")) {
				EntityUtils.consume(target.getEntity());
				return null;
			} else {
				try {
					return method.invoke(target, args);
				} catch (final InvocationTargetException ite) {
					// Unwraps the target's exception so callers see the original throwable, not
					// the reflection wrapper.
					final Throwable cause = ite.getCause();
					if (cause != null) {
						throw cause;
					}
					throw ite;
				}
			}
		} catch (final Throwable ex) {
			// Checked throwables pass through untouched because the generic cast is erased.
			throw rethrow(ex);
		}
	}

	/**
	 * Throws the given throwable unchecked.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
		// Casting to an erased T lets a checked exception leave without being declared; nothing is
		// wrapped.
		throw (T) thrown;
	}

	/**
	 * Create a closing proxy for a given resource considering its target entity.
	 * The target entity is closed when the proxy is closed.
	 * @param resource resource to be proxied
	 * @return the requested closing proxy
	 */
	public static ClosableResource createProxy(final HttpResponse resource) {
		try {
			// Reflection failures mean the proxy class is broken, so they become unchecked
			// IllegalStateException.
			return (ClosableResource) proxyConstructor.newInstance(new ClosingProxyHandler(resource));
		} catch (final InstantiationException e) {
			throw new IllegalStateException(e);
		} catch (final InvocationTargetException e) {
			throw new IllegalStateException(e);
		} catch (final IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	//	FIELDS
	// --------------------------------------------------------------------------

	public final HttpResponse target;

	public static final Constructor<?> proxyConstructor;
	static {
		// The proxy class and constructor are built once per class load and reused by every
		// createProxy call.
		final Class<?> proxyClass = Proxy.getProxyClass(ClosingProxyHandler.class.getClassLoader(),
				ClosableResource.class);

		try {
			proxyConstructor = proxyClass.getConstructor(new Class[] { InvocationHandler.class });
		} catch (final NoSuchMethodException e) {
			throw new IllegalStateException(e);
		}
	}
}
