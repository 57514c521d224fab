package com.zensaRel.rest.req;

import com.fasterxml.jackson.databind.PropertyNamingStrategy;
import com.fasterxml.jackson.databind.annotation.JsonNaming;
import com.zensaRel.enums.TokenStatusEnum;
import lombok.Data;

import java.math.BigDecimal;

/**
 * Request body for releasing a token, or updating the one whose follo_id is given. JSON keys are
 * snake_case; the fields are copied by name onto FloPoiToken.
 */
@Data
@JsonNaming(value = PropertyNamingStrategy.SnakeCaseStrategy.class)
public class ReleaseFloPoiToken {

    /**
     * Absent on a first release. Set to an existing token's folloId to update that token instead.
     */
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
     * Bound by constant name, e.g. "RELEASED" or "NEW"; only released tokens appear in the list
     * endpoints.
     */
    private TokenStatusEnum tokenStatus;
    private String what3Words;
    private String introduction;
    private String picture;
    private String currency;
}
