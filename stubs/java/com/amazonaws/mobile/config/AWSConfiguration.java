package com.amazonaws.mobile.config;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the AWS Android SDK's AWSConfiguration (not served): like the SDK it reads
 * res/raw/awsconfiguration.json and hands out the "Default" section of a service.
 */
public class AWSConfiguration {
    private final JSONObject json;

    public AWSConfiguration(Context context) {
        int id = context.getResources().getIdentifier("awsconfiguration", "raw", context.getPackageName());
        try (InputStream in = context.getResources().openRawResource(id)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            json = new JSONObject(out.toString("UTF-8"));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("Failed to read awsconfiguration.json", e);
        }
    }

    /** The "Default" section of the given service, or null. */
    public JSONObject optJsonObject(String key) {
        JSONObject service = json.optJSONObject(key);
        return service == null ? null : service.optJSONObject("Default");
    }
}
