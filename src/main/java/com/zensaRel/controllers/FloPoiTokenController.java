/*
 * Serves POI token endpoints under /api/v1/users: one write endpoint and three read endpoints, all
 * delegating to FloPoiTokenService. Query parameters such as address, country and token_price are
 * bound by name from the request. Pageable is built by Spring Data from the page, size and sort
 * parameters. Release results pass through Converter, while the list and single lookups return
 * entities directly.
 */
package com.zensaRel.controllers;

import com.zensaRel.entity.FloPoiToken;
import com.zensaRel.helpers.Converter;
import com.zensaRel.rest.req.ReleaseFloPoiToken;
import com.zensaRel.rest.res.FloPoiTokenResponse;
import com.zensaRel.services.FloPoiTokenService;

import lombok.extern.slf4j.Slf4j;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Slf4j
@RestController
@RequestMapping("/api/v1/users")
@CrossOrigin(origins = "*")
public class FloPoiTokenController {

    @Autowired
    private FloPoiTokenService floPoiTokenService;

    //Release a new token, or update the one whose follo_id is given
    @PostMapping("/poiToken/release")
    ResponseEntity<FloPoiTokenResponse> releasePoiToken(@RequestBody ReleaseFloPoiToken releaseFloPoiToken) {
        // If the service returns null, Converter also returns null and the 200 response has no
        // body.
        FloPoiToken savedFloPoiToken = floPoiTokenService.saveFloPoiToken(releaseFloPoiToken);
        return ResponseEntity.ok(Converter.toFloPoiTokenRes(savedFloPoiToken));
    }

    //FloPoi tokens for a specified holder(player)
    @GetMapping("/poiToken/myList")
    ResponseEntity<Page<FloPoiToken>> listMyPoiToken(Pageable pageRequest,
                                                     String address) {
        Page<FloPoiToken> poiMyTokenList = floPoiTokenService.listMyFloPoiToken(pageRequest, address);
        return ResponseEntity.ok(poiMyTokenList);
    }

    @GetMapping("/poiToken/allList")
    ResponseEntity<Page<FloPoiToken>> listAllPoiToken(Pageable pageRequest,
                                                      String country,
                                                      String state,
                                                      String city,
                                                      String token_price) {
        Page<FloPoiToken> poiTokenList = floPoiTokenService.listAllFloPoiToken(country, state, city, token_price, pageRequest);
        return ResponseEntity.ok(poiTokenList);
    }

    @GetMapping("/poiToken")
    ResponseEntity<FloPoiToken> getPoiToken(String token_id,
                                            String follo_id) {
        // token_id wins when both ids are given; follo_id is used only when token_id is null or
        // empty.
        if (StringUtils.isNotEmpty(token_id)) {
            FloPoiToken poiToken = floPoiTokenService.getFloPoiTokenByTokenId(token_id);
            return ResponseEntity.ok(poiToken);
        } else if (StringUtils.isNotEmpty(follo_id)) {
            FloPoiToken poiToken = floPoiTokenService.getFloPoiTokenByFolloId(follo_id);
            return ResponseEntity.ok(poiToken);
        }
        // Reached when neither id is present, giving status 200 with an empty body.
        return ResponseEntity.ok(null); //TODO how to return a response with no object? such as: ok({})
    }
}
