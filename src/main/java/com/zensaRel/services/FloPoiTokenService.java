/*
 * Contract for token operations: paged listings by holder or by location and price, lookups by
 * token id or folloId, and create-or-update from a release request.
 */
package com.zensaRel.services;

import com.zensaRel.entity.FloPoiToken;
import com.zensaRel.rest.req.ReleaseFloPoiToken;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface FloPoiTokenService {
    Page<FloPoiToken> listMyFloPoiToken(Pageable pageRequest, String address);

    Page<FloPoiToken> listAllFloPoiToken(String country, String state, String city, String tokenPrice, Pageable pageRequest);

    FloPoiToken getFloPoiTokenByTokenId(String tokenId);

    FloPoiToken getFloPoiTokenByFolloId(String folloId);

    FloPoiToken saveFloPoiToken(ReleaseFloPoiToken releaseFloPoiToken);
}
