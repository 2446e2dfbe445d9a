/*
 * Stand-in for com.google.firebase.ktx.Firebase (firebase-common-ktx): the receiver that the
 * analytics and remote-config stand-ins hang their accessors on.
 */
package com.google.firebase.ktx;

public final class Firebase {
    public static final Firebase INSTANCE = new Firebase();

    private Firebase() {
    }
}
