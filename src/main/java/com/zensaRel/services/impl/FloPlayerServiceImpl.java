/*
 * Registers players and finds them by blockchain address. save runs three checks in order: address
 * format, then email uniqueness, then address uniqueness. Each check fails with its own exception.
 * Only after all three pass does it build the player with a Snowflake-generated id and current
 * timestamps. getFloPlayer throws rather than returning null when no player has the address.
 */
package com.zensaRel.services.impl;

import com.zensaRel.entity.FloPlayer;
import com.zensaRel.exception.AddressValidateException;
import com.zensaRel.exception.UserAlreadyRegisteredException;
import com.zensaRel.exception.UserNotFoundException;
import com.zensaRel.repository.FloPlayerRepository;
import com.zensaRel.rest.req.SignupPlayer;
import com.zensaRel.services.FloPlayerService;
import com.zensaRel.utils.SnowflakeIdWorker;

import java.time.LocalDateTime;
import java.util.Optional;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class FloPlayerServiceImpl implements FloPlayerService {
    private static final Logger         log                    = LoggerFactory.getLogger(FloPlayerServiceImpl.class);

    @Autowired
    private              FloPlayerRepository floPlayerRepository;

    /**
     * Matches 0x followed by exactly 40 hex digits in either case; 0x plus 40 hex characters
     * passes, while 0x plus 39, or no 0x prefix, fails.
     */
    private String        ethRegex =  "^0x[0-9a-fA-F]{40}$";

    @Autowired
    private              SnowflakeIdWorker snowflakeIdWorker;

    @Override
    public FloPlayer save(SignupPlayer signupPlayer) {
        //First verify that the incoming address is correct
        if (!validateAddress(signupPlayer.getPlayerAddress())){
           throw new AddressValidateException("your request address is not a validate address");
        }
        //Verify whether the incoming mail has been registered
        Optional<FloPlayer> optionalUserByEmail = floPlayerRepository.findByPlayerEmail(signupPlayer.getPlayerEmail());
        // Email is checked before address, so a request whose email and address are both taken
        // reports the email conflict.
        if (optionalUserByEmail.isPresent()){
            throw new UserAlreadyRegisteredException("email already register");
        }
        //Verify whether the address has been registered
        Optional<FloPlayer> optionalUserByAddress = floPlayerRepository.findByPlayerAddress(signupPlayer.getPlayerAddress());
        if (optionalUserByAddress.isPresent()){
            throw new UserAlreadyRegisteredException("address already register");
        }

        FloPlayer floPlayer = new FloPlayer();
        floPlayer.setPlayerAddress(signupPlayer.getPlayerAddress());
        floPlayer.setPlayerEmail(signupPlayer.getPlayerEmail());
        floPlayer.setPlayerNickname(signupPlayer.getPlayerNickname());
        //Generate unique ID
        floPlayer.setPlayerId(String.valueOf(snowflakeIdWorker.nextId()));
        floPlayer.setCreateTime(LocalDateTime.now());
        floPlayer.setUpdateTime(LocalDateTime.now());
        return floPlayerRepository.save(floPlayer);
    }

    @Override
    public FloPlayer getFloPlayer(String address) {
        Optional<FloPlayer> optionalFloPlayer = floPlayerRepository.findByPlayerAddress(address);
        if (optionalFloPlayer.isPresent()){
            return optionalFloPlayer.get();
        }else {
            throw new UserNotFoundException("User not found");
        }
    }

    private boolean validateAddress(String address) {
        return Pattern.matches(ethRegex,address);
    }
}
