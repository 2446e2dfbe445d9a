package com.amazonaws.services.s3;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.auth.AWSCredentials;
import com.amazonaws.services.s3.model.GetObjectRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the AWS SDK's AmazonS3Client (see com.amazonaws.ClientConfiguration): GETs an
 * object path-style (ENDPOINT/BUCKET/KEY) from the endpoint it is given and saves it to a file.
 * Requests are not signed. Without an endpoint it calls nothing.
 */
public class AmazonS3Client {
    private String endpoint;

    /**
     * Both arguments are ignored here, unlike in the AWS SDK.
     */
    public AmazonS3Client(AWSCredentials credentials, ClientConfiguration configuration) {
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint.endsWith("/") ? endpoint.substring(0, endpoint.length() - 1) : endpoint;
    }

    /**
     * Returns nothing and throws IOException here, while the AWS SDK returns the object's
     * ObjectMetadata and throws AmazonClientException.
     */
    public void getObject(GetObjectRequest request, File destination) throws IOException {
        // The AWS SDK uses its default S3 endpoint here instead.
        if (endpoint == null) {
            throw new IllegalStateException("No S3 endpoint set");
        }
        StringBuilder path = new StringBuilder(endpoint).append('/').append(request.getBucketName());
        for (String part : request.getKey().split("/")) {
            path.append('/').append(URLEncoder.encode(part, StandardCharsets.UTF_8.name()).replace("+", "%20"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(path.toString()).openConnection();
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("S3 GET " + request.getKey() + ": HTTP " + connection.getResponseCode());
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(destination)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
        } finally {
            connection.disconnect();
        }
    }
}
