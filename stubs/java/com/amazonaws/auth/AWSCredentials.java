package com.amazonaws.auth;

/** Stand-in for the AWS SDK's AWSCredentials (see com.amazonaws.ClientConfiguration). */
public interface AWSCredentials {
    String getAWSAccessKeyId();

    String getAWSSecretKey();
}
