/*
 * JPA entity for a point-of-interest token with its location, price, status and holder. The
 * release endpoint inserts one per new request, and when the request carries this token's folloId
 * it updates this row instead of inserting another.
 */
package com.zensaRel.entity;

import com.zensaRel.enums.TokenStatusEnum;

import java.math.BigDecimal;
import java.time.LocalDateTime;

import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

import lombok.Data;

/**
 * Wrapper types only: listAllFloPoiToken filters by Example, which would match a primitive's
 * default value.
 */
@Data
@Entity
public class FloPoiToken {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;
    private String uuid;
    private String folloId;
    private String tokenId;
    private String holderAddress;
    private String holderNickname;
    private String country;
    private String state;
    private String city;
    private String longitudLatitue;
    private Double area;
    private BigDecimal tokenPrice;
    /**
     * Saved as the constant's name text, so renaming a TokenStatusEnum constant leaves older rows
     * unreadable while reordering constants does not.
     */
    @Enumerated(EnumType.STRING)
    private TokenStatusEnum tokenStatus;
    private String what3Words;
    private String introduction;
    private String picture;
    private String currency;
    /**
     * Holds the playerId, as a number, of the player whose address equals holderAddress, as the
     * controller test checks.
     */
    private Long floPlayerId;
    private LocalDateTime createTime;
    private LocalDateTime updateTime;
}
