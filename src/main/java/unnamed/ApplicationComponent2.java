package unnamed;

import com.solrilin.podcastmaker.MyApplication;

/** Injects the application; Hilt_MyApplication calls it before the rest of onCreate. */
public interface ApplicationComponent2 {
    /**
     * Fills the injected fields of the given application instance.
     */
    void injectMyApplication(MyApplication application);
}
