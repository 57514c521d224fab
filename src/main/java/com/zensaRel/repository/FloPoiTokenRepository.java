/*
 * Spring Data repository for POI tokens, where the method names derive the queries. Every lookup
 * except findByFolloId also filters by token status. The findAllBy variants cover every
 * combination of the country, city and price filters, so a caller picks the method that matches
 * the filters it has.
 */
package com.zensaRel.repository;

import com.zensaRel.entity.FloPoiToken;
import com.zensaRel.enums.TokenStatusEnum;

import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.JpaRepository;

public interface FloPoiTokenRepository extends JpaRepository<FloPoiToken, Long> {
    /**
     * Matching is exact, and the Optional is empty when no token with that id has the given
     * status.
     */
    Optional<FloPoiToken> findByTokenIdAndTokenStatus(String tokenId, TokenStatusEnum tokenStatus);

    Page<FloPoiToken> findByHolderAddressAndTokenStatus(String holderAddress, TokenStatusEnum tokenStatus, Pageable pageable);

    Optional<FloPoiToken> findByFolloId(String folloId);

    /**
     * Derived equality on a Double, so a price matches only when the stored value is exactly
     * equal.
     */
    Page<FloPoiToken> findAllByCountryAndCityAndTokenPriceAndTokenStatus(String country, String city, Double tokenPrice, TokenStatusEnum tokenStatus, Pageable pageable);

    Page<FloPoiToken> findAllByCountryAndCityAndTokenStatus(String country, String city, TokenStatusEnum tokenStatus, Pageable pageable);

    Page<FloPoiToken> findAllByCountryAndTokenPriceAndTokenStatus(String country, Double tokenPrice, TokenStatusEnum tokenStatus, Pageable pageable);

    Page<FloPoiToken> findAllByCityAndTokenPriceAndTokenStatus(String city, Double tokenPrice, TokenStatusEnum tokenStatus, Pageable pageable);

    Page<FloPoiToken> findAllByCountryAndTokenStatus(String country, TokenStatusEnum tokenStatus, Pageable pageable);

    Page<FloPoiToken> findAllByCityAndTokenStatus(String city, TokenStatusEnum tokenStatus, Pageable pageable);

    Page<FloPoiToken> findAllByTokenPriceAndTokenStatus(Double tokenPrice, TokenStatusEnum tokenStatus, Pageable pageable);

    Page<FloPoiToken> findAllByTokenStatus(TokenStatusEnum tokenStatus, Pageable pageable);


}
