/*
 * Checked exception that only keeps the throwable passed in as cause.
 */
package com.solrilin.podcastmaker.data.exception;

public final class NotFoundException extends Exception {
    public NotFoundException(Throwable e) {
        super(e);
    }
}
