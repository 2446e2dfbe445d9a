/*
 * Exposes one shared DefaultsHelper as an implicitly static interface constant.
 */
package unnamed;

public interface Defaults {
	DefaultsHelper helper = new DefaultsHelper();
}
