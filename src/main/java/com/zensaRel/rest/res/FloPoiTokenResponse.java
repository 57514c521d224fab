/*
 * Holds a token's holder, location, area, price and status fields for a response, with Lombok
 * generating accessors, toString and field-based equality.
 */
package com.zensaRel.rest.res;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import java.math.BigDecimal;

@Getter
@Setter
@ToString
@EqualsAndHashCode
public class FloPoiTokenResponse {

    private String folloId;
    private String tokenId;
    private String holderAddress;
    private String country;
    private String holderNickname;
    private String state;
    private String city;
    private String longitudLatitue;
    private Double area;
    /**
     * BigDecimal keeps the price exact, unlike the Double used for area.
     */
    private BigDecimal tokenPrice;
    private String tokenStatus;
    private String what3Words;
    private String introduction;
    private String picture;
    private String currency;
    private Long floPlayerId;
}
