package com.dropbox.core.android;

import android.content.Intent;

/**
 * Stand-in for dropbox-core-sdk's Auth (see AuthActivity, which this reads; this class shadows
 * the jar's): the access token of the last sign-in, or null when there was none.
 */
public class Auth {
    public static String getOAuth2Token() {
        Intent result = AuthActivity.result;
        return result == null ? null : result.getStringExtra(AuthActivity.EXTRA_ACCESS_TOKEN);
    }
}
