/*
 * JPA entity for a registered player, holding the email, nickname and address given at signup plus
 * create and update times; Lombok generates its accessors, equals and hashCode.
 */
package com.zensaRel.entity;

import java.time.LocalDateTime;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

import lombok.Data;

@Data
@Entity
public class FloPlayer {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;
    /**
     * A numeric string, since the token test parses it with Long.valueOf, and it becomes the
     * floPlayerId of tokens released to this player's address.
     */
    private String playerId;
    private String playerEmail;
    private String playerNickname;
    private String playerAddress;
    private LocalDateTime createTime;
    private LocalDateTime updateTime;
}
