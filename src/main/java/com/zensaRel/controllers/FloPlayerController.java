/*
 * Exposes player endpoints under /api/v1/users and accepts requests from any origin through CORS.
 * Each handler passes its input straight to one service and wraps the result in a 200 response.
 * Signup and lookup go to FloPlayerService, email capture goes to FloPlayerEmailService and
 * balance goes to EthApiService. Player entities are turned into response objects through
 * Converter, and exceptions from the services propagate to Spring's error handling.
 */
package com.zensaRel.controllers;

import com.zensaRel.entity.FloPlayer;
import com.zensaRel.helpers.Converter;
import com.zensaRel.rest.req.Email;
import com.zensaRel.rest.req.SignupPlayer;
import com.zensaRel.rest.res.FloPlayerResponse;
import com.zensaRel.services.EthApiService;
import com.zensaRel.services.FloPlayerEmailService;
import com.zensaRel.services.FloPlayerService;

import java.io.IOException;
import java.math.BigDecimal;

import javax.validation.Valid;

import lombok.extern.slf4j.Slf4j;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

@Slf4j
@RestController
@RequestMapping("/api/v1/users")
@CrossOrigin(origins = "*")
public class FloPlayerController {

    @Autowired
    private FloPlayerService floPlayerService;

    @Autowired
    private FloPlayerEmailService floPlayerEmailService;

    @Autowired
    private EthApiService ethApiService;

    @PostMapping(value = "player/add")
    @ResponseBody
    public ResponseEntity<FloPlayerResponse> savePlayer(@Valid @RequestBody SignupPlayer signupPlayer) {
        FloPlayer savedFloPlayer = floPlayerService.save(signupPlayer);
        return ResponseEntity.ok(Converter.toFloPlayerRes(savedFloPlayer));
    }

    @GetMapping("player/{address}")
    ResponseEntity<FloPlayerResponse> getPlayer(@PathVariable("address") String address) {
        FloPlayer floPlayer = floPlayerService.getFloPlayer(address);
        return ResponseEntity.ok(Converter.toFloPlayerRes(floPlayer));
    }

    @PostMapping(value = "playerEmail/add")
    @ResponseBody
    public ResponseEntity<?> savePlayerEmail(@RequestBody Email email) {
        floPlayerEmailService.save(email.getEmail());
        return ResponseEntity.ok().build();
    }

    @GetMapping("player/{address}/balance")
    ResponseEntity<BigDecimal> getPlayerEthBalance(@PathVariable("address") String address) throws IOException {
        BigDecimal balance = ethApiService.getBalance(address);
        return ResponseEntity.ok(balance);
    }

}
