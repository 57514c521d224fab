package com.zensaRel.services;

/**
 * Saving an email that is already stored does nothing.
 */
public interface FloPlayerEmailService {

	/**
	 * @description creat email
	 * @param email 
	 * @return void
	 */
	void save(String email);
	
}
