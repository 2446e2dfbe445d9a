package com.amazonaws.mobile.client;

/** Stand-in for the AWS Android SDK's UserStateDetails (not served). */
public class UserStateDetails {
    private final UserState userState;

    public UserStateDetails(UserState userState) {
        this.userState = userState;
    }

    public UserState getUserState() {
        return userState;
    }
}
