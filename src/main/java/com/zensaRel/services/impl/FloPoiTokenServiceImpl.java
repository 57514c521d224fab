/*
 * Lists, looks up and saves location tokens, and writes a history row on every save. The holder
 * listing and the token id lookup see only RELEASED tokens; the folloId lookup and the save path
 * see any status. saveFloPoiToken updates the token with a given folloId, or creates one with
 * fresh ids and an owner resolved from the holder address. It then snapshots the result into the
 * history repository before saving the token itself.
 */
package com.zensaRel.services.impl;

import com.zensaRel.entity.FloPoiToken;
import com.zensaRel.entity.FloPoiTokenHistory;
import com.zensaRel.enums.TokenStatusEnum;
import com.zensaRel.repository.FloPlayerRepository;
import com.zensaRel.repository.FloPoiTokenHistoryRepository;
import com.zensaRel.repository.FloPoiTokenRepository;
import com.zensaRel.rest.req.ReleaseFloPoiToken;
import com.zensaRel.services.FloPoiTokenService;
import com.zensaRel.utils.SnowflakeIdWorker;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.Optional;
import java.util.UUID;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Example;
import org.springframework.data.domain.ExampleMatcher;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.http.HttpStatus;
import org.springframework.stereotype.Service;
import org.springframework.web.server.ResponseStatusException;

@Service
public class FloPoiTokenServiceImpl implements FloPoiTokenService {

    @Autowired
    private FloPoiTokenRepository floPoiTokenRepository;

    @Autowired
    private SnowflakeIdWorker snowflakeIdWorker;

    @Autowired
    private FloPoiTokenHistoryRepository floPoiTokenHistoryRepository;

    @Autowired
    private FloPlayerRepository floPlayerRepository;

    @Override
    public Page<FloPoiToken> listMyFloPoiToken(Pageable pageRequest, String address) {
        // Returns only RELEASED tokens held by the given address, one page at a time as
        // pageRequest asks.
        return floPoiTokenRepository.findByHolderAddressAndTokenStatus(address, TokenStatusEnum.RELEASED, pageRequest);
    }

    @Override
    public Page<FloPoiToken> listAllFloPoiToken(String country, String state, String city, String tokenPrice, Pageable pageRequest) {
        // Builds a query-by-example probe: properties left null here, such as an absent country,
        // add no condition, while all set ones must match together.
        FloPoiToken floPoiToken = new FloPoiToken();
        floPoiToken.setState(state);
        floPoiToken.setCountry(country);
        floPoiToken.setCity(city);
        // An empty or null price adds no price filter; a non-numeric price makes the BigDecimal
        // constructor throw NumberFormatException.
        if (StringUtils.isNotEmpty(tokenPrice)) {
            floPoiToken.setTokenPrice(new BigDecimal(tokenPrice));
        }
        floPoiToken.setTokenStatus(TokenStatusEnum.RELEASED);
        // String fields match by substring, so a country filter of "ran" matches "France".
        ExampleMatcher matcher = ExampleMatcher.matching()
                .withMatcher("country", ExampleMatcher.GenericPropertyMatchers.contains())
                .withMatcher("state", ExampleMatcher.GenericPropertyMatchers.contains())
                .withMatcher("city", ExampleMatcher.GenericPropertyMatchers.contains())
                .withMatcher("tokenPrice", ExampleMatcher.GenericPropertyMatchers.contains())
                .withMatcher("tokenStatus", ExampleMatcher.GenericPropertyMatchers.contains());
        Example<FloPoiToken> example = Example.of(floPoiToken, matcher);
        return floPoiTokenRepository.findAll(example, pageRequest);
    }

    @Override
    public FloPoiToken getFloPoiTokenByTokenId(String tokenId) {
        Optional<FloPoiToken> optionalFloPoiToken = floPoiTokenRepository.findByTokenIdAndTokenStatus(tokenId, TokenStatusEnum.RELEASED);
        if (optionalFloPoiToken.isPresent()) {
            return optionalFloPoiToken.get();
        }
        // Returns null, not an exception, when no RELEASED token has this id, so callers must
        // check.
        return null;
    }

    @Override
    public FloPoiToken getFloPoiTokenByFolloId(String folloId) {
        // Unlike the token id lookup, this finds a token in any status.
        Optional<FloPoiToken> optionalFloPoiToken = floPoiTokenRepository.findByFolloId(folloId);
        if (optionalFloPoiToken.isPresent()) {
            return optionalFloPoiToken.get();
        }
        return null;
    }

    @Override
    public FloPoiToken saveFloPoiToken(ReleaseFloPoiToken releaseFloPoiToken) {
        FloPoiToken floPoiToken = null;
        //A non-empty folloId means an existing token is updated
        if (StringUtils.isNotEmpty(releaseFloPoiToken.getFolloId())) {
            Optional<FloPoiToken> optionalFloPoiToken = floPoiTokenRepository.findByFolloId(releaseFloPoiToken.getFolloId());
            if (optionalFloPoiToken.isPresent()) {
                floPoiToken = optionalFloPoiToken.get();
                // Spring copies every property the two classes share, null values included, so a
                // field absent from the request overwrites the stored value with null.
                BeanUtils.copyProperties(releaseFloPoiToken, floPoiToken);
                floPoiToken.setUpdateTime(LocalDateTime.now());
            } else {
                // An unknown folloId is reported as HTTP 404 instead of creating a new token.
                throw new ResponseStatusException(HttpStatus.NOT_FOUND, "Token not found");
            }
        } else {
            //Create a new token and generate its ids and timestamps
            floPoiToken = new FloPoiToken();
            BeanUtils.copyProperties(releaseFloPoiToken, floPoiToken);
            floPoiToken.setFolloId(String.valueOf(snowflakeIdWorker.nextId()));
            //The owner is the player registered with the holder address, if there is one
            floPoiToken.setFloPlayerId(floPlayerRepository.findByPlayerAddress(releaseFloPoiToken.getHolderAddress())
                    .map(floPlayer -> Long.valueOf(floPlayer.getPlayerId())).orElse(null));
            floPoiToken.setUuid(UUID.randomUUID().toString());
            floPoiToken.setCreateTime(LocalDateTime.now());
            floPoiToken.setUpdateTime(LocalDateTime.now());
        }
        // History is written from the token as it stands just before it is saved, so it records
        // the new or updated values.
        addFloPoiTokenHistory(floPoiToken);
        return floPoiTokenRepository.save(floPoiToken);
    }

    //Create token history
    private void addFloPoiTokenHistory(FloPoiToken floPoiToken) {
        FloPoiTokenHistory floPoiTokenHistory = new FloPoiTokenHistory();
        BeanUtils.copyProperties(floPoiToken, floPoiTokenHistory);
        // The id copied from the token is cleared so the history gets its own row instead of
        // reusing the token's id.
        floPoiTokenHistory.setId(null);
        floPoiTokenHistory.setUuid(UUID.randomUUID().toString());
        floPoiTokenHistory.setCreateTime(LocalDateTime.now());
        floPoiTokenHistory.setUpdateTime(LocalDateTime.now());
        floPoiTokenHistoryRepository.save(floPoiTokenHistory);
    }
}
