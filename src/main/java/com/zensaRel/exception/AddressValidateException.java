/*
 * Unchecked exception carrying a message about an address that failed validation.
 */
package com.zensaRel.exception;

public class AddressValidateException extends RuntimeException{

    public AddressValidateException(String exception) {
        super(exception);
    }
}
