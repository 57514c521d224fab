/*
 * Drives the token release and query endpoints end to end through MockMvc and the real
 * repositories. token builds a snake_case request map with a unique token id and holder address,
 * and release posts it and reads back the folloId that later requests use to update or find that
 * token. The tests check that a post carrying follo_id updates instead of inserting yet still adds
 * a history row, that a released token links to the player with its holder address, and that list
 * and token-id lookups return only RELEASED tokens while follo-id lookup ignores status. Counts
 * are compared as differences because rows from earlier runs remain.
 */
package com.zensaRel.controllers;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.zensaRel.entity.FloPoiTokenHistory;
import com.zensaRel.repository.FloPoiTokenHistoryRepository;
import com.zensaRel.repository.FloPoiTokenRepository;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.data.domain.Example;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;

import static org.hamcrest.Matchers.contains;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

@SpringBootTest
@AutoConfigureMockMvc
class FloPoiTokenControllerTest {

    @Autowired
    private MockMvc mockMvc;

    @Autowired
    private ObjectMapper objectMapper;

    @Autowired
    private FloPoiTokenRepository floPoiTokenRepository;

    @Autowired
    private FloPoiTokenHistoryRepository floPoiTokenHistoryRepository;

    /** Unique per call, so that the tests pass again against the same database. */
    private static String unique(String prefix) {
        // The first 13 characters of a UUID string are 8 hex digits, a hyphen and 4 more, so
        // unique("T") gives something like T1a2b3c4d-5e6f.
        return prefix + UUID.randomUUID().toString().substring(0, 13);
    }

    private static Map<String, Object> token(String status) {
        Map<String, Object> token = new HashMap<>();
        token.put("token_id", unique("T"));
        // A unique holder per token keeps myList results limited to this test's tokens; release
        // accepts this short value, as the tests show.
        token.put("holder_address", unique("0x"));
        token.put("country", "Portugal");
        token.put("city", "Lisbon");
        // Jackson writes 2.5 as a JSON number, which binds to the BigDecimal tokenPrice.
        token.put("token_price", 2.5);
        // Status travels as the TokenStatusEnum constant's name.
        token.put("token_status", status);
        return token;
    }

    /** Releases the token and answers its follo id. */
    private String release(Map<String, Object> token) throws Exception {
        String body = mockMvc.perform(post("/api/v1/users/poiToken/release").contentType(MediaType.APPLICATION_JSON)
                        .content(objectMapper.writeValueAsString(token)))
                .andExpect(status().isOk())
                .andReturn().getResponse().getContentAsString();
        // The response uses camelCase keys such as folloId even though the request keys are
        // snake_case.
        return objectMapper.readTree(body).get("folloId").asText();
    }

    @Test
    void releaseThenUpdateKeepsOneTokenAndTwoHistoryRows() throws Exception {
        Map<String, Object> token = token("RELEASED");
        long tokens = floPoiTokenRepository.count();
        String folloId = release(token);
        assertEquals(tokens + 1, floPoiTokenRepository.count());

        // Adding follo_id turns the same post into an update of the token just released.
        token.put("follo_id", folloId);
        token.put("city", "Porto");
        mockMvc.perform(post("/api/v1/users/poiToken/release").contentType(MediaType.APPLICATION_JSON)
                        .content(objectMapper.writeValueAsString(token)))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.folloId").value(folloId))
                .andExpect(jsonPath("$.city").value("Porto"))
                .andExpect(jsonPath("$.tokenStatus").value("RELEASED"));
        // The update leaves the token count unchanged.
        assertEquals(tokens + 1, floPoiTokenRepository.count());

        // Example matching ignores null properties, so only folloId is compared; the two matches
        // are the release and the update.
        FloPoiTokenHistory probe = new FloPoiTokenHistory();
        probe.setFolloId(folloId);
        assertEquals(2, floPoiTokenHistoryRepository.count(Example.of(probe)));
    }

