package com.solrilin.podcastmaker.data.exception;

import unnamed.mb2;

public final class DeleteException extends Exception {
    public DeleteException(Throwable cause) {
        super(cause);
        // The cause is checked by mb2.e after super(cause) has already stored it.
        mb2.e(cause, "cause");
    }
}
