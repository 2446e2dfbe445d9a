/*
 * Share dialog feature for camera effects, naming the platform action to request and the minimum
 * version tied to that action.
 */
package unnamed;

public enum ShareFeature implements com.facebook.internal.DialogFeature {
    SHARE_CAMERA_EFFECT(20170417);

    private int minVersion;

    private ShareFeature(int minVersion) {
        this.minVersion = minVersion;
    }

    @Override
    public int getMinVersion() {
        return minVersion;
    }

    @Override
    public String getAction() {
        return "com.facebook.platform.action.request.CAMERA_EFFECT";
    }
}
