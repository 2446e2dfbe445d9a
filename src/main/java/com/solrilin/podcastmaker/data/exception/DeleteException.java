package com.solrilin.podcastmaker.data.exception;

import kotlin.jvm.internal.Intrinsics;

public final class DeleteException extends Exception {
    public DeleteException(Throwable cause) {
        super(cause);
        // The cause is null-checked after super(cause) has already stored it.
        Intrinsics.checkNotNullParameter(cause, "cause");
    }
}
