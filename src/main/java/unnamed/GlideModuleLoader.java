/*
 * Creates a legacy Glide module from a class name by reflection. The named class must exist, have
 * a no-argument constructor that can be reached, and implement GlideModule; each failure is
 * reported as a RuntimeException subtype that keeps the cause.
 */
package unnamed;

import com.bumptech.glide.module.GlideModule;
import java.lang.reflect.InvocationTargetException;

@Deprecated
public final class GlideModuleLoader {
    public static GlideModule instantiateGlideModule(String className) {
        Object module;
        Class<?> moduleClass;
        try {
            moduleClass = Class.forName(className);
        } catch (ClassNotFoundException e) {
            // A missing class is reported as a bad argument rather than an instantiation failure.
            throw new IllegalArgumentException("Unable to find GlideModule implementation", e);
        }
        // throwInstantiationFailure always throws
        try {
            module = moduleClass.getDeclaredConstructor().newInstance();
        } catch (InstantiationException e) {
            throwInstantiationFailure(moduleClass, e);
            throw null;
        } catch (IllegalAccessException e) {
            throwInstantiationFailure(moduleClass, e);
            throw null;
        } catch (NoSuchMethodException e) {
            throwInstantiationFailure(moduleClass, e);
            throw null;
        } catch (InvocationTargetException e) {
            throwInstantiationFailure(moduleClass, e);
            throw null;
        }
        // This check catches a class that loads and constructs but does not implement GlideModule.
        if (!(module instanceof GlideModule)) {
            throw new RuntimeException("Expected instanceof GlideModule, but found: " + module);
        }
        return (GlideModule) module;
    }

    public static void throwInstantiationFailure(Class<?> cls, Exception exc) {
        throw new RuntimeException("Unable to instantiate GlideModule implementation for " + cls, exc);
    }
}
