package com.dropbox.core.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.UUID;

/**
 * Stand-in for dropbox-core-sdk's AuthActivity (Dropbox sign-in runs in the Dropbox app or a
 * browser and trades its answer with Dropbox's servers, which can't be had here; this class
 * shadows the jar's). Started after setAuthParams, it signs the user in at once: it finishes with
 * RESULT_OK and a result intent holding a new access token, which Auth.getOAuth2Token() hands
 * back. The local storage server (localstore.LocalCloudServer) takes any token. Without
 * setAuthParams it finishes cancelled.
 */
public class AuthActivity extends Activity {
    public static final String AUTH_PATH_CONNECT = "1/connect";
    public static final String EXTRA_ACCESS_TOKEN = "ACCESS_TOKEN";
    public static final String EXTRA_UID = "UID";

    /** The last sign-in's result, read by Auth. */
    public static Intent result;

    private static String appKey;

    public static void setAuthParams(String appKey, String desiredUid, String[] alreadyAuthedUids,
                                     String sessionId, String webHost) {
        AuthActivity.appKey = appKey;
        result = null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (appKey == null) {
            setResult(RESULT_CANCELED);
        } else {
            result = new Intent()
                    .putExtra(EXTRA_ACCESS_TOKEN, "local-" + UUID.randomUUID())
                    .putExtra(EXTRA_UID, appKey);
            appKey = null;
            setResult(RESULT_OK, result);
        }
        finish();
    }
}
