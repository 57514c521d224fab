/*
 * Carries a player signup request whose fields declare Bean Validation rules: all three must be
 * non-empty, and the email must also be well formed.
 */
package com.zensaRel.rest.req;

import com.fasterxml.jackson.databind.PropertyNamingStrategy;
import com.fasterxml.jackson.databind.annotation.JsonNaming;
import lombok.Data;

import javax.validation.constraints.Email;
import javax.validation.constraints.NotEmpty;

/**
 * Snake-case naming maps JSON keys such as player_email and player_nickname onto these camelCase
 * fields.
 */
@Data
@JsonNaming(value = PropertyNamingStrategy.SnakeCaseStrategy.class)
public class SignupPlayer {

    @NotEmpty(message = "email must not be empty")
    @Email(message = "Please provide valid email address")
    private String playerEmail;
    @NotEmpty(message = "nickName must not be empty")
    private String playerNickname;
    @NotEmpty(message = "address must not be empty")
    private String playerAddress;
}
