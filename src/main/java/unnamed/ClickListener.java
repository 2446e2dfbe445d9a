package unnamed;

import android.view.View;

import com.solrilin.podcastmaker.base.BaseDirectStoreActivity;

/**
 * "Continue with the free version" on the direct store: closes it without buying.
 */
public final class ClickListener implements View.OnClickListener {
    public final BaseDirectStoreActivity<?> activity;

    public ClickListener(BaseDirectStoreActivity<?> activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Only finishes; nothing is bought and no purchase call is made.
        this.activity.finish();
    }
}
