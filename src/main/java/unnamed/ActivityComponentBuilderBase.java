package unnamed;

import android.app.Activity;

/** Builds the component of one activity. */
public interface ActivityComponentBuilderBase {
    /**
     * Must be called before build, with the activity the component belongs to.
     */
    ActivityComponentBuilderBase activity(Activity activity);

    ActivityComponentBase build();
}
