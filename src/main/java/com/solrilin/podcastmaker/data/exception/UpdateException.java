package com.solrilin.podcastmaker.data.exception;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateException extends Exception {
    public UpdateException(Throwable cause) {
        super(cause);
        // The cause is null-checked with its parameter name, after super(cause) has stored it.
        Intrinsics.checkNotNullParameter(cause, "cause");
    }
}
