/*
 * Unchecked exception for a user lookup that finds nothing, built from a message or from a wrapped
 * cause.
 */
package com.zensaRel.exception;

public class UserNotFoundException extends RuntimeException {

    public UserNotFoundException(String exception) {
        super(exception);
    }

    public UserNotFoundException(Throwable cause) {
        super(cause);
    }

}
