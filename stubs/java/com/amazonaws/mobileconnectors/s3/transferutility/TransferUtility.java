package com.amazonaws.mobileconnectors.s3.transferutility;

import android.content.Context;

import com.amazonaws.mobile.config.AWSConfiguration;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.GetObjectRequest;

import localstore.CloudServerSetting;

import org.json.JSONObject;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the AWS Android SDK's TransferUtility (not served): downloads run on a background
 * thread through the given AmazonS3Client. The bucket comes from the "S3TransferUtility" section
 * of awsconfiguration.json; its "Endpoint" key, when set, points the client at that address, else
 * the cloud server setting does (localstore.CloudServerSetting: the local store in stubs/).
 */
public class TransferUtility {
    /**
     * One shared thread runs every download in turn, while the AWS SDK runs several transfers at
     * once on a thread pool.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private static final AtomicInteger IDS = new AtomicInteger();

    private final AmazonS3Client s3;
    private final String bucket;

    TransferUtility(AmazonS3Client s3, String bucket) {
        this.s3 = s3;
        this.bucket = bucket;
    }

    public static Builder builder() {
        return new Builder();
    }

    public TransferObserver download(String key, File file) {
        TransferObserver observer = new TransferObserver(IDS.incrementAndGet());
        EXECUTOR.execute(() -> {
            observer.state(TransferState.IN_PROGRESS, null);
            try {
                File parent = file.getParentFile();
                if (parent != null) {
                    parent.mkdirs();
                }
                s3.getObject(new GetObjectRequest(bucket, key), file);
                // Progress is reported once, after the whole file is saved; the AWS SDK reports it
                // as the bytes arrive.
                observer.progress(file.length(), file.length());
                observer.state(TransferState.COMPLETED, null);
            } catch (Exception e) {
                observer.state(TransferState.FAILED, e);
            }
        });
        return observer;
    }

    public static class Builder {
        private Context context;
        private AWSConfiguration configuration;
        private AmazonS3Client s3;

        public Builder() {
        }

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        public Builder awsConfiguration(AWSConfiguration configuration) {
            this.configuration = configuration;
            return this;
        }

        public Builder s3Client(AmazonS3Client s3) {
            this.s3 = s3;
            return this;
        }

        public TransferUtility build() {
            JSONObject config = configuration == null ? null : configuration.optJsonObject("S3TransferUtility");
            if (config == null) {
                throw new IllegalArgumentException("awsconfiguration.json has no S3TransferUtility section");
            }
            String endpoint = config.optString("Endpoint", "");
            // Without an s3Client this fails with a NullPointerException, whereas the AWS SDK's
            // build throws IllegalArgumentException.
            s3.setEndpoint(endpoint.isEmpty() ? CloudServerSetting.url(context) : endpoint);
            return new TransferUtility(s3, config.optString("Bucket"));
        }
    }
}
