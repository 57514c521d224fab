/*
 * Spring Data repository for stored player emails, with a derived lookup by email that returns an
 * empty Optional when nothing matches.
 */
package com.zensaRel.repository;

import com.zensaRel.entity.FloPlayerEmail;

import java.util.Optional;

import org.springframework.data.jpa.repository.JpaRepository;

public interface FloPlayerEmailRepository extends JpaRepository<FloPlayerEmail, Long> {
    Optional<FloPlayerEmail> findByPlayerEmail(String playerEmail);
}
