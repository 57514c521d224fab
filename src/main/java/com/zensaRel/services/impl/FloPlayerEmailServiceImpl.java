/*
 * Records each email address once: save looks it up first and stores a new timestamped row only
 * when none exists.
 */
package com.zensaRel.services.impl;

import com.zensaRel.entity.FloPlayerEmail;
import com.zensaRel.repository.FloPlayerEmailRepository;
import com.zensaRel.services.FloPlayerEmailService;

import java.time.LocalDateTime;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class FloPlayerEmailServiceImpl implements FloPlayerEmailService {

	@Autowired
	private FloPlayerEmailRepository floPlayerEmailRepository;
	
	@Override
	public void save(String email) {
		Optional<FloPlayerEmail> optionalFloPlayerEmail = floPlayerEmailRepository.findByPlayerEmail(email);
		// A repeated email is ignored silently, so saving the same address twice leaves one row
		// and raises no error.
		if (optionalFloPlayerEmail.isPresent()) {
			return;
		}
		FloPlayerEmail floPlayerEmail = new FloPlayerEmail();
		floPlayerEmail.setCreateTime(LocalDateTime.now());
		floPlayerEmail.setPlayerEmail(email);
		floPlayerEmail.setUpdateTime(LocalDateTime.now());
		floPlayerEmailRepository.save(floPlayerEmail);
	}

}
