/*
 * Describes one dialog feature tied to the SHARE_STORY action. Its minimum version is the number
 * given to the enum constructor, and both values are exposed through the DialogFeature getters.
 */
package unnamed;

import com.facebook.internal.DialogFeature;

public enum StoryShareFeature implements DialogFeature {
    SHARE_STORY_ASSET(20170417);

    private int minVersion;

    private StoryShareFeature(int minVersion) {
        this.minVersion = minVersion;
    }

    @Override
    public int getMinVersion() {
        return minVersion;
    }

    @Override
    public String getAction() {
        return "com.facebook.platform.action.request.SHARE_STORY";
    }
}
