/*
 * Contract for registering a player and finding one by address.
 */
package com.zensaRel.services;

import com.zensaRel.entity.FloPlayer;
import com.zensaRel.rest.req.SignupPlayer;

public interface FloPlayerService {


    FloPlayer save(SignupPlayer signupPlayer);

    FloPlayer getFloPlayer(String address);
}
