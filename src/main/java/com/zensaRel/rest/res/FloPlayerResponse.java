/*
 * Holds the player fields sent back to clients, with Lombok-generated accessors and equality.
 */
package com.zensaRel.rest.res;

import lombok.Data;

@Data
public class FloPlayerResponse {

    private String playerEmail;
    private String playerNickname;
    private String playerAddress;
    private String playerId;
}
