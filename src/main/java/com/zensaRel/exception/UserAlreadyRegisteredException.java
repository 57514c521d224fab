/*
 * Unchecked exception for a registration that clashes with an existing user, built from a message
 * or from a wrapped cause.
 */
package com.zensaRel.exception;

public class UserAlreadyRegisteredException extends RuntimeException {

    public UserAlreadyRegisteredException(String exception) {
        super(exception);
    }

    public UserAlreadyRegisteredException(Throwable cause) {
        super(cause);
    }
}
