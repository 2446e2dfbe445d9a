package com.amazonaws.auth;

/** Stand-in for the AWS SDK's BasicAWSCredentials (see com.amazonaws.ClientConfiguration). */
public class BasicAWSCredentials implements AWSCredentials {
    private final String accessKey;
    private final String secretKey;

    /**
     * Null keys are kept here, while the AWS SDK throws IllegalArgumentException for either one.
     */
    public BasicAWSCredentials(String accessKey, String secretKey) {
        this.accessKey = accessKey;
        this.secretKey = secretKey;
    }

    @Override
    public String getAWSAccessKeyId() {
        return accessKey;
    }

    @Override
    public String getAWSSecretKey() {
        return secretKey;
    }
}
