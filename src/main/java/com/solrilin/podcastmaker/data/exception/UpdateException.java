package com.solrilin.podcastmaker.data.exception;

import unnamed.mb2;

public final class UpdateException extends Exception {
    public UpdateException(Throwable cause) {
        super(cause);
        // The cause goes through mb2.e with its parameter name, after super(cause) has stored it.
        mb2.e(cause, "cause");
    }
}