    @Test
    void releasedTokenBelongsToThePlayerWithTheHolderAddress() throws Exception {
        // Two UUIDs without hyphens give 64 hex digits, of which the first 40 form a well-shaped
        // address that signup accepts.
        String address = "0x" + (UUID.randomUUID().toString() + UUID.randomUUID()).replace("-", "").substring(0, 40);
        Map<String, Object> player = new HashMap<>();
        player.put("player_email", unique("p") + "@example.com");
        player.put("player_nickname", "holder");
        player.put("player_address", address);
        String body = mockMvc.perform(post("/api/v1/users/player/add").contentType(MediaType.APPLICATION_JSON)
                        .content(objectMapper.writeValueAsString(player)))
                .andExpect(status().isOk())
                .andReturn().getResponse().getContentAsString();
        String playerId = objectMapper.readTree(body).get("playerId").asText();

        Map<String, Object> token = token("RELEASED");
        token.put("holder_address", address);
        String folloId = release(token);
        // findByFolloId returns an Optional, so get fails the test if the token was not saved.
        assertEquals(Long.valueOf(playerId), floPoiTokenRepository.findByFolloId(folloId).get().getFloPlayerId());
    }

    @Test
    void myListHoldsOnlyTheHoldersReleasedTokens() throws Exception {
        // Three tokens: a RELEASED and a NEW one with the same holder, and a RELEASED one held by
        // someone else, where only the first belongs in the list.
        Map<String, Object> mine = token("RELEASED");
        String mineId = release(mine);
        Map<String, Object> mineNew = token("NEW");
        mineNew.put("holder_address", mine.get("holder_address"));
        release(mineNew);
        release(token("RELEASED"));

        // The endpoint is paged and answers a page whose content array holds the tokens; contains
        // demands exactly the one expected id.
        mockMvc.perform(get("/api/v1/users/poiToken/myList").param("address", (String) mine.get("holder_address"))
                        .param("page", "0").param("size", "10"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.content[*].folloId", contains(mineId)));
    }

    @Test
    void allListFiltersReleasedTokensByContainedTextAndPrice() throws Exception {
        String country = unique("Country");
        String city = unique("City");
        // A random price with two decimals: the remainder lies between -99,999,999 and 99,999,999,
        // its absolute value divided by 100 turns 12345678 into 123456.78, and the randomness
        // keeps older rows from sharing it.
        double price = Math.abs(UUID.randomUUID().getMostSignificantBits() % 100_000_000) / 100.0;
        Map<String, Object> released = token("RELEASED");
        released.put("country", country);
        released.put("city", city);
        released.put("token_price", price);
        String releasedId = release(released);
        // A copy that differs only in status, which must not appear in any list.
        Map<String, Object> notReleased = new HashMap<>(released);
        notReleased.put("token_status", "NEW");
        release(notReleased);

        // Dropping the first three characters shows country matches by contained text, not only by
        // equality.
        mockMvc.perform(get("/api/v1/users/poiToken/allList").param("country", country.substring(3)))
                .andExpect(jsonPath("$.content[*].folloId", contains(releasedId)));
        mockMvc.perform(get("/api/v1/users/poiToken/allList").param("city", city))
                .andExpect(jsonPath("$.content[*].folloId", contains(releasedId)));
        // The price filter matches the exact value.
        mockMvc.perform(get("/api/v1/users/poiToken/allList").param("token_price", String.valueOf(price)))
                .andExpect(jsonPath("$.content[*].folloId", contains(releasedId)));
    }

    @Test
    void oneTokenByTokenIdWhenReleasedOrByFolloId() throws Exception {
        Map<String, Object> released = token("RELEASED");
        String releasedId = release(released);
        Map<String, Object> fresh = token("NEW");
        String freshId = release(fresh);

        mockMvc.perform(get("/api/v1/users/poiToken").param("token_id", (String) released.get("token_id")))
                .andExpect(jsonPath("$.folloId").value(releasedId));
        // A NEW token found by token_id answers 200 with an empty body.
        mockMvc.perform(get("/api/v1/users/poiToken").param("token_id", (String) fresh.get("token_id")))
                .andExpect(status().isOk()).andExpect(content().string(""));
        // Lookup by follo_id returns the token whatever its status.
        mockMvc.perform(get("/api/v1/users/poiToken").param("follo_id", freshId))
                .andExpect(jsonPath("$.folloId").value(freshId));
        // With neither parameter, the answer is 200 with an empty body.
        mockMvc.perform(get("/api/v1/users/poiToken"))
                .andExpect(status().isOk()).andExpect(content().string(""));
    }
}
