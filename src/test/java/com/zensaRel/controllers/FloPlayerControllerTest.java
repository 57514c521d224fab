/*
 * Drives the player endpoints end to end through MockMvc against the real Spring context and
 * database: signup with validation and duplicate checks, lookup by address, email subscription,
 * and an ether balance read from an Ethereum JSON-RPC node. A MockWebServer replaces the node, and
 * its URL is registered as eth.config.remote-node before the context starts. Each balance request
 * needs one canned reply enqueued ahead of it, or it gets no answer. Random emails and addresses
 * keep the tests independent of rows that earlier runs left behind, since nothing clears the
 * database.
 */
package com.zensaRel.controllers;

import com.zensaRel.repository.FloPlayerEmailRepository;

import java.math.BigInteger;
import java.security.SecureRandom;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.RequestBuilder;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

@SpringBootTest
@AutoConfigureMockMvc
class FloPlayerControllerTest {

    /** Stands in for the Ethereum node's JSON-RPC endpoint. */
    static final MockWebServer node = new MockWebServer();

    @DynamicPropertySource
    static void ethNode(DynamicPropertyRegistry registry) {
        // The supplier is read when the property is resolved, pointing the application's node URL
        // at the mock server's root path.
        registry.add("eth.config.remote-node", () -> node.url("/").toString());
    }

    @Autowired
    private MockMvc mockMvc;

    @Autowired
    private FloPlayerEmailRepository floPlayerEmailRepository;

    private static final SecureRandom random = new SecureRandom();

    private static String newAddress() {
        // 160 random bits printed as 40 zero-padded hex digits after 0x, the shape of an Ethereum
        // address; a value of 0x1f would print as 38 zeros followed by 1f.
        return "0x" + String.format("%040x", new BigInteger(160, random));
    }

    private static String newEmail() {
        // Up to 16 hex digits from a random long, so a fresh email essentially never collides with
        // a registered one and cannot trip the duplicate check by chance.
        return Long.toHexString(random.nextLong()) + "@example.com";
    }

    private static RequestBuilder signup(String email, String address) {
        // The JSON is built by concatenation with snake_case keys, which works only because the
        // generated values contain no quotes.
        return post("/api/v1/users/player/add").contentType(MediaType.APPLICATION_JSON)
                .content("{\"player_email\":\"" + email + "\",\"player_nickname\":\"nick\",\"player_address\":\"" + address + "\"}");
    }

    /**
     * These refusals do not come back as HTTP statuses: the controller's exception escapes perform
     * wrapped by the servlet layer, so the test compares the message of the wrapped cause.
     */
    private void assertRefused(RequestBuilder request, String message) {
        Exception exception = assertThrows(Exception.class, () -> mockMvc.perform(request));
        assertEquals(message, exception.getCause().getMessage());
    }

    @Test
    void signupChecksEmailAddressAndDuplicates() throws Exception {
        String email = newEmail();
        String address = newAddress();
        mockMvc.perform(signup(email, address)).andExpect(status().isOk())
                .andExpect(jsonPath("$.playerAddress").value(address))
                .andExpect(jsonPath("$.playerEmail").value(email))
                .andExpect(jsonPath("$.playerId").isNotEmpty());

        // Empty and malformed emails answer 400, while the address and duplicate checks below
        // throw instead.
        mockMvc.perform(signup("", newAddress())).andExpect(status().isBadRequest());
        mockMvc.perform(signup("not-an-email", newAddress())).andExpect(status().isBadRequest());
        // 0x1234 has only 4 hex digits instead of 40.
        assertRefused(signup(newEmail(), "0x1234"), "your request address is not a validate address");
        // A registered email with a fresh address isolates the email duplicate check; the next
        // line reverses the pairing to isolate the address check.
        assertRefused(signup(email, newAddress()), "email already register");
        assertRefused(signup(newEmail(), address), "address already register");
    }

    @Test
    void getPlayerByAddress() throws Exception {
        String email = newEmail();
        String address = newAddress();
        mockMvc.perform(signup(email, address)).andExpect(status().isOk());

        mockMvc.perform(get("/api/v1/users/player/" + address)).andExpect(status().isOk())
                .andExpect(jsonPath("$.playerEmail").value(email));
        // An unknown address throws rather than answering 404.
        assertRefused(get("/api/v1/users/player/" + newAddress()), "User not found");
    }

    @Test
    void subscribeEmailOnce() throws Exception {
        RequestBuilder subscribe = post("/api/v1/users/playerEmail/add").contentType(MediaType.APPLICATION_JSON)
                .content("{\"email\":\"" + newEmail() + "\"}");
        // Compares against the count beforehand because the table holds rows from other tests and
        // earlier runs.
        long before = floPlayerEmailRepository.count();
        mockMvc.perform(subscribe).andExpect(status().isOk());
        // The same body sent twice still answers 200 the second time but adds no row.
        mockMvc.perform(subscribe).andExpect(status().isOk());
        assertEquals(before + 1, floPlayerEmailRepository.count());
    }

    @Test
    void balanceInEtherFromNode() throws Exception {
        String address = newAddress();
        // The result is the balance in wei as a hex string; the endpoint answers it in ether at 18
        // decimal places, as the expected text shows.
        node.enqueue(new MockResponse().setHeader("Content-Type", "application/json")
                .setBody("{\"jsonrpc\":\"2.0\",\"id\":0,\"result\":\"0x3635c9adc5dea00000\"}"));
        mockMvc.perform(get("/api/v1/users/player/" + address + "/balance")).andExpect(status().isOk())
                .andExpect(content().string("1000.000000000000000000"));
        // takeRequest returns the request the application sent to the node, which must name
        // eth_getBalance and the queried address.
        String rpc = node.takeRequest().getBody().readUtf8();
        assertTrue(rpc.contains("\"eth_getBalance\"") && rpc.contains(address), rpc);

        // A JSON-RPC error reply makes the endpoint answer 200 with an empty body rather than
        // throw.
        node.enqueue(new MockResponse().setHeader("Content-Type", "application/json")
                .setBody("{\"jsonrpc\":\"2.0\",\"id\":1,\"error\":{\"code\":-32602,\"message\":\"invalid address\"}}"));
        mockMvc.perform(get("/api/v1/users/player/" + address.substring(2) + "/balance")).andExpect(status().isOk())
                .andExpect(content().string(""));
    }
}
