package com.zensaRel.rest.req;

import lombok.Data;

/**
 * Request body for an email subscription: {"email": ...}.
 */
@Data
public class Email {

    /**
     * The JSON key is plain "email"; unlike the release body, no snake_case naming applies.
     */
    private String email;
}
