/*
 * Checked exception that only wraps the throwable given as its cause.
 */
package com.solrilin.podcastmaker.data.exception;

public final class InsertException extends Exception {
    public InsertException(Throwable e) {
        super(e);
    }
}
